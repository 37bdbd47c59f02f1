/*
 * Loads the post-exam score board and checks whether the answer analysis may be viewed, for three
 * kinds of practice chosen by an int type. Both public methods map type to one of three Retrofit
 * endpoints. Each then runs the same chain: the request on the IO scheduler, the results on the
 * main thread, BaseResp unwrapped by ExceptionTransformer, and delivery through ResultObserver to
 * the callback. The two methods share no state and can be called in any order.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.ExamScoreBoardBean;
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
 * 考后分析页面
 */
public class ExamScoreResultModel extends BaseModel {

    /**
     * Maps type to an endpoint: 4 goes to requestAnswerDaily, 1 to requestAnswerNormal and 2 to
     * requestAnswerFastPoint. Any other value, for example 3, leaves observable null, so no
     * request is sent and the callback is never reached.
     */
    public void requestAnswer(int type, Map<String, String> map, ResultCallback<ExamScoreBoardBean> callback){
        Disposable[] disposables = new Disposable[1];
        Service service = retrofit.create(Service.class);
        Observable<BaseResp<ExamScoreBoardBean>> observable = null;
        if (type == 4){
            //模拟考试
            observable = service.requestAnswerDaily(map);
        }else if (type == 1){
            observable = service.requestAnswerNormal(map);
        }else if (type == 2){
            observable = service.requestAnswerFastPoint(map);
        }
        // Subscribing is what fires the HTTP call, because Retrofit's RxJava Observable is cold,
        // so an unmatched type sends nothing at all.
        if (observable != null){
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ExceptionTransformer())
                    .subscribe(new ResultObserver<>(callback, disposables));
        }
    }

    /**
     * 查询是否有权限查看试卷解析
     */
    public void checkPermission(int type, Map<String, String> map, ResultCallback<Object> callback){
        // Uses the same mapping as requestAnswer (4, 1, 2). The payload is typed Object and no
        // field of it is read here.
        Disposable[] disposables = new Disposable[1];
        Service service = retrofit.create(Service.class);
        Observable<BaseResp<Object>> observable = null;
        if (type == 4){
            //模拟考试
            observable = service.checkPermissionDaily(map);
        }else if (type == 1){
            observable = service.checkPermissionNormal(map);
        }else if (type == 2){
            observable = service.checkPermissionFastPoint(map);
        }
        if (observable != null){
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ExceptionTransformer())
                    .subscribe(new ResultObserver<>(callback, disposables));
        }
    }

    /**
     * The answer and permission endpoints form matching trios for types 4, 1 and 2. Each posts the
     * params map as a form body with encoded = true, so values must already be URL-encoded.
     */
    interface Service{
        /**
         * 题库模拟考请求评分
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestDayResult.ashx")
        Observable<BaseResp<ExamScoreBoardBean>> requestAnswerDaily(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 每日一练考试评分结果
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestExamPaperResult.ashx")
        Observable<BaseResp<ExamScoreBoardBean>> requestAnswerNormal(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 考点速记
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestKDItemResult.ashx")
        Observable<BaseResp<ExamScoreBoardBean>> requestAnswerFastPoint(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 查询是否有权限查看题库模拟考试解析
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestDayResultJXlimits.ashx")
        Observable<BaseResp<Object>> checkPermissionDaily(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 查询是否有权限查看每日一练解析
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestExamPaperJieXiLimits.ashx")
        Observable<BaseResp<Object>> checkPermissionNormal(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 查询是否有权限查看考点速记解析
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_TestKDItemResultJXlimits.ashx")
        Observable<BaseResp<Object>> checkPermissionFastPoint(@FieldMap(encoded = true) Map<String, String> params);

    }
}
