/*
 * Checks that each kind of network failure reaches the failure side of a model's callback: an
 * error status in the reply body, an HTTP error code, and a connection that cannot be made. Each
 * test queues replies on the inherited mock server and runs a request through send. It then reads
 * the code and message the RecordingView recorded. The FeedbackModel path is held as retrofit and
 * the ExamEntryModel path as okManager, and most tests compare the two. The last test also calls
 * OkHttpManager.doPost directly to contrast its result with the model's.
 */
package com.gardetec.tc;

import com.gardetec.tc.bean.news.FindNewsBean;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.manager.net.OkHttpManager;
import com.gardetec.tc.mvp_m.exam.ExamEntryModel;
import com.gardetec.tc.mvp_m.setting.FeedbackModel;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The error paths the models rest on: error statuses, failed responses and failed connections.
 */
@RunWith(RobolectricTestRunner.class)
public class NetErrorsTest extends MockApi {

    @Test
    public void errorStatusReachesOnFailedWithTheServersCodeAndMessage() throws Exception {
        // The error here is the 403 status and message carried in the reply, with null data, and
        // the view is expected to report exactly those two values.
        reply(403, "token expired", "null");
        RecordingView view = send(cb -> new FeedbackModel().post(params(), cb));
        assertTrue(view.failed);
        assertEquals(403, view.code);
        assertEquals("token expired", view.msg);
    }

    @Test
    public void failedResponseReachesOnFailedWithItsHttpCode() throws Exception {
        // The server hands out queued responses in order, so the first request made
        // (FeedbackModel) gets 500 and the second gets 502; the distinct codes show each path
        // reports its own response's code.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(502));
        RecordingView retrofit = send(cb -> new FeedbackModel().post(params(), cb));
        RecordingView okManager = this.<List<FindNewsBean>>send(cb -> new ExamEntryModel().getList(params(), cb));
        assertEquals(500, retrofit.code);
        assertEquals(502, okManager.code);
    }

    @Test
    public void failedConnectionReachesOnFailed() throws Exception {
        // Once the server is shut down every later connection fails, and both paths are expected
        // to report -1 as the code.
        server.shutdown();
        RecordingView retrofit = send(cb -> new FeedbackModel().post(params(), cb));
        RecordingView okManager = this.<List<FindNewsBean>>send(cb -> new ExamEntryModel().getList(params(), cb));
        assertTrue(retrofit.failed);
        assertEquals(-1, retrofit.code);
        assertTrue(okManager.failed);
        assertEquals(-1, okManager.code);
    }

    @Test
    public void okManagerChecksTheStatusOnlyWhenAskedTo() throws Exception {
        reply(403, "no rights", "null");
        RecordingView verified = this.<List<FindNewsBean>>send(cb -> new ExamEntryModel().getList(params(), cb));
        assertEquals(403, verified.code);
        assertEquals("no rights", verified.msg);

        // The first 403 was used up by the getList call above, so a second one is queued for the
        // direct doPost call.
        reply(403, "no rights", "null");
        // A one-element array lets the anonymous callback store its result, since a local captured
        // by an inner class must be effectively final.
        BaseResp<?>[] passed = new BaseResp<?>[1];
        // Called directly with true, doPost is expected to hand the 403 body to onSuccess
        // unchanged, unlike getList above, which turned the same reply into a failure.
        new OkHttpManager().doPost("http://api.quizbank.example/BaDaYuan/BDY_HomeIndexClassMore.ashx", params(), true,
                new OkHttpManager.ResultCallback<BaseResp<Object>>() {
                    @Override
                    public void onError(String info, int errCode, Exception e) {
                    }

                    @Override
                    public void onSuccess(BaseResp<Object> resp) {
                        passed[0] = resp;
                    }
                });
        // If onError were called instead, passed[0] would stay null and this wait would never see
        // a body.
        waitFor(() -> passed[0] != null);
        assertEquals(403, passed[0].status);
    }
}
