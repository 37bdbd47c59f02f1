/*
 * Backs the personal favourites screen with three independent requests: load fetches the saved
 * questions, delete removes favourites and getPaperDetail fetches a paper's detail. Each builds
 * the Service from the inherited retrofit and runs on the IO scheduler with delivery on the main
 * thread. Each strips the BaseResp envelope through ExceptionTransformer and hands the result to
 * ResultObserver. No state is kept between calls, so showing the list after a delete takes another
 * load call.
 */
package com.gardetec.tc.mvp_m.personal;

import androidx.annotation.NonNull;

import com.gardetec.tc.bean.personal.CollectSubject;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.CollectSubjectWrapper;
import com.gardetec.tc.bean.resp.ErCollectionResp;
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

public class PersonalCollectModel extends BaseModel {

    /**
     * Only map is sent. The Function narrows CollectSubjectWrapper to stjiexilist, and if that
     * field is null, RxJava 2's map rejects it, so the chain ends in an error instead of an empty
     * list.
     */
    public void load(int type, Map<String, String> map, ResultCallback<List<CollectSubject>> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(new Function<CollectSubjectWrapper, List<CollectSubject>>() {
                    @Override
                    public List<CollectSubject> apply(@NonNull CollectSubjectWrapper collectSubjectWrapper) throws Exception {
                        return collectSubjectWrapper.stjiexilist;
                    }
                })
                .subscribe(new ResultObserver<>(callback, disposables));
    }

    /**
     * params alone decides which favourites the server deletes. The payload is typed Object and is
     * not inspected.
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
     * getPaperDetail shares its path with PersonalErrorSubjectModel's getPaperDetail. All three
     * methods send params as an already-encoded form body.
     */
    interface Service{
        /**
         * 个人中心考试收藏列表
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMySavaItems.ashx")
        Observable<BaseResp<CollectSubjectWrapper>> getList(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 考试收藏列表页删除收藏
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMySavaItemsDel.ashx")
        Observable<BaseResp<Object>> delete(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * 考试收藏列表页，获取试卷详情
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/BDY_UserMyItemView.ashx")
        Observable<BaseResp<ErCollectionResp>> getPaperDetail(@FieldMap(encoded = true) Map<String, String> params);
    }
}
