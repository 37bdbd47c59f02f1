/*
 * Sends the caller's map as a form POST to the home index endpoint and hands the decoded
 * EntryClassWrapper to the callback. getData builds the request from the nested Service interface,
 * runs it on an RxJava IO thread, and switches to the Android main thread. It then passes the
 * stream through the base class's ExceptionTransformer before ResultObserver delivers the outcome.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.EntryClassWrapper;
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

public class EntryChooseModel extends BaseModel {
    public void getData(Map<String,String> map,ResultCallback<EntryClassWrapper> callback){
        // A one-slot array given to ResultObserver as a mutable holder; this method never reads it
        // again.
        Disposable[] disposable=new Disposable[1];
        Observable observable=retrofit.create(Service.class).getData(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback,disposable));
    }
    interface Service{
        /**
         * encoded = true makes Retrofit send map keys and values exactly as given, so callers must
         * URL-encode them first.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_HomeIndexNew.ashx")
        Observable<BaseResp<EntryClassWrapper>> getData(@FieldMap(encoded = true)Map<String,String> map);
    }
}
