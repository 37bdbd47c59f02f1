/*
 * Fetches a user's practice history from the server and, for a chosen paper kind, either a paper
 * to redo or its answer analysis. Each public method builds a Retrofit proxy from the inherited
 * retrofit field and sends a form-encoded POST on the IO scheduler. The response is unwrapped
 * through the inherited ExceptionTransformer on the Android main thread, and a ResultObserver
 * delivers it to the caller's callback. The kind argument picks one of three endpoints, and the
 * redo and analysis methods use the same kind values.
 */
package com.gardetec.tc.mvp_m.personal;

import com.gardetec.tc.bean.exam.PaperSubjectBean;
import com.gardetec.tc.bean.personal.ExamPricticeHistory;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.CollectionSubjectWrapper;
import com.gardetec.tc.bean.resp.ExamPricticeHistoryWrapper;
import com.gardetec.tc.bean.resp.PaperSubjectBeanWrapper;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class PricticeHistoryModel extends BaseModel {
    /**
     * Retrofit endpoint declarations; every call sends the same fixed User-Agent and AppVersion
     * headers, and encoded = true sends map keys and values as given without further URL-encoding,
     * so callers must pass them already encoded.
     */
    interface Service {
        @POST("BaDaYuan/BDY_Test_Rec.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<ExamPricticeHistoryWrapper>> getHistoryList(@FieldMap(encoded = true) Map<String, String> params);

        /**
         * The three redo endpoints share the PaperSubjectBeanWrapper response type, so getRedoList
         * can pick any of them into one variable.
         */
        @POST("BaDaYuan/BDY_TestExamPaperTest_Sign.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<PaperSubjectBeanWrapper>> getRedoNormalPaperList(@FieldMap(encoded = true) Map<String, String> params);
        
        @POST("BaDaYuan/BDY_TestKDItemTestView_Sign.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<PaperSubjectBeanWrapper>> getRedoFastPointPaperList(@FieldMap(encoded = true) Map<String, String> params);
        
        @POST("BaDaYuan/BDY_TestDayTest_Sign.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<PaperSubjectBeanWrapper>> getRedoDailyPaperList(@FieldMap(encoded = true) Map<String, String> params);


        /**
         * The three analysis endpoints share the CollectionSubjectWrapper response type, so
         * getAnalysisList can select among them in the same way.
         */
        @POST("BaDaYuan/BDY_TestExamPaperJieXi.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<CollectionSubjectWrapper>> getAnalysisListNormal(@FieldMap(encoded = true) Map<String, String> params);

        @POST("BaDaYuan/BDY_TestKDItemResultJX.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<CollectionSubjectWrapper>> getAnalysisListFastPoint(@FieldMap(encoded = true) Map<String, String> params);

        @POST("BaDaYuan/BDY_TestDayResultJX.ashx")
        @FormUrlEncoded
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        Observable<BaseResp<CollectionSubjectWrapper>> getAnalysisListDaily(@FieldMap(encoded = true) Map<String, String> params);
    }

    /**
     * Loads the history list; the callback receives only the stjiexilist field of the unwrapped
     * response, not the whole wrapper.
     */
    public void getHistoryList(Map<String,String> params, ResultCallback<List<ExamPricticeHistory>> resultCallback){
        // A one-slot array is final yet its slot stays writable, so it can be passed to
        // ResultObserver as a shared holder for the subscription's Disposable.
        final Disposable[] disposables = new Disposable[1];
        // The request runs on the IO scheduler. Because observeOn comes before compose, the
        // exception transformer, the map step and the callback all run on the Android main thread.
        retrofit.create(Service.class)
                .getHistoryList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ExamPricticeHistoryWrapper>ExceptionTransformer())
                .map(new Function<ExamPricticeHistoryWrapper, List<ExamPricticeHistory>>() {
                    @Override
                    public List<ExamPricticeHistory> apply(@NonNull ExamPricticeHistoryWrapper examPricticeHistoryWrapper) throws Exception {
                        // If this field is null, RxJava 2's map rejects the null value, and the
                        // stream ends in an error instead of a success.
                        return examPricticeHistoryWrapper.stjiexilist;
                    }
                })
                .subscribe(new ResultObserver<List<ExamPricticeHistory>>(resultCallback,disposables));
    }
    
    /**
     * Maps kind to an endpoint: 0 picks the normal paper, 2 the knowledge-point paper and 3 the
     * daily one; for example kind 2 calls getRedoFastPointPaperList. Unlike the other methods, the
     * callback gets the whole PaperSubjectBeanWrapper.
     */
    public void getRedoList(int kind , Map<String,String> params,ResultCallback<PaperSubjectBeanWrapper> resultCallback){
        final Disposable[] disposables = new Disposable[1];
        Service service = retrofit.create(Service.class);
        // Stays null for any kind other than 0, 2 or 3, including 1.
        Observable<BaseResp<PaperSubjectBeanWrapper>> observable = null;
        if(kind == 0){//普通试卷

            observable = service.getRedoNormalPaperList(params);
        }else if(kind == 2){//知识点试卷

            observable = service.getRedoFastPointPaperList(params);
        }else if(kind == 3){//日思
            observable = service.getRedoDailyPaperList(params);
        }
        // When no endpoint matched, nothing is subscribed, no request is sent and the callback is
        // never invoked.
        if(observable != null){
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<PaperSubjectBeanWrapper>ExceptionTransformer())
                    .subscribe(new ResultObserver<PaperSubjectBeanWrapper>(resultCallback,disposables));
        }
    }
    
    
    /**
     * Uses the same kind mapping as getRedoList, but hits the analysis endpoints and passes the
     * callback only the stlist field.
     */
    public void getAnalysisList(int kind,Map<String,String> params , ResultCallback<ArrayList<PaperSubjectBean>> callback){
        final Disposable[] disposables = new Disposable[1];
        Service service = retrofit.create(Service.class);
        Observable<BaseResp<CollectionSubjectWrapper>> observable = null;
        if(kind == 0){//普通试卷
            observable = service.getAnalysisListNormal(params);
        }else if(kind == 2){//知识点试卷
            observable = service.getAnalysisListFastPoint(params);
        }else if(kind == 3){//日思
            observable = service.getAnalysisListDaily(params);
        }
        // As in getRedoList, an unmatched kind such as 1 sends no request and leaves the callback
        // uncalled.
        if(observable != null){
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<CollectionSubjectWrapper>ExceptionTransformer())
                    .map(new Function<CollectionSubjectWrapper, ArrayList<PaperSubjectBean>>() {
                        @Override
                        public ArrayList<PaperSubjectBean> apply(@NonNull CollectionSubjectWrapper collectionSubjectWrapper) throws Exception {
                            // A null stlist makes RxJava 2's map fail, so the callback's error
                            // path runs instead of its success path.
                            return collectionSubjectWrapper.stlist;
                        }
                    })
                    .subscribe(new ResultObserver<ArrayList<PaperSubjectBean>>(callback, disposables));
        }
    }
    
    
}
