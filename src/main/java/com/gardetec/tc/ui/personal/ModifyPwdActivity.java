/*
 * Change-password screen. Its single button asks the presenter to modify the password, and through
 * IModifyPwdView the presenter can read the stored user and the new_pwd field. Every success shows
 * the same message whatever its type, and failures fall to BaseActivity, which shows the server's
 * message.
 */
package com.gardetec.tc.ui.personal;

import android.os.Bundle;

import com.gardetec.tc.R;
import com.gardetec.tc.base.BaseApplication;
import com.gardetec.tc.bean.user.StorageUser;
import com.gardetec.tc.mvp_p.personal.ModifyPwdPresenter;
import com.gardetec.tc.mvp_v.personal.IModifyPwdView;
import com.gardetec.tc.ui.BaseActivity;

/**
 * Change password: sets a new password for the signed-in user.
 */
public class ModifyPwdActivity extends BaseActivity implements IModifyPwdView {
    private final ModifyPwdPresenter presenter = new ModifyPwdPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // The presenter is attached before any click can reach it, and detached again in
        // onDestroy.
        presenter.onAttach(this);
        findViewById(R.id.modify_pwd).setOnClickListener(v -> presenter.modifyPwd());
    }

    @Override
    protected void onDestroy() {
        // Detaching clears the presenter's view before the activity is destroyed.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public StorageUser getUser_2() {
        // This is null when nothing is stored under user in the user preferences, since Gson
        // returns null for null input.
        return BaseApplication.getAppContext().getUser_2();
    }

    @Override
    public String getNewPwd() {
        return text(R.id.new_pwd);
    }

    @Override
    public void loadSuccess(Object result, int type) {
        // result and type are ignored, so any success shows the same text.
        showMessage(getString(R.string.pwd_modified));
    }
}
