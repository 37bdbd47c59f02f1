package com.gardetec.tc.mvp_m;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.manager.net.OkHttpManager;

import io.reactivex.ObservableTransformer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every model posts to the quiz-bank API through one shared Retrofit (paths relative to its base
 * URL) or the shared OkHttpManager (full URLs).
 */
public class BaseModel {
    protected static final String BASE_URL = "http://api.quizbank.example/";
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
    private static final OkHttpManager OK_MANAGER = new OkHttpManager();

    protected Retrofit retrofit = RETROFIT;
    protected OkHttpManager okManager = OK_MANAGER;

    /**
     * Passes the data of a successful reply on; any other status becomes an ApiException with the
     * server's status code and message.
     */
    protected <T> ObservableTransformer<BaseResp<T>, T> ExceptionTransformer() {
        return upstream -> upstream.map(resp -> {
            if (resp.status != BaseResp.SUCCESS) {
                throw new ApiException(resp.status, resp.msg);
            }
            return resp.data;
        });
    }

    public static class ApiException extends RuntimeException {
        public final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface ResultCallback<T> {
        void onStart();

        void onSuccess(T t);

        void onFailed(int statusCode, String msg, Throwable throwable);
    }
}
