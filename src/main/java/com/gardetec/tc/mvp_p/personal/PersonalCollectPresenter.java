/*
 * Lists, deletes and opens a user's collected items, reporting each outcome to the view with a
 * tag. Each public method builds form parameters from the ParamGenerator template plus the current
 * user's id and token, read from BaseApplication at call time. It then calls PersonalCollectModel.
 * On both success and failure the callbacks hide the progress indicator and pass the tag, so the
 * view can tell which request finished.
 */
package com.gardetec.tc.mvp_p.personal;

import com.gardetec.tc.base.BaseApplication;
import com.gardetec.tc.bean.personal.CollectSubject;
import com.gardetec.tc.bean.resp.ErCollectionResp;
import com.gardetec.tc.bean.user.StorageUser;
import com.gardetec.tc.engine.ParamGenerator;
import com.gardetec.tc.mvp_m.personal.PersonalCollectModel;
import com.gardetec.tc.mvp_p.BasePresenter;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;
import com.gardetec.tc.mvp_v.personal.IPersonalCollectView;

import java.util.List;
import java.util.Map;

public class PersonalCollectPresenter extends BasePresenter<IPersonalCollectView> {

    /**
     * These tags go back to the view through loadSuccess and loadFailed; they identify which
     * request finished, not what kind of content was loaded.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_DETAIL = 2;


    PersonalCollectModel model = new PersonalCollectModel();

    /**
     * type is forwarded to the model to choose what to load, but results are always tagged
     * TYPE_LIST regardless of the type given.
     */
    public void load(int type, int page) {
        model.load(type, prepareParam(page), new BaseResultCallbackImpl<List<CollectSubject>>(mView) {
            @Override
            public void onSuccess(List<CollectSubject> list) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadSuccess(list, TYPE_LIST);
                }
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadFailed(statusCode, msg, TYPE_LIST, throwable);
                }
            }
        });
    }

    /**
     * ids is sent unchanged, so joining several ids into one string is left to the caller.
     */
    public void delete(String ids) {
        model.delete(prepareDeleteParam(ids), new BaseResultCallbackImpl<Object>(mView) {
            @Override
            public void onSuccess(Object resp) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadSuccess(resp, TYPE_DELETE);
                }
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadFailed(statusCode, msg, TYPE_DELETE, throwable);
                }
            }
        });
    }

    /**
     * stid and itemType are sent as decimal strings; for example, stid 42 and itemType 1 become
     * "42" and "1".
     */
    public void getPaperDetail(int stid, int itemType) {
        model.getPaperDetail(prepareDetailParam(stid, itemType), new BaseResultCallbackImpl<ErCollectionResp>(mView) {
            @Override
            public void onSuccess(ErCollectionResp resp) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadSuccess(resp, TYPE_DETAIL);
                }
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable throwable) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.loadFailed(statusCode, msg, TYPE_DETAIL, throwable);
                }
            }
        });
    }

    private Map<String, String> prepareParam(int page) {
        Map<String, String> params = new ParamGenerator().genTemplateParam();

        // The user is fetched on every call rather than cached, so a change of login between calls
        // shows up in the next request's userid and token.
        StorageUser user = BaseApplication.getAppContext().getUser_2();
        String userid = String.valueOf(user.getUserid());
        // page is sent as its decimal string, so page 3 becomes "3"; no bounds are checked here.
        String vpage = String.valueOf(page);
        String token = user.getToken();

        params.put("userid", userid);
        params.put("page", vpage);
        params.put("token", token);
        return params;
    }

    private Map<String, String> prepareDeleteParam(String ids) {
        Map<String, String> params = new ParamGenerator().genTemplateParam();

        StorageUser user = BaseApplication.getAppContext().getUser_2();
        String userid = String.valueOf(user.getUserid());
        String token = user.getToken();

        params.put("userid", userid);
        params.put("ids", ids);
        params.put("token", token);
        return params;
    }

    private Map<String, String> prepareDetailParam(int stid, int itemType) {
        Map<String, String> params = new ParamGenerator().genTemplateParam();

        StorageUser user = BaseApplication.getAppContext().getUser_2();
        String userid = String.valueOf(user.getUserid());
        String vitemType = String.valueOf(itemType);
        String vstid = String.valueOf(stid);
        String token = user.getToken();

        params.put("userid", userid);
        params.put("stid", vstid);
        params.put("itemtype", vitemType);
        params.put("token", token);
        return params;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Once the model is null, load, delete and getPaperDetail would throw, so this presenter
        // must not be reused after detaching.
        model = null;
    }
}
