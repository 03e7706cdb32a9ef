package androidx.databinding;

/**
 * Data binding compiler output: DataBindingUtil loads this class by name and it hands every layout
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mg.kode.kodebrowser.DataBinderMapperImpl());
    }
}
