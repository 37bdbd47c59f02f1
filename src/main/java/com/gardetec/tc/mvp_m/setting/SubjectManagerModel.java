/*
 * Loads the subject list for the settings screen and saves the user's selection, each through its
 * own form-posted endpoint. Both getList and postSave create the service, run the call on an IO
 * thread and observe on the main thread. They then pass results through ExceptionTransformer to
 * ResultObserver, which calls the given callback. The two methods keep no state between them, so
 * they can be called in any order.
 */
package com.gardetec.tc.mvp_m.setting;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.PostExamBeanWrapper;
import com.gardetec.tc.bean.setting.PostExamBean;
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

public class SubjectManagerModel extends BaseModel {

    /**
     * After ExceptionTransformer yields the PostExamBeanWrapper, only its ClassList is handed to
     * the callback; the wrapper's other fields are dropped.
     */
    public void getList(Map<String, String> params, ResultCallback<List<PostExamBean>> callback) {
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getClassOne(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(d -> d.ClassList)
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * The save response body is typed Object, so the callback learns whether the save succeeded
     * but receives no structured data.
     */
    public void postSave(Map<String, String> params, ResultCallback<Object> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .post(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    interface Service {
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserSet_SubjectOne.ashx")
        @FormUrlEncoded
        Observable<BaseResp<PostExamBeanWrapper>> getClassOne(@FieldMap(encoded = true) Map<String, String> params);

        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserSet_SubjectSubmit.ashx")
        @FormUrlEncoded
        Observable<BaseResp<Object>> post(@FieldMap(encoded = true) Map<String, String> params);
    }
}
