/*
 * Progress and result hooks for a screen. type tells which request a success or failure belongs
 * to.
 */
package com.gardetec.tc.mvp_v;

public interface IBaseView {
    void showProgress();

    void hideProgress();

    void loadSuccess(Object result, int type);

    void loadFailed(int statusCode, String msg, int type, Throwable throwable);
}
