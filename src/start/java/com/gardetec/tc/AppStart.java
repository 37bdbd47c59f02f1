/*
 * Runs one app screen under Robolectric with native graphics, against a local MockWebServer that
 * QuizBankApiStub answers. The screen system property picks the activity and defaults to collect.
 * The JVM's http proxy is pointed at the server and a signed-in user's JSON is stored in the user
 * preferences. The activity is then built, and once its progress bar stops showing, the view tree
 * is walked to print the visible texts and the window is written to a PNG.
 */
package com.gardetec.tc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardetec.tc.stub.QuizBankApiStub;
import com.gardetec.tc.ui.personal.FindPwdResetActivity;
import com.gardetec.tc.ui.personal.ModifyPwdActivity;
import com.gardetec.tc.ui.personal.PersonalCollectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens one screen of the app under Robolectric, its host, against the stand-in of the
 * quiz-bank API, prints what the screen shows and saves a PNG of it under target/.
 * mvn -B -ntp test -Dtest=AppStart -Dscreen=collect (or find, or modify)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The keys are the accepted -Dscreen values, and any other value maps to null.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = Map.of("find", FindPwdResetActivity.class,
            "modify", ModifyPwdActivity.class, "collect", PersonalCollectActivity.class);

    @Test
    public void start() throws Exception {
        // An unset property falls back to the collect screen.
        String screen = System.getProperty("screen", "collect");
        Class<? extends Activity> type = SCREENS.get(screen);
        assertNotNull("-Dscreen is one of " + SCREENS.keySet(), type);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new QuizBankApiStub());
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // OkHttp's default proxy selector reads these properties, so plain HTTP requests to the
        // API's base URL reach this server instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // What the sign-in flow, not in this project, keeps for the signed-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"userid\":7,\"username\":\"amy\",\"pwd\":\"0ld\",\"token\":\"t0k\"}")
                .commit();

        // setup() drives the activity through create to visible, so any request that onCreate
        // starts is already under way.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View progress = activity.findViewById(R.id.progress);
        // waitFor returns at once if progress is not showing. Otherwise it idles the main looper,
        // letting posted network callbacks run, until the bar leaves the visible state.
        MockApi.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // One more idle runs anything posted along with the result before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The bitmap uses the decor's laid-out width and height. Native graphics mode is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist in the working directory or
        // opening the stream throws.
        File png = new File("target/screen-" + screen + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
        server.shutdown();
    }

    /**
     * Prints the texts (or the hints of empty fields) of the shown views, and a list's rows.
     */
    private static void print(View view) {
        // Hidden subtrees are skipped, whether invisible or gone, such as a finished progress bar.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // This is tested before ViewGroup because an AdapterView is one. Rows print through each
        // item's toString, not through the row views.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  - " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A text view that is empty and has no hint prints nothing.
            if (text.length() > 0 || text.getHint() != null) {
                System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            }
        }
    }
}
