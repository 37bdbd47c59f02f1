package com.gardetec.tc.ui.personal;

import android.os.Bundle;

import com.gardetec.tc.R;
import com.gardetec.tc.mvp_p.personal.FindPwdResetPresenter;
import com.gardetec.tc.mvp_v.personal.IFindPwdResetView;
import com.gardetec.tc.ui.BaseActivity;

/**
 * Find password: send an SMS code to the phone, check it, then set a new password.
 */
public class FindPwdResetActivity extends BaseActivity implements IFindPwdResetView {
    private static final int[] MESSAGES = {R.string.varicode_sent, R.string.varicode_accepted, R.string.pwd_reset};

    private final FindPwdResetPresenter presenter = new FindPwdResetPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_reset);
        presenter.onAttach(this);
        findViewById(R.id.send_varicode).setOnClickListener(v -> presenter.getVaricode());
        findViewById(R.id.check_varicode).setOnClickListener(v -> presenter.varifyCorrectness());
        findViewById(R.id.reset_pwd).setOnClickListener(v -> presenter.resetPwd());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        return text(R.id.phone);
    }

    @Override
    public String getVaricode() {
        return text(R.id.varicode);
    }

    @Override
    public String getPwd() {
        return text(R.id.pwd);
    }

    /**
     * type 0: the code was sent; 1: it was accepted, so the password can be set; 2: it was set.
     */
    @Override
    public void loadSuccess(Object result, int type) {
        findViewById(R.id.reset_pwd).setEnabled(type == 1);
        showMessage(getString(MESSAGES[type]));
    }
}
