/*
 * Loads profit log data for the user from the server. A form-encoded POST runs on the IO
 * scheduler, and the inherited ExceptionTransformer unwraps the BaseResp on the Android main
 * thread. A ResultObserver passes the whole MyProfitWrapper to the callback, with no further
 * mapping.
 */
package com.gardetec.tc.mvp_m.recommend;

import com.gardetec.tc.bean.recommend.MyProfitWrapper;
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

public class MyProfitModel extends BaseModel{
    interface Service{
        /**
         * encoded = true means the parameter map must already be URL-encoded, and the fixed
         * User-Agent and AppVersion headers go with each request.
         */
        @POST("TG/BDY_AppTGUserMoneyLogList_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<MyProfitWrapper>> getData(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    
    /**
     * Each call builds a new Retrofit proxy and its own Disposable holder, so parallel calls do
     * not share a subscription.
     */
    public void getData(Map<String,String> params, BaseResultCallbackImpl<MyProfitWrapper> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MyProfitWrapper>ExceptionTransformer())
                .subscribe(new ResultObserver<MyProfitWrapper>(callbackImpl,disposables));
    }
    
}
