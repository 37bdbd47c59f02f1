/*
 * Base for Robolectric tests that drive models against a local MockWebServer. The server starts
 * before each test and shuts down after it, and the JVM http proxy properties point at it in
 * between. call queues a success reply and runs send, which wraps a RecordingView in
 * BaseResultCallbackImpl and idles the main looper until a result arrives. call then takes and
 * checks the recorded request. The reply must be queued before sending, because send blocks the
 * test thread until a result arrives.
 */
package com.gardetec.tc;

import android.os.Looper;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.engine.ParamGenerator;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;
import com.gardetec.tc.mvp_v.IBaseView;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A MockWebServer on 127.0.0.1, which the app reaches through the JVM's http proxy properties.
 */
public abstract class MockApi {
    /**
     * Each test instance gets its own server, started and stopped around that test.
     */
    protected final MockWebServer server = new MockWebServer();
    /**
     * This is the request most recently taken, and tests read its headers and body after call
     * returns.
     */
    protected RecordedRequest last;

    @Before
    public void startServer() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // OkHttp's default proxy selector reads these, so requests to the fixed API host reach
        // this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws IOException {
        // The properties are cleared before shutdown so later code does not route through a closed
        // port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    protected static Map<String, String> params() {
        // Each call gives a fresh map whose iden comes from the current time in milliseconds.
        return new ParamGenerator().genTemplateParam();
    }

    protected void reply(int status, String msg, String data) {
        // msg is inserted without escaping, so it must hold no quotes, and data must already be
        // JSON. For example, reply(200, "ok", "{}") sends {"status":200,"msg":"ok","data":{}}.
        server.enqueue(new MockResponse().setBody(
                "{\"status\":" + status + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}"));
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so a condition that already holds returns at
        // once. Each pass idles and then sleeps 10 ms, so 500 passes take about five seconds
        // before the test fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                fail("timed out");
            }
            // This runs callbacks posted to the main looper, as OkHttpManager's onMain posts them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Takes the next request and checks that it was posted to the endpoint.
     */
    protected RecordedRequest take(String endpoint) throws InterruptedException {
        // takeRequest returns null after five seconds with no request, and getRequestLine then
        // throws.
        last = server.takeRequest(5, TimeUnit.SECONDS);
        // Through the proxy the request line carries the absolute URL, so the host, path and
        // method are checked together.
        assertEquals("POST http://api.quizbank.example/" + endpoint + " HTTP/1.1", last.getRequestLine());
        return last;
    }

    /**
     * Sends the request that call makes and waits until its result reaches the view.
     */
    protected <T> RecordingView send(Consumer<BaseResultCallbackImpl<T>> call) throws InterruptedException {
        RecordingView view = new RecordingView();
        // call receives the callback and must start the request with it. The callback reports to
        // view.
        call.accept(new BaseResultCallbackImpl<>(view));
        // done turns true on either success or failure, so a failure does not hang the wait.
        waitFor(() -> view.done);
        // The test fails if the result reached the view off the main thread.
        assertTrue(view.onMain);
        return view;
    }

    /**
     * Sends the request that call makes, answers it with data, and gives what reached the view.
     */
    @SuppressWarnings("unchecked")
    protected <T> T call(String endpoint, String data, Consumer<BaseResultCallbackImpl<T>> call)
            throws InterruptedException {
        // The reply is queued first because send blocks until the result arrives, and the server
        // answers only from its queue.
        reply(BaseResp.SUCCESS, "ok", data);
        RecordingView view = send(call);
        // The request is taken after the result, when it has already been recorded. take also sets
        // last.
        take(endpoint);
        // A failure's message, from the server or from HTTP, appears in the assertion text.
        assertFalse("failed: " + view.msg, view.failed);
        // This cast is unchecked. T comes from the caller's variable, so a wrong type only fails
        // where the value is used.
        return (T) view.result;
    }

    /**
     * Records the result or failure instead of showing it, and both paths go through finish.
     */
    protected static class RecordingView implements IBaseView {
        public boolean started;
        public Object result;
        public boolean failed;
        public int code;
        public String msg;
        public boolean done;
        public boolean onMain;

        @Override
        public void showProgress() {
            // This is set synchronously by onStart, so a test can check it before waiting.
            started = true;
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void loadSuccess(Object result, int type) {
            this.result = result;
            finish();
        }

        @Override
        public void loadFailed(int statusCode, String msg, int type, Throwable throwable) {
            failed = true;
            code = statusCode;
            this.msg = msg;
            finish();
        }

        private void finish() {
            done = true;
            // This records whether the result arrived on the main looper's thread, which send
            // asserts.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }
}
