package com.gardetec.tc.mvp_p;

import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_v.IBaseView;

/**
 * Shows progress while a request runs, then reports its result to the view as type 0.
 */
public class BaseResultCallbackImpl<T> implements BaseModel.ResultCallback<T> {
    private final IBaseView view;

    public BaseResultCallbackImpl(IBaseView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.showProgress();
    }

    @Override
    public void onSuccess(T t) {
        view.hideProgress();
        view.loadSuccess(t, 0);
    }

    @Override
    public void onFailed(int statusCode, String msg, Throwable throwable) {
        view.hideProgress();
        view.loadFailed(statusCode, msg, 0, throwable);
    }
}
