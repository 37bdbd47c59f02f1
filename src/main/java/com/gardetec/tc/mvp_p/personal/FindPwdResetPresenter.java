/*
 * Drives a three-step password recovery: request a verification code for a phone number, check
 * that code, then set a new password. Each public method builds form parameters from the view's
 * input plus a ParamGenerator template and calls a model. It reports success to the view tagged 0,
 * 1 or 2 so the view can tell the steps apart. The last step reads userid and key from variModel,
 * the same instance used by the two code steps.
 */
package com.gardetec.tc.mvp_p.personal;

import android.app.Activity;

import com.gardetec.tc.bean.resp.FindPwdVariResp;
import com.gardetec.tc.engine.ParamGenerator;
import com.gardetec.tc.mvp_m.personal.FindPwdResetModel;
import com.gardetec.tc.mvp_m.personal.FindPwdVaricodeModel;
import com.gardetec.tc.mvp_p.BasePresenter;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;
import com.gardetec.tc.mvp_v.personal.IFindPwdResetView;
import com.white.commonlib.utils.AppUtils;
import com.white.commonlib.utils.NativeClass;

import java.util.Map;

public class FindPwdResetPresenter extends BasePresenter<IFindPwdResetView> {

    Activity mContext;
    FindPwdVaricodeModel variModel = new FindPwdVaricodeModel();
    FindPwdResetModel resetModel = new FindPwdResetModel();

    @Override
    public void onAttach(IFindPwdResetView view) {
        super.onAttach(view);
        // The view must be an Activity, because it also serves as the Context for computing the
        // request sign; any other view type makes this cast throw.
        mContext = (Activity) mView;
    }

    public void getVaricode() {
        variModel.requestVaricode(prepareCodeParam(), new BaseResultCallbackImpl<String>(mView){
            @Override
            public void onSuccess(String resp) {
                // This check skips updating the screen when a response arrives after onDetach has
                // cleared mView.
                if (mView != null){
                    mView.hideProgress();
                    mView.loadSuccess(resp, 0);
                }
            }
        });
    }
    private Map<String, String> prepareCodeParam(){
        Map<String, String> params = new ParamGenerator().genTemplateParam();
        String iden = params.get("iden");
        String phone = mView.getPhone();
        params.put("mobile", phone);
        // The token is a sign over the phone number and the iden value that genTemplateParam
        // placed in the template, so it can only be computed after the template is built.
        String sign = AppUtils.getParamSign(mContext, phone, iden);
        params.put("token", sign);
        return params;
    }

    public void varifyCorrectness(){
        variModel.varifyCorrectness(prepareVariParam(), new BaseResultCallbackImpl<FindPwdVariResp>(mView){
            @Override
            public void onSuccess(FindPwdVariResp resp) {
                if (mView != null){
                    mView.hideProgress();
                    mView.loadSuccess(resp, 1);
                }
            }
        });
    }
    private Map<String, String> prepareVariParam(){
        Map<String, String> params = new ParamGenerator().genTemplateParam();
        String iden = params.get("iden");

        String phone = mView.getPhone();
        params.put("mobile", phone);
        String varicode = mView.getVaricode();
        params.put("mcode", varicode);

        String sign = AppUtils.getParamSign(mContext, phone, iden);
        params.put("token", sign);
        return params;
    }


    public void resetPwd(){
        resetModel.resetPwd(prepareFindPwdParam(), new BaseResultCallbackImpl<Object>(mView){
            @Override
            public void onSuccess(Object resp) {
                if (mView != null){
                    mView.hideProgress();
                    mView.loadSuccess(resp, 2);
                }
            }
        });
    }
    private Map<String, String> prepareFindPwdParam(){
        Map<String, String> params = new ParamGenerator().genTemplateParam();
        String iden = params.get("iden");

        String phone = mView.getPhone();
        params.put("mobile", phone);

        // getUserIdInfo is read twice, once for userid and once for key; both values come from
        // whatever the shared variModel holds when resetPwd runs.
        String userId = variModel.getUserIdInfo().userid;
        params.put("userid", userId);
        String key = variModel.getUserIdInfo().key;
        params.put("key", key);

        // The new password is hashed once, and the same hash is sent under both newpassword and
        // password.
        String pass = NativeClass.md5NoVerify(mView.getPwd());
        params.put("newpassword", pass);
        params.put("password", pass);

        String sign = AppUtils.getParamSign(mContext, phone, iden);
        params.put("token", sign);
        return params;
    }

    @Override
    public void onDetach() {
        // Clearing mView is what makes the null checks in the onSuccess callbacks ignore late
        // responses.
        mView = null;
    }
}
