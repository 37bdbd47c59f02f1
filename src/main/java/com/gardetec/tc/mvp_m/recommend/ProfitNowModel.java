/*
 * Handles withdrawing earnings with two independent calls: one loads withdrawal info and one
 * submits a withdrawal. Both send form-encoded POSTs on the IO scheduler and unwrap the response
 * with the inherited ExceptionTransformer on the Android main thread. Both report through a
 * ResultObserver to the caller's callback. Nothing in this class orders the two calls or shares
 * state between them.
 */
package com.gardetec.tc.mvp_m.recommend;

import com.gardetec.tc.bean.recommend.ProfityNowWrapper;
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

public class ProfitNowModel extends BaseModel{
    interface Service{
        /**
         * Returns the data wrapper that getData passes to its callback.
         */
        @POST("TG/BDY_AppTGUserTiXian_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<ProfityNowWrapper>> getData(@FieldMap(encoded = true) Map<String,String> params);
        
        /**
         * Its payload is typed only as Object, so callers of profitMoney get no structured data,
         * only the success or error outcome through the callback.
         */
        @POST("TG/BDY_AppTGUserTiXianCZ_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<Object>> profityMoney(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    /**
     * Sends the withdrawal request; the callback gets the unwrapped Object payload without a map
     * step.
     */
    public void profitMoney(Map<String,String> params, BaseResultCallbackImpl<Object> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .profityMoney(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>ExceptionTransformer())
                .subscribe(new ResultObserver<Object>(callbackImpl,disposables));
    }
    
    
    /**
     * Loads withdrawal info and hands the whole ProfityNowWrapper to the callback; it has no
     * ordering dependency on profitMoney.
     */
    public void getData(Map<String,String> params, BaseResultCallbackImpl<ProfityNowWrapper> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProfityNowWrapper>ExceptionTransformer())
                .subscribe(new ResultObserver<ProfityNowWrapper>(callbackImpl,disposables));
    }
    
}
