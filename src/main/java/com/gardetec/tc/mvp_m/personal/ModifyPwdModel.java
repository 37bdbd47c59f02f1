/*
 * Submits a password change and passes the server's String payload, unwrapped from BaseResp, to
 * the callback on the main thread.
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
 * 修改密码页
 */
public class ModifyPwdModel extends BaseModel {

    /**
     * The caller supplies every form field in map, and no fields are added here. A new holder
     * array per call keeps requests independent.
     */
    public void modifyPwd(Map<String, String> map, ResultCallback<String> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .modifyPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    interface Service{
        /**
         * Field values are posted without further encoding (encoded = true).
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("user/UpdatePwd.ashx")
        Observable<BaseResp<String>> modifyPwd(@FieldMap(encoded = true) Map<String, String> params);
    }
}
