/*
 * Fetches the province list from a form-posted endpoint and hands it to a caller's callback.
 * getProvinceList builds the Retrofit service and runs the request on an IO thread. It delivers
 * results on the Android main thread and passes them through the base model's
 * ExceptionTransformer. It then unwraps the payload before ResultObserver reports to the callback.
 */
package com.gardetec.tc.mvp_m.route;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ProvinceWrapper;
import com.gardetec.tc.bean.route.Province;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ProvinceListModel extends BaseModel {

    public void getProvinceList(Map<String, String> params, ResultCallback<List<Province>> callback) {
        Disposable[] disposables = new Disposable[1];
        // The map step runs after ExceptionTransformer, so it receives the unwrapped
        // ProvinceWrapper and keeps only its RotationFigure list, which is the type the callback
        // expects.
        retrofit.create(Service.class)
                .list(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(w -> w.RotationFigure)
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    interface Service {
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_ExamSelectArea.ashx")
        @FormUrlEncoded
        Observable<BaseResp<ProvinceWrapper>> list(@FieldMap(encoded = true) Map<String, String> params);
    }
}
