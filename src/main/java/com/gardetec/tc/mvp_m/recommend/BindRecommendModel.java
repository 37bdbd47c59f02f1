/*
 * Posts a recommendation-binding request to the server. It is sent as a form-encoded POST on the
 * IO scheduler, and the response is unwrapped by the inherited ExceptionTransformer on the Android
 * main thread. A ResultObserver then passes the payload, typed only as Object, to the callback.
 */
package com.gardetec.tc.mvp_m.recommend;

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

public class BindRecommendModel extends BaseModel{
    interface Service{
        /**
         * Parameters are sent as given because encoded = true skips URL-encoding, and the two
         * fixed headers go on every call.
         */
        @POST("TG/BDY_AppTGUserInfo_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<Object>> getData(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    
    /**
     * The payload is typed only as Object, so the callback gets whatever the server's data decodes
     * to, passed on without a map step.
     */
    public void bindRecommend(Map<String,String> params, BaseResultCallbackImpl<Object> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>ExceptionTransformer())
                .subscribe(new ResultObserver<Object>(callbackImpl,disposables));
    }
    
}
