/*
 * Checks whether an exam result may be viewed and loads additional per-subject information through
 * Retrofit and RxJava. checkPermission selects one of three limit-check endpoints by a numeric
 * type, using the same 1, 2 and 4 codes as ExamRealModel.postCard. getSubjectBesidesInfo always
 * calls a single detail endpoint. Both methods subscribe on IO, observe on the main thread, apply
 * ExceptionTransformer and deliver through ResultObserver.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ExamBesidesInfoResp;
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

public class ExamRealPageModel extends BaseModel {

    public void checkPermission(int type, Map<String,String>map, ResultCallback<Object> callback) {
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        // Left null for unmatched types, so the subscribe step below is skipped.
        Observable<BaseResp<Object>> observable = null;
        // Type 1 checks the exam-paper endpoint, 2 the knowledge-point endpoint, and 4 the daily
        // endpoint. A type such as 3 issues no request and leaves the callback untouched.
        switch (type){
            case 1:observable=service.checkNormalPermission(map);break;
            case 2:observable=service.checkFastPointPermission(map);break;
            case 4:observable=service.checkDailyPermission(map);break;
        }
        if(observable!=null)
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback, disposable));
    }


    /**
     * The whole ExamBesidesInfoResp is handed to the callback, with no map step.
     */
    public void   getSubjectBesidesInfo(Map<String,String>map,ResultCallback<ExamBesidesInfoResp> callback){
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        service.requestSubjectBesidesInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback,disposable));

    }

    interface Service {
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        @FormUrlEncoded
        @POST("BaDaYuan/BDY_TestExamPaperJieXiLimits.ashx")
        Observable<BaseResp<Object>> checkNormalPermission(@FieldMap(encoded=true)Map<String,String> map);
        /**
         * Unlike every other endpoint in this file, this path sits under exam/ rather than
         * BaDaYuan/, though it still resolves against the same retrofit base URL.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        @FormUrlEncoded
        @POST("exam/t_ItemResultDayJXlimits.ashx")
        Observable<BaseResp<Object>> checkDailyPermission(@FieldMap(encoded=true)Map<String,String> map);
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDItemResultJXlimits.ashx")
        Observable<BaseResp<Object>> checkFastPointPermission(@FieldMap(encoded = true) Map<String, String> map);

        /**
         * Uses the same fixed headers and pre-encoded field map as the permission checks above.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @FormUrlEncoded
        @POST("BaDaYuan/BDY_TestKDItemTestDetail.ashx")
        Observable<BaseResp<ExamBesidesInfoResp>> requestSubjectBesidesInfo(@FieldMap(encoded = true) Map<String, String> map);
    }
}
