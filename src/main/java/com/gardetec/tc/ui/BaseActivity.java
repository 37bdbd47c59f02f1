package com.gardetec.tc.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gardetec.tc.R;
import com.gardetec.tc.mvp_v.IBaseView;

/**
 * A screen whose layout includes @layout/status: a progress bar while a request runs, and a
 * message line that shows what came back, or the server's message on a failure.
 */
public abstract class BaseActivity extends Activity implements IBaseView {

    @Override
    public void showProgress() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void loadFailed(int statusCode, String msg, int type, Throwable throwable) {
        showMessage(msg);
    }

    protected void showMessage(CharSequence message) {
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    protected String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }
}
