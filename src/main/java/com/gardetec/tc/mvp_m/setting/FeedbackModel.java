/*
 * Submits user feedback as a form POST and reports the outcome through a callback. post builds the
 * service and sends the request off the main thread. It observes on the main thread and routes the
 * response through ExceptionTransformer to ResultObserver.
 */
package com.gardetec.tc.mvp_m.setting;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FeedbackModel extends BaseModel {

    public void post(Map<String, String> params, ResultCallback<Object> callback){
        // The one-slot array is created for each call and handed to ResultObserver; this class
        // keeps no reference to it once the method returns.
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .postFeedback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    interface Service {
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_USys_OpinionApp.ashx")
        @FormUrlEncoded
        Observable<BaseResp<Object>> postFeedback(@FieldMap(encoded = true) Map<String, String> params);
    }
}
