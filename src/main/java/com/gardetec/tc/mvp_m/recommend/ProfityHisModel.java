/*
 * Loads the withdrawal history log from the server. It sends a form-encoded POST on the IO
 * scheduler, then unwraps the BaseResp with the inherited ExceptionTransformer on the Android main
 * thread. A ResultObserver delivers the full ProfityHisWrapper to the callback.
 */
package com.gardetec.tc.mvp_m.recommend;

import com.gardetec.tc.bean.recommend.ProfityHisWrapper;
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

public class ProfityHisModel extends BaseModel{
    interface Service{
        /**
         * encoded = true passes the parameter map through without URL-encoding, so callers must
         * encode values themselves, and the two fixed headers go on every call.
         */
        @POST("TG/BDY_AppTGUserMoneyLogTXList_jiaoshi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<ProfityHisWrapper>> getData(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    
    /**
     * Each call creates its own Retrofit proxy and Disposable holder, so repeated calls, for
     * example when paging, do not interfere with each other's subscriptions.
     */
    public void getData(Map<String,String> params, BaseResultCallbackImpl<ProfityHisWrapper> callbackImpl){
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProfityHisWrapper>ExceptionTransformer())
                .subscribe(new ResultObserver<ProfityHisWrapper>(callbackImpl,disposables));
    }
    
}
