/*
 * Submits answers and saves items through Retrofit. postCard chooses one of three submit endpoints
 * by a numeric type, and collect posts to a save-items endpoint whose payload is untyped. Both run
 * the request on an IO thread and observe on the main thread. Both then apply ExceptionTransformer
 * and report through a ResultObserver wrapping the caller's callback.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.PaperPostResp;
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

public class ExamRealModel extends BaseModel {
    public void postCard(int type, Map<String, String> map, ResultCallback<PaperPostResp> callback) {
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        // Stays null unless the switch matches, which gates the subscription below.
        Observable<BaseResp<PaperPostResp>> observable = null;
        // Only 1, 2 and 4 are mapped: type 1 goes to the exam-paper submit, 2 to the
        // knowledge-point submit, and 4 to the day submit. Any other type, for example 3, sends no
        // request and never invokes the callback.
        switch (type){
            case 1:observable=service.postNormalCard(map);break;
            case 2:observable=service.postFastPointCard(map);break;
            case 4:observable=service.postDailyCard(map);break;
        }
        if(observable!=null)
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ExceptionTransformer())
                    .subscribe(new ResultObserver(callback, disposable));
    }

    /**
     * The response payload is typed as Object, so the callback mainly learns whether the call
     * succeeded.
     */
    public void collect(Map<String,String>map,ResultCallback<Object> callback){
        Disposable[] disposable = new Disposable[1];
        Service service = retrofit.create(Service.class);
        service.collect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback,disposable));

    }
    interface Service {
        /**
         * All four endpoints share the fixed headers and take a pre-encoded field map.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        @FormUrlEncoded @POST("BaDaYuan/BDY_TestExamPaperSubmit.ashx")
        Observable<BaseResp<PaperPostResp>> postNormalCard(@FieldMap(encoded=true)Map<String,String> map);
        //近期
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        @FormUrlEncoded @POST("BaDaYuan/BDY_TestDaySubmit.ashx")
        Observable<BaseResp<PaperPostResp>> postDailyCard(@FieldMap(encoded=true)Map<String,String> map);
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"}) @FormUrlEncoded @POST("BaDaYuan/BDY_TestKDItemTestSubmit.ashx")
        Observable<BaseResp<PaperPostResp>> postFastPointCard(@FieldMap(encoded = true) Map<String, String> map);
      @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"}) @FormUrlEncoded @POST("BaDaYuan/BDY_UserMySavaItemsAdd.ashx")
        Observable<BaseResp<Object>> collect(@FieldMap(encoded=true)Map<String,String> map);
    }
}
