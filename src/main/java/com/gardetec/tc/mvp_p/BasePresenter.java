/*
 * Holds the view between onAttach and onDetach, which sets it back to null.
 */
package com.gardetec.tc.mvp_p;

public class BasePresenter<V> {
    protected V mView;

    public void onAttach(V view) {
        mView = view;
    }

    public void onDetach() {
        mView = null;
    }
}
