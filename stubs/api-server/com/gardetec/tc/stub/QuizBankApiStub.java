/*
 * Stand-in for the quiz-bank API server, which can't be had here: a MockWebServer dispatcher that
 * answers each POST the three screens send with the reply that responses.json, beside it, gives
 * for that endpoint, and 404 for anything else. None of the API's own rules are rebuilt here.
 */
package com.gardetec.tc.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class QuizBankApiStub extends Dispatcher {
    private static final String HOST = "http://api.quizbank.example/";

    private final JsonObject replies;

    public QuizBankApiStub() throws IOException {
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("responses.json"), StandardCharsets.UTF_8)) {
            replies = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /**
     * Routes by the request line: through the http proxy it holds the full URL, while getPath()
     * is just "/".
     */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        JsonElement reply = replies.get(target.startsWith(HOST) ? target.substring(HOST.length()) : target.substring(1));
        if (!"POST".equals(request.getMethod()) || reply == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(reply.toString());
    }
}
