package com.mg.kode.kodebrowser.ui.base;

/**
 * Holds the attached view; getView() is null while none is attached.
 */
public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {
    private V view;

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    /**
     * Callers must check for null, as the view may have detached while work was running.
     */
    public V getView() {
        return view;
    }
}
