/*
 * Drives the verification step of password recovery. requestVaricode asks the server to send a
 * code, and varifyCorrectness submits the code and, on success, keeps the returned FindPwdVariResp
 * in this model. getUserIdInfo exposes that kept response to later steps, so it returns null until
 * a varifyCorrectness call on this instance has produced a value. Both requests run on the IO
 * scheduler and report back on the main thread.
 */
package com.gardetec.tc.mvp_m.personal;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.FindPwdVariResp;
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
 * 找回密码页面验证码接口
 */
public class FindPwdVaricodeModel extends BaseModel {
    /**
     * Only varifyCorrectness's observer writes this field, on the main thread, and each new
     * response replaces the previous one.
     */
    private FindPwdVariResp userIdInfo;

    public FindPwdVariResp getUserIdInfo() {
        return userIdInfo;
    }

    public void requestVaricode(Map<String, String> map, ResultCallback<String> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .requestVaricode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    public void varifyCorrectness(Map<String, String> map, ResultCallback<FindPwdVariResp> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .varifyCorrectness(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<FindPwdVariResp>(callback, disposables){
                    @Override
                    public void onNext(FindPwdVariResp findPwdVariResp) {
                        // super.onNext runs before the assignment, so anything it triggers
                        // synchronously still reads the previous userIdInfo.
                        super.onNext(findPwdVariResp);
                        userIdInfo = findPwdVariResp;
                    }
                });
    }

    interface Service{
        /**
         * 请求验证码数据
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("user/Com_SendSMS.ashx")
        Observable<BaseResp<String>> requestVaricode(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * Submits the verification fields, and the payload of this response is what
         * varifyCorrectness stores in userIdInfo.
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("user/Com_RetPassword.ashx")
        Observable<BaseResp<FindPwdVariResp>> varifyCorrectness(@FieldMap(encoded = true) Map<String, String> params);
    }
}
