package com.mg.kode.kodebrowser.ui.base;

/**
 * A presenter uses its view only between onAttach and onDetach.
 */
public interface BaseContract {
    interface View {
    }

    interface Presenter<V extends View> {
        void onAttach(V view);

        void onDetach();
    }
}
