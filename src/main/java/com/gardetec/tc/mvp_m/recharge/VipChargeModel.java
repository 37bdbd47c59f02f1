/*
 * Fetches the list of membership price options from the server. It sends a form-encoded POST on
 * the IO scheduler, then on the Android main thread unwraps the response with the inherited
 * ExceptionTransformer. It keeps only the member list and hands it to the caller's callback
 * through a ResultObserver.
 */
package com.gardetec.tc.mvp_m.recharge;

import com.gardetec.tc.bean.charge.MemberPrice;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.MemberPriceWrapper;
import com.gardetec.tc.mvp_m.BaseModel;
import com.gardetec.tc.mvp_m.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class VipChargeModel extends BaseModel{
    interface Service{
        /**
         * The fixed headers go on every request, and encoded = true sends the parameter map
         * without re-encoding, so values must already be URL-encoded.
         */
        @POST("BaDaYuan/BDY_USys_VipExam_BuyVip.ashx")
        @Headers({"User-Agent:com.gardetec.three.zkrlzyzy","AppVersion:1.0.0"})
        @FormUrlEncoded
        Observable<BaseResp<MemberPriceWrapper>> getPriceList(@FieldMap(encoded = true) Map<String,String> params);
    }
    
    /**
     * The callback receives the member field of MemberPriceWrapper, not the wrapper itself.
     */
    public void getList(Map<String,String> params,ResultCallback<List<MemberPrice>> resultCallback){
        
        final Disposable[] disposables = new Disposable[1];
        retrofit.create(Service.class)
                .getPriceList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MemberPriceWrapper>ExceptionTransformer())
                .map(new Function<MemberPriceWrapper, List<MemberPrice>>() {
                    @Override
                    public List<MemberPrice> apply(@NonNull MemberPriceWrapper memberPriceWrapper) throws Exception {
                        // A null member list is rejected by RxJava 2's map and surfaces as an
                        // error instead of a success.
                        return memberPriceWrapper.member;
                    }
                })
                .subscribe(new ResultObserver<List<MemberPrice>>(resultCallback,disposables));
    }
}
