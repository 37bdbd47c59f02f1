/*
 * Loads the user's recommendation list from the server. A form-encoded POST runs on the IO
 * scheduler, and the inherited ExceptionTransformer unwraps the BaseResp on the Android main
 * thread. A ResultObserver hands the whole MyRecommendWrapper to the callback unchanged.
 */
package com.gardetec.tc.mvp_m.recommend;

import com.gardetec.tc.bean.recommend.MyRecommendWrapper;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MyRecommendModel extends BaseModel{
    interface Service{
        /**
         * Parameters are sent without URL-encoding because encoded = true, and the two fixed
         * headers go on every request.
         */
        @POST("TG/BDY_AppTGUserList_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<MyRecommendWrapper>> getData(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    
    /**
     * Each call builds a new Retrofit proxy and a fresh one-slot Disposable holder for its
     * ResultObserver, so separate calls never share a subscription.
     */
    public void getData(Map<String,String> params, BaseResultCallbackImpl<MyRecommendWrapper> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MyRecommendWrapper>ExceptionTransformer())
                .subscribe(new ResultObserver<MyRecommendWrapper>(callbackImpl,disposables));
    }
    
}
