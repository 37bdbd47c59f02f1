/*
 * Fetches a news list. getList posts the caller's form fields on the IO scheduler and delivers on
 * the main thread. It unwraps BaseResp via ExceptionTransformer and narrows ListBeanWrapper to its
 * ZiXunList, which ResultObserver hands to the callback.
 */
package com.gardetec.tc.mvp_m.news;

import com.gardetec.tc.bean.news.ListBean;
import com.gardetec.tc.bean.news.ListBeanWrapper;
import com.gardetec.tc.bean.resp.BaseResp;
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

public class NewsListModel extends BaseModel {

    public void getList(Map<String, String> map, ResultCallback<List<ListBean>> callback){
        Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(wrapper -> wrapper.ZiXunList)
                .subscribe(new ResultObserver<>(callback, disposables));
    }
    /**
     * The path is relative to the base URL of the inherited retrofit instance. The params map goes
     * out as an already-encoded form body.
     */
    interface Service{
        /**
         * 请求资讯数据
         */
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
        @POST("BaDaYuan/zixun/BDY_ZiXun_List.ashx")
        Observable<BaseResp<ListBeanWrapper>> getList(@FieldMap(encoded = true) Map<String, String> params);
    }
}
