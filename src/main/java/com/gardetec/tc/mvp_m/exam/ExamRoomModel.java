/*
 * Fetches exam-room data with two independent requests, one for the top category list and one for
 * the paper list. Each method builds the Service from the inherited retrofit instance, sends the
 * POST on the IO scheduler and switches to the Android main thread. It then unwraps the BaseResp
 * envelope through ExceptionTransformer and narrows the wrapper to its list before ResultObserver
 * passes it to the callback. The methods share no state, so they can run in any order.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.ExamRoomSubject;
import com.gardetec.tc.bean.exam.ExamRoomTopChild;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ExamRoomChildWrapper;
import com.gardetec.tc.bean.resp.ExamRoomSubjectWrapper;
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

public class ExamRoomModel extends BaseModel {
    public void requestTop(Map<String, String> map, ResultCallback<List<ExamRoomTopChild>> callback){
        // Each call makes a new one-slot array, so concurrent requests never share a holder inside
        // ResultObserver.
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .requestTopData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(wrapper -> wrapper.typelist)
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * Uses the same chain as requestTop; only the endpoint and the unwrapped field (plist) differ.
     */
    public void requestPaper(Map<String, String> map, ResultCallback<List<ExamRoomSubject>> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .requestPaper(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(wrapper -> wrapper.plist)
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * Retrofit builds this from the annotations, and encoded = true sends map values as given, so
     * callers must URL-encode them first.
     */
    interface Service{
        /**
         * 请求考场顶部分类数据
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestExamPaper.ashx")
        Observable<BaseResp<ExamRoomChildWrapper>> requestTopData(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 请求考场数据
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestExamPaperListTemp.ashx")
        Observable<BaseResp<ExamRoomSubjectWrapper>> requestPaper(@FieldMap(encoded = true) Map<String, String> params);
    }
}
