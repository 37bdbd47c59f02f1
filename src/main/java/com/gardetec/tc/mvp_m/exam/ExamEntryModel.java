/*
 * Loads data for an exam entry screen through two network paths. getList, getSecondList and
 * getInfo post through the shared okManager with OkHttpManager callbacks, and each picks one field
 * out of the response data. getData and getProvinceList go through Retrofit and RxJava with the
 * nested Service interface. In every case the caller's map supplies the request parameters and the
 * caller's ResultCallback receives onFailed or onSuccess. getInfo is the only method that also
 * calls onStart first.
 */
package com.gardetec.tc.mvp_m.exam;

import com.gardetec.tc.bean.exam.EntryChildClass;
import com.gardetec.tc.bean.exam.ExamEntryInfo;
import com.gardetec.tc.bean.news.FindNewsBean;
import com.gardetec.tc.bean.news.FindNewsBeanWrapper;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.EntryChildClassWrapper;
import com.gardetec.tc.bean.resp.EntryClassWrapper;
import com.gardetec.tc.bean.resp.ExamEntryInfoWrapper;
import com.gardetec.tc.bean.resp.ProvinceWrapper;
import com.gardetec.tc.bean.route.Province;
import com.gardetec.tc.manager.net.OkHttpManager;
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

public class ExamEntryModel extends BaseModel {
    public void getList(Map<String, String> map, final ResultCallback<List<FindNewsBean>> callback) {
        // The okManager path builds absolute URLs from BASE_URL, while the Retrofit methods below
        // give only relative paths that resolve against the retrofit instance's own base.
        String url = BASE_URL + "BaDaYuan/zixun/BDY_ZiXun_FaXian.ashx";
        okManager.doPost(url, map, true, new OkHttpManager.ResultCallback<BaseResp<FindNewsBeanWrapper>>() {
            @Override
            public void onError(String info, final int errCode, Exception e) {
                // The arguments are reordered on the way through: onError supplies (info, errCode,
                // e) but onFailed takes (errCode, info, e).
                callback.onFailed(errCode, info, e);
            }

            @Override
            public void onSuccess(BaseResp<FindNewsBeanWrapper> t) {
                // Only the FaXianZiXunAD list inside data reaches the caller; any other fields of
                // FindNewsBeanWrapper are dropped here.
                List<FindNewsBean> list = t.data.FaXianZiXunAD;
                callback.onSuccess(list);
            }

            // Among the three doPost callbacks in this file, only this one overrides
            // needVarifyResult. getSecondList and getInfo keep whatever
            // OkHttpManager.ResultCallback supplies by default.
            @Override
            public boolean needVarifyResult() {
                return true;
            }

        });
    }

    public void getData(Map<String,String> map,ResultCallback<EntryClassWrapper> callback){
        Disposable[] disposable=new Disposable[1];
        Observable observable=retrofit.create(Service.class).getData(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .subscribe(new ResultObserver(callback,disposable));
    }

    public void getSecondList(Map<String,String>map,final ResultCallback<List<EntryChildClass>> callback){
        String url = BASE_URL + "BaDaYuan/BDY_HomeIndexClassMore.ashx";
        okManager.doPost(url, map, true, new OkHttpManager.ResultCallback<BaseResp<EntryChildClassWrapper>>() {
            @Override
            public void onError(String info, final int errCode, Exception e) {
                callback.onFailed(errCode, info, e);
            }

            @Override
            public void onSuccess(BaseResp<EntryChildClassWrapper> t) {
                // The caller gets just the ThreeClassList from the EntryChildClassWrapper payload.
                List<EntryChildClass> list = t.data.ThreeClassList;
                callback.onSuccess(list);
            }

        });
    }




    public  void getInfo(Map<String,String>map,final ResultCallback<ExamEntryInfo>callback){
        // onStart fires synchronously on the caller's thread, before the POST is even issued.
        callback.onStart();
        String url = BASE_URL + "BaDaYuan/BDY_TestExamindex.ashx";
        okManager.doPost(url, map, true, new OkHttpManager.ResultCallback<BaseResp<ExamEntryInfoWrapper>>() {
            @Override
            public void onError(String info, final int errCode, Exception e) {
                callback.onFailed(errCode, info, e);
            }

            @Override
            public void onSuccess(BaseResp<ExamEntryInfoWrapper> t) {
                // Only the info object is unwrapped and delivered; the wrapper itself is not
                // passed on.
                ExamEntryInfo info = t.data.info;
                callback.onSuccess(info);
            }

        });
    }
    public void getProvinceList(Map<String,String> map,ResultCallback<List<Province>>callback){
        Disposable[] disposable=new Disposable[1];
        // list posts to the select-area endpoint declared in Service below.
        Observable observable=retrofit.create(Service.class).list(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ExceptionTransformer())
                .map(new Function<ProvinceWrapper,List<Province>>(){
                    @Override
                    public List<Province>apply(ProvinceWrapper wrapper){return wrapper.RotationFigure;}
                })
                .subscribe(new ResultObserver(callback,disposable));
    }

    interface Service {
        /**
         * getData targets the same endpoint and headers as EntryChooseModel's Service. Both
         * methods send fixed User-Agent and AppVersion headers and pass the map pre-encoded.
         */
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_HomeIndexNew.ashx")
        Observable<BaseResp<EntryClassWrapper>> getData(@FieldMap(encoded = true)Map<String,String> map);
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})@FormUrlEncoded
        @POST("BaDaYuan/BDY_ExamSelectArea.ashx")
        Observable<BaseResp<ProvinceWrapper>> list(@FieldMap(encoded = true)Map<String,String> map);
    }
}
