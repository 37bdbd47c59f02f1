/*
 * Sends form POSTs with OkHttp and delivers each outcome on the Android main thread. doPost builds
 * the form body, adds fixed User-Agent and AppVersion headers and enqueues the call. OkHttp's
 * worker thread then parses the body with Gson into the type read from the callback subclass's
 * type argument. Transport failures, non-2xx responses and exceptions thrown while reading or
 * parsing go to onError. When needVarifyResult is true, a BaseResp status other than 200 goes
 * there too, and every other outcome goes to onSuccess. Each delivery passes through onMain.
 */
package com.gardetec.tc.manager.net;

import android.os.Handler;
import android.os.Looper;

import com.gardetec.tc.bean.resp.BaseResp;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts forms to full URLs and hands the reply, parsed into the callback's own type argument, to
 * the callback on the main thread.
 */
public class OkHttpManager {
    /**
     * Each manager has one client and one Gson, and BaseModel shares a single manager across all
     * models.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * encoded = true sends keys and values as given, like @FieldMap(encoded = true).
     */
    public <T> void doPost(String url, Map<String, String> params, boolean encoded, final ResultCallback<T> callback) {
        // The encoded flag decides, for every entry, between addEncoded and add, which
        // percent-encodes the key and value itself.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (encoded) {
                form.addEncoded(param.getKey(), param.getValue());
            } else {
                form.add(param.getKey(), param.getValue());
            }
        }
        // Both headers are the same on every call, and the built form becomes the POST body.
        Request request = new Request.Builder().url(url)
                .header("User-Agent", "com.gardetec.three.zkrlzyzy")
                .header("AppVersion", "1.0.0")
                .post(form.build())
                .build();
        // enqueue returns at once, and the two methods below run later on OkHttp's own threads,
        // not the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks an outcome with no HTTP status, as in the catch branch below.
                onMain(() -> callback.onError(e.getMessage(), -1, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // a failed response.
                try (ResponseBody body = response.body()) {
                    // A non-2xx code sends the reason phrase and code to onError without reading
                    // the body.
                    if (!response.isSuccessful()) {
                        onMain(() -> callback.onError(response.message(), response.code(), null));
                        return;
                    }
                    T t = gson.fromJson(body.string(), callback.type);
                    // With verification on, callback.type must be a BaseResp type or this cast
                    // throws into the catch. An empty body parses to null, which then reaches
                    // onSuccess.
                    BaseResp<?> resp = callback.needVarifyResult() ? (BaseResp<?>) t : null;
                    // With verification off resp is null, so even a reply whose status is not 200
                    // goes to onSuccess.
                    if (resp != null && resp.status != BaseResp.SUCCESS) {
                        onMain(() -> callback.onError(resp.msg, resp.status, null));
                    } else {
                        onMain(() -> callback.onSuccess(t));
                    }
                } catch (Exception e) {
                    onMain(() -> callback.onError(e.getMessage(), -1, e));
                }
            }
        });
    }

    /**
     * OkHttp calls back off the main thread, so every callback is posted to the main looper here.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class ResultCallback<T> {
        /**
         * The type comes from the generic superclass, so callers must subclass with a concrete
         * argument, for example new ResultCallback<BaseResp<X>>() {…}. A raw subclass fails this
         * cast when constructed.
         */
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        public abstract void onError(String info, int errCode, Exception e);

        public abstract void onSuccess(T t);

        /**
         * When true, a reply whose status is not a success goes to onError.
         */
        public boolean needVarifyResult() {
            return false;
        }
    }
}
