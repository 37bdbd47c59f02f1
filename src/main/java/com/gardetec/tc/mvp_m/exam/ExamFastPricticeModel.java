/*
 * Wraps three quick-practice endpoints behind Retrofit and RxJava, with one method per call in the
 * nested Service interface. Each method runs its request on an IO thread and observes on the
 * Android main thread. Each then applies the base class's ExceptionTransformer and hands the
 * result to a ResultObserver bound to the caller's callback. getSubjectType extra-maps the payload
 * down to its examType list. getPaperList and getPaperId deliver the whole response object.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.ExamFastSubjectType;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ExamFastSubjectTypeWrapper;
import com.gardetec.tc.bean.resp.PaperSubjectBeanWrapper;
import com.gardetec.tc.bean.resp.SinglePaperIdResp;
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

public class ExamFastPricticeModel extends BaseModel {
    public void getSubjectType(Map<String, String> map, ResultCallback<List<ExamFastSubjectType>> callback) {
        // A single-element holder handed to ResultObserver; the method itself keeps no reference
        // to the subscription.
        Disposable[] disposable = new Disposable[1];
        Observable observable = retrofit.create(Service.class).getTypeData(map);
        // subscribeOn moves the network call to the IO scheduler; observeOn makes everything after
        // it, including the map and the callback, run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(new Function<ExamFastSubjectTypeWrapper, List<ExamFastSubjectType>>() {
                    @Override
                    public List<ExamFastSubjectType> apply(ExamFastSubjectTypeWrapper examFastSubjectTypeWrapper) {
                        return examFastSubjectTypeWrapper.examType;
                    }
                }).subscribe(new ResultObserver(callback, disposable));
    }

    /**
     * With no map step, the callback receives the full PaperSubjectBeanWrapper.
     */
    public void getPaperList(Map<String, String> map, ResultCallback<PaperSubjectBeanWrapper> callback) {
        Disposable[] disposable = new Disposable[1];
        Observable observable = retrofit.create(Service.class).getPaper(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback, disposable));
    }

    /**
     * The result arrives as a SinglePaperIdResp taken from a separate submit endpoint, not from
     * the paper list call.
     */
    public void getPaperId(Map<String, String> map, ResultCallback<SinglePaperIdResp> callback) {
        Disposable[] disposable = new Disposable[1];
        Observable observable = retrofit.create(Service.class).getPaperId(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback, disposable));
    }

    interface Service {
        /**
         * All three declarations send the same fixed headers, and encoded = true means the
         * caller's map values go out without further URL encoding.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDItemSelect.ashx")
        Observable<BaseResp<ExamFastSubjectTypeWrapper>> getTypeData(@FieldMap(encoded = true) Map<String, String> map);
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDItemTestView_Sign.ashx")
        Observable<BaseResp<PaperSubjectBeanWrapper>> getPaper(@FieldMap(encoded = true) Map<String, String> map);
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDItemSelectSubmit.ashx")
        Observable<BaseResp<SinglePaperIdResp>> getPaperId(@FieldMap(encoded = true) Map<String, String> map);

    }
}
