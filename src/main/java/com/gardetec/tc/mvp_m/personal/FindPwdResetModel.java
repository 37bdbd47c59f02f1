/*
 * Sends the final request of the find-password flow, which sets the new password, and reports the
 * result to a callback.
 */
package com.gardetec.tc.mvp_m.personal;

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

/**
 * 找回密码页面的最后一步
 */
public class FindPwdResetModel extends BaseModel {
   /**
    * The payload is typed Object and is not mapped, so ResultObserver receives whatever
    * ExceptionTransformer yields from BaseResp<Object>. The request runs on IO and delivery
    * happens on the main thread.
    */
   public void resetPwd(Map<String, String> map, ResultCallback<Object> callback){
       Disposable[] disposables = new Disposable[1];
       retrofit.create(Service.class)
               .resetPwd(map)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .compose(ExceptionTransformer())
               .subscribe(new ResultObserver<>(callback, disposables));
   }

    /**
     * Values in params are posted unchanged because encoded = true.
     */
    interface Service{
        /**
         * 重置密码
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("user/Com_UpdatePwdNewSet.ashx")
        Observable<BaseResp<Object>> resetPwd(@FieldMap(encoded = true) Map<String, String> params);
    }
}
