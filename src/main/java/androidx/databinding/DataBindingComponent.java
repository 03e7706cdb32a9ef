package androidx.databinding;

/**
 * Data binding compiler output: the component type that binding adapters declared as instance
 * methods would be reached through. This app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
