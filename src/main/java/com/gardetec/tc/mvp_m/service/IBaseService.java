/*
 * Declares a generic Retrofit interface for GET and form-encoded POST calls whose response body is
 * a BaseResp wrapping T. Each method adds the same two fixed headers. The variants differ only in
 * how the address is given: as a full @Url, or as one to three @Path segments substituted into a
 * relative template.
 */
package com.gardetec.tc.mvp_m.service;

import com.gardetec.tc.bean.resp.BaseResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

@Deprecated
public interface IBaseService<T> {

    @GET
    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    Observable<BaseResp<T>> doGet(@Url String url);

    @GET
    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    Observable<BaseResp<T>> doGet(@Url String url, @HeaderMap Map<String, String> header);

    /**
     * Retrofit URL-encodes path values before substitution, so a value such as "a/b" stays one
     * segment instead of adding a level to the path.
     */
    @GET("{param1}")
    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    Observable<BaseResp<T>> doGetp1(@Path("param1") String param1);

    @GET("{param1}/{param2}")
    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    Observable<BaseResp<T>> doGetp2(@Path("param1") String param1, @Path("param2") String param2);

    @GET("{param1}/{param2}/{param3}")
    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    Observable<BaseResp<T>> doGetp3(@Path("param1") String param1, @Path("param2") String param2, @Path("param3") String param3);

    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    @FormUrlEncoded
    @POST
    Observable<BaseResp<T>> doPost(@Url String url, @FieldMap(encoded = true) Map<String, String> params);

    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    @FormUrlEncoded
    @POST
    Observable<BaseResp<T>> doPost(@Url String url, @FieldMap(encoded = true) Map<String, String> params, @HeaderMap Map<String, String> headers);

    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    @FormUrlEncoded
    @POST("{s1}/{s2}?")
    Observable<BaseResp<T>> doPostp2(@Path("s1") String s1, @Path("s2") String s2, @FieldMap(encoded = true) Map<String, String> params);

    @Headers({"User-Agent:com.gardetec.three.zkrlzyzy", "AppVersion:1.0.0"})
    @FormUrlEncoded
    @POST("{s1}/{s2}/{s3}?")
    Observable<BaseResp<T>> doPostp3(@Path("s1") String s1, @Path("s2") String s2, @Path("s3") String s3, @FieldMap(encoded = true) Map<String, String> params);

}
