/*
 * Serves the wrong-answer list screen: load fetches the missed questions, delete removes entries
 * and getPaperDetail fetches a paper's detail. All three use the same chain: an IO-scheduler
 * request, main-thread delivery, BaseResp unwrapping via ExceptionTransformer, then
 * ResultObserver. They share no state. The shape mirrors PersonalCollectModel and differs only in
 * the list and delete endpoints.
 */
package com.gardetec.tc.mvp_m.personal;

import com.gardetec.tc.bean.personal.ErrorSubject;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.ErCollectionResp;
import com.gardetec.tc.bean.resp.ErrorSubjectWrapper;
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

public class PersonalErrorSubjectModel extends BaseModel{

    /**
     * The lambda narrows ErrorSubjectWrapper to its stjiexilist. A null there is rejected by
     * RxJava 2's map and reaches ResultObserver as an error, not as an empty list.
     */
    public void load(Map<String, String> map, ResultCallback<List<ErrorSubject>> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(wrapper -> wrapper.stjiexilist)
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * The payload is typed Object and never read, and params alone decides what the server
     * deletes.
     */
    public void delete(Map<String, String> params, ResultCallback<Object> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .delete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * Posts to the same path as the favourites model, so both screens receive paper detail as
     * ErCollectionResp.
     */
    public void getPaperDetail(Map<String, String> params, ResultCallback<ErCollectionResp> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getPaperDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * Paths resolve against the base URL of the inherited retrofit instance, and params values are
     * sent without further encoding.
     */
    interface Service{
        /**
         * 考试错题列表
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMyCuoItems.ashx")
        Observable<BaseResp<ErrorSubjectWrapper>> getList(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 考试错题列表删除考试
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMyCuoItemsDel.ashx")
        Observable<BaseResp<Object>> delete(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 考试错题列表页，获取试卷详情
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMyItemView.ashx")
        Observable<BaseResp<ErCollectionResp>> getPaperDetail(@FieldMap(encoded = true) Map<String, String> params);
    }
}
