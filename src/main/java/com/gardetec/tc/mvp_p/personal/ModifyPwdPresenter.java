/*
 * Changes the logged-in user's password. modifyPwd builds a parameter map from the view's stored
 * user and the new password input, then sends it through ModifyPwdModel. The callback overrides
 * nothing, so all result handling is left to BaseResultCallbackImpl.
 */
package com.gardetec.tc.mvp_p.personal;

import android.app.Activity;

import com.gardetec.tc.mvp_m.personal.ModifyPwdModel;
import com.gardetec.tc.mvp_p.BasePresenter;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;
import com.gardetec.tc.mvp_v.personal.IModifyPwdView;
import com.white.commonlib.utils.NativeClass;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdPresenter extends BasePresenter<IModifyPwdView> {

    private Activity mContext;

    private ModifyPwdModel model = new ModifyPwdModel();

    @Override
    public void onAttach(IModifyPwdView view) {
        super.onAttach(view);
        mContext = (Activity) mView;
    }

    public void modifyPwd() {
        model.modifyPwd(prepareParam(), new BaseResultCallbackImpl<String>(mView) {
        });
    }

    private Map<String, String> prepareParam() {
        Map<String, String> param = new HashMap<>();
        param.put("username", mView.getUser_2().getUsername());
        param.put("oldpass", mView.getUser_2().getPwd());
        // Only the new password is hashed here; oldpass is taken from the stored user exactly as
        // it is.
        param.put("pass", NativeClass.md5NoVerify(mView.getNewPwd()));
        param.put("GlobalAppType", "110");
        param.put("token", mView.getUser_2().getToken());
        return param;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the model is null, so modifyPwd must not be called again on this instance.
        model = null;
    }
}
