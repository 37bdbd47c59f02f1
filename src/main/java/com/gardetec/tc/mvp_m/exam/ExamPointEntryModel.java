/*
 * Loads a list of ExamPoint items from a single knowledge-point endpoint. loadData posts the
 * caller's map through Retrofit on an IO thread and observes on the main thread. It then runs the
 * base ExceptionTransformer and reduces the unwrapped ExamPointWrapper to its lorelist before
 * ResultObserver delivers it.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.ExamPoint;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ExamPointWrapper;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ExamPointEntryModel extends BaseModel {

    public void loadData(Map<String,String>map,ResultCallback<List<ExamPoint>> callback){
        // A one-slot holder for ResultObserver; nothing here reads it afterwards.
        Disposable[]disposable=new Disposable[1];
        retrofit.create(Service.class)
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(new Function<ExamPointWrapper, List<ExamPoint>>() {
                    @Override
                    public List<ExamPoint> apply(ExamPointWrapper examPointWrapper) {
                        return examPointWrapper.lorelist;
                    }
                })
                .subscribe(new ResultObserver(callback,disposable));

    }
    interface Service
    {
        /**
         * Relative path resolved against the retrofit base URL; the map is sent pre-encoded with
         * fixed headers.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDLore.ashx")
        Observable<BaseResp<ExamPointWrapper>> getList(@FieldMap(encoded = true)Map<String,String>map);
    }
}
