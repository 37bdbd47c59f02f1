/*
 * Requests the user's setting information with a form POST and delivers a SettingInfoResp to the
 * caller. requestInfo follows the same chain as the other models: the call runs on an IO thread,
 * results arrive on the main thread, and the response passes through ExceptionTransformer and then
 * ResultObserver.
 */
package com.gardetec.tc.mvp_m.setting;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.SettingInfoResp;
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

public class SettingInfoModel extends BaseModel {

    /**
     * There is no map step here: whatever ExceptionTransformer emits goes straight to the callback
     * as the SettingInfoResp itself.
     */
    public void requestInfo(Map<String, String> params, ResultCallback<SettingInfoResp> callBack) {
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callBack, disposables));
    }

    interface Service {
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @FormUrlEncoded
        @POST("BaDaYuan/BDY_UserSet.ashx")
        Observable<BaseResp<SettingInfoResp>> getInfo(@FieldMap(encoded = true) Map<String, String> params);

    }
}
