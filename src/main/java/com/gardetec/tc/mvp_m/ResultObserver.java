package com.gardetec.tc.mvp_m;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Hands one request's events to its ResultCallback and keeps its Disposable in slot 0.
 */
public class ResultObserver<T> implements Observer<T> {
    private final BaseModel.ResultCallback<T> callback;
    private final Disposable[] disposables;

    public ResultObserver(BaseModel.ResultCallback<T> callback, Disposable[] disposables) {
        this.callback = callback;
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables[0] = d;
        callback.onStart();
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    /**
     * The server's status code for an error reply, the HTTP code for a failed response, else -1.
     */
    @Override
    public void onError(Throwable e) {
        int code = e instanceof BaseModel.ApiException ? ((BaseModel.ApiException) e).code
                : e instanceof HttpException ? ((HttpException) e).code() : -1;
        callback.onFailed(code, e.getMessage(), e);
    }

    @Override
    public void onComplete() {
    }
}
