/*
 * Drives three screens through Robolectric as a user would: it sets text in fields, clicks buttons
 * or list rows, and waits for the screen's message view to show the expected text. Before each
 * click it queues the server's reply, and after the wait it reads back the form the screen posted
 * to a named endpoint and checks its fields. The password and collection screens need a stored
 * user, which signIn writes before the activity is built. Hashed fields are checked against
 * NativeClass.md5NoVerify and the SMS token against AppUtils.getParamSign, so the test recomputes
 * the expected values instead of hard-coding them.
 */
package com.gardetec.tc;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.ui.personal.FindPwdResetActivity;
import com.gardetec.tc.ui.personal.ModifyPwdActivity;
import com.gardetec.tc.ui.personal.PersonalCollectActivity;
import com.white.commonlib.utils.AppUtils;
import com.white.commonlib.utils.NativeClass;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen, as Android starts it, typed into and clicked as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends MockApi {

    /**
     * commit() writes synchronously, so the user is stored before the activity is built; its
     * username amy, pwd 0ld, token t0k and userid 7 are the values later asserts expect in the
     * posted forms.
     */
    private static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"userid\":7,\"username\":\"amy\",\"pwd\":\"0ld\",\"token\":\"t0k\"}")
                .commit();
    }

    /**
     * Sets the text directly, without key events, which is enough for screens that read the field
     * when a button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Clicks the button and waits until the screen's message reads expected.
     */
    private static void click(Activity activity, int id, String expected) throws InterruptedException {
        // The screen's reply is not in place when performClick returns, so the wait on the message
        // is what marks the step as done.
        activity.findViewById(id).performClick();
        waitFor(() -> message(activity).equals(expected));
    }

    /**
     * Each field is split on its first "=" only, so a value containing "=" stays whole. Values are
     * not URL-decoded, which the digits, hex strings and plain words checked here do not need, and
     * a repeated key keeps its last value.
     */
    private Map<String, String> form(String endpoint) throws InterruptedException {
        RecordedRequest request = take(endpoint);
        Map<String, String> fields = new HashMap<>();
        for (String field : request.getBody().readUtf8().split("&")) {
            String[] pair = field.split("=", 2);
            fields.put(pair[0], pair[1]);
        }
        return fields;
    }

    @Test
    public void findPasswordSendsTheCodeChecksItAndSetsThePassword() throws Exception {
        Activity activity = Robolectric.buildActivity(FindPwdResetActivity.class).setup().get();
        type(activity, R.id.phone, "13800000000");
        // The reply is queued before the click so it is ready when the screen's request arrives.
        reply(BaseResp.SUCCESS, "ok", "\"sent\"");
        click(activity, R.id.send_varicode, activity.getString(R.string.varicode_sent));
        Map<String, String> sent = form("user/Com_SendSMS.ashx");
        assertEquals("13800000000", sent.get("mobile"));
        // The token must equal the sign built from the phone and the iden the screen posted, so
        // the test reuses the posted iden rather than predicting it.
        assertEquals(AppUtils.getParamSign(activity, "13800000000", sent.get("iden")), sent.get("token"));

        type(activity, R.id.varicode, "2468");
        // The userid "7" and key "k9" in this reply must come back in the reset request checked
        // below, so the screen has to keep them between steps.
        reply(BaseResp.SUCCESS, "ok", "{\"userid\":\"7\",\"key\":\"k9\"}");
        click(activity, R.id.check_varicode, activity.getString(R.string.varicode_accepted));
        assertEquals("2468", form("user/Com_RetPassword.ashx").get("mcode"));

        type(activity, R.id.pwd, "s3cret");
        reply(BaseResp.SUCCESS, "ok", "\"set\"");
        click(activity, R.id.reset_pwd, activity.getString(R.string.pwd_reset));
        Map<String, String> reset = form("user/Com_UpdatePwdNewSet.ashx");
        // The new password is sent as its MD5, 32 lowercase hex digits, not as typed.
        assertEquals(NativeClass.md5NoVerify("s3cret"), reset.get("newpassword"));
        assertEquals("7", reset.get("userid"));
        assertEquals("k9", reset.get("key"));
    }

    @Test
    public void changePasswordForTheSignedInUser() throws Exception {
        signIn();
        Activity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Only the new password is typed: username, old password and token come from the stored
        // user, as the asserts below show.
        type(activity, R.id.new_pwd, "n3w");
        reply(BaseResp.SUCCESS, "ok", "\"changed\"");
        click(activity, R.id.modify_pwd, activity.getString(R.string.pwd_modified));
        Map<String, String> sent = form("user/UpdatePwd.ashx");
        assertEquals("amy", sent.get("username"));
        assertEquals("0ld", sent.get("oldpass"));
        assertEquals(NativeClass.md5NoVerify("n3w"), sent.get("pass"));
        assertEquals("t0k", sent.get("token"));
    }

    @Test
    public void collectedQuestionsListOpenAndDelete() throws Exception {
        signIn();
        String list = "{\"stjiexilist\":[{\"stid\":11,\"itemtype\":1,\"title\":\"Q one\"},"
                + "{\"stid\":12,\"itemtype\":2,\"title\":\"Q two\"}]}";
        // Queued before the activity is built because the screen asks for page 1 as it starts, as
        // the page field checked below confirms.
        reply(BaseResp.SUCCESS, "ok", list);
        Activity activity = Robolectric.buildActivity(PersonalCollectActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.list);
        waitFor(() -> rows.getCount() == 2);
        Map<String, String> page = form("BaDaYuan/BDY_UserMySavaItems.ashx");
        assertEquals("1", page.get("page"));
        assertEquals("7", page.get("userid"));
        assertEquals("Q two", rows.getItemAtPosition(1).toString());

        reply(BaseResp.SUCCESS, "ok", "{\"title\":\"Q two\",\"answer\":\"B\"}");
        // Clicking the second row must post that row's stid 12 and itemtype 2, and the screen
        // shows the returned title and answer joined by a newline.
        shadowOf(rows).performItemClick(1);
        waitFor(() -> message(activity).equals("Q two\nB"));
        Map<String, String> detail = form("BaDaYuan/BDY_UserMyItemView.ashx");
        assertEquals("12", detail.get("stid"));
        assertEquals("2", detail.get("itemtype"));

        reply(BaseResp.SUCCESS, "ok", "\"deleted\"");
        // The second reply is for the list the screen fetches again after the delete; its single
        // row is what brings the count down to 1.
        reply(BaseResp.SUCCESS, "ok", "{\"stjiexilist\":[{\"stid\":11,\"itemtype\":1,\"title\":\"Q one\"}]}");
        // getChildAt needs the rows to be laid out as views; long-pressing the second row deletes
        // Q two.
        rows.getChildAt(1).performLongClick();
        waitFor(() -> rows.getCount() == 1);
        assertEquals("12", form("BaDaYuan/BDY_UserMySavaItemsDel.ashx").get("ids"));
        assertEquals(activity.getString(R.string.collect_deleted), message(activity));
    }

    @Test
    public void errorStatusMessageIsShown() throws Exception {
        signIn();
        Activity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        reply(401, "old password is wrong", "null");
        // No assert follows because the click's own wait is the check: the server's message for
        // status 401 must appear on the screen.
        click(activity, R.id.modify_pwd, "old password is wrong");
    }
}
