/*
 * Fetches exam papers in two forms, each with a daily variant and a normal variant chosen by an
 * argument. requestDetail picks one of two detail endpoints and maps the response down to its
 * ExamPaperDetail. requestPaperList picks one of two paper-list endpoints and delivers the whole
 * PaperSubjectBeanWrapper. Both run the request on an IO thread and observe on the main thread.
 * Both pass the stream through ExceptionTransformer and report through ResultObserver.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.ExamPaperDetail;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ExamPaperDetailWrapper;
import com.gardetec.tc.bean.resp.PaperSubjectBeanWrapper;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ExamPaperDetailModel extends BaseModel {

    public void requestDetail(boolean isDaily, Map<String, String> map, ResultCallback<ExamPaperDetail> callback) {
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        // true selects the day-paper view endpoint, false selects the exam-paper view endpoint.
        // Both produce the same wrapper type, so the rest of the chain is shared.
        Observable observable = isDaily ? service.getPaperDailyDetail(map) : service.getNormalPaperDetail(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(new Function<ExamPaperDetailWrapper, ExamPaperDetail>() {
                    @Override
                    public ExamPaperDetail apply(ExamPaperDetailWrapper examPaperDetailWrapper) {
                        return examPaperDetailWrapper.paper;
                    }
                })
                .subscribe(new ResultObserver(callback, disposable));
    }
    public void requestPaperList(int type, Map<String,String>map, ResultCallback<PaperSubjectBeanWrapper> callback){
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        // Only type 2 chooses the daily list. For example, type 2 posts to BDY_TestDayTest_Sign,
        // while type 1, 3 or any other value posts to BDY_TestExamPaperTest_Sign.
        Observable<BaseResp<PaperSubjectBeanWrapper>> observable
                =type==2?service.getDailyPaperList(map)
                :service.getNormalPaperList(map);//普通和近期的都在这里
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback,disposable));
    }

    /**
     * Pairs of endpoints here share response types, so the callers can switch between them with a
     * single conditional.
     */
    interface Service {

        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestExamPaperView.ashx")
        Observable<BaseResp<ExamPaperDetailWrapper>> getNormalPaperDetail(@FieldMap(encoded = true) Map<String, String> map);

        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestDayPaperView.ashx")
        Observable<BaseResp<ExamPaperDetailWrapper>> getPaperDailyDetail(@FieldMap(encoded = true) Map<String, String> map);

        //获取试卷列表
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestExamPaperTest_Sign.ashx")
        Observable<BaseResp<PaperSubjectBeanWrapper>> getNormalPaperList(@FieldMap(encoded = true) Map<String, String> map);

        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_TestDayTest_Sign.ashx")
        Observable<BaseResp<PaperSubjectBeanWrapper>> getDailyPaperList(@FieldMap(encoded = true) Map<String, String> map);


    }

}
