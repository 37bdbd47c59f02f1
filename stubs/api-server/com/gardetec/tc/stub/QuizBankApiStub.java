/*
 * Stand-in for the quiz-bank API server, which can't be had here: a MockWebServer dispatcher.
 * It keeps the collected questions that responses.json, beside it, holds in memory while the server
 * runs, and lists them (ten a page), removes them and opens one from the form fields that the
 * screen posts. The account endpoints (SMS code, password reset and change) get the plain reply
 * that responses.json gives for each: that sign-in service is not rebuilt. Anything else gets 404.
 */
package com.gardetec.tc.stub;

import com.gardetec.tc.bean.resp.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class QuizBankApiStub extends Dispatcher {
    private static final String HOST = "http://api.quizbank.example/";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    private final JsonObject replies;
    private final List<JsonObject> collected = new ArrayList<>();

    public QuizBankApiStub() throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("responses.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        replies = data.getAsJsonObject("replies");
        for (JsonElement question : data.getAsJsonArray("collected")) {
            collected.add(question.getAsJsonObject());
        }
    }

    /**
     * Routes by the request line: through the http proxy it holds the full URL, while getPath()
     * is just "/".
     */
    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        String endpoint = target.startsWith(HOST) ? target.substring(HOST.length()) : target.substring(1);
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        switch (endpoint) {
            case "BaDaYuan/BDY_UserMySavaItems.ashx":
                return reply(BaseResp.SUCCESS, "ok", page(Integer.parseInt(form(request).get("page"))));
            case "BaDaYuan/BDY_UserMySavaItemsDel.ashx":
                List<String> ids = Arrays.asList(form(request).get("ids").split(","));
                collected.removeIf(question -> ids.contains(question.get("stid").getAsString()));
                return reply(BaseResp.SUCCESS, "ok", new JsonPrimitive("deleted"));
            case "BaDaYuan/BDY_UserMyItemView.ashx":
                return view(form(request).get("stid"));
            default:
                JsonElement reply = replies.get(endpoint);
                return reply == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(reply.toString());
        }
    }

    /**
     * The collected questions of a page (the first is 1), without their answers.
     */
    private JsonObject page(int page) {
        JsonArray rows = new JsonArray();
        collected.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(question -> {
            JsonObject row = question.deepCopy();
            row.remove("answer");
            rows.add(row);
        });
        JsonObject list = new JsonObject();
        list.add("stjiexilist", rows);
        return list;
    }

    private MockResponse view(String stid) {
        for (JsonObject question : collected) {
            if (question.get("stid").getAsString().equals(stid)) {
                JsonObject detail = new JsonObject();
                detail.add("title", question.get("title"));
                detail.add("answer", question.get("answer"));
                return reply(BaseResp.SUCCESS, "ok", detail);
            }
        }
        return reply(404, "No collected question " + stid, JsonNull.INSTANCE);
    }

    private static MockResponse reply(int status, String msg, JsonElement data) {
        BaseResp<JsonElement> body = new BaseResp<>();
        body.status = status;
        body.msg = msg;
        body.data = data;
        return new MockResponse().setBody(GSON.toJson(body));
    }

    /**
     * The fields of the request's form-urlencoded body.
     */
    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        for (String field : request.getBody().readUtf8().split("&")) {
            String[] pair = field.split("=", 2);
            fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
        }
        return fields;
    }
}
