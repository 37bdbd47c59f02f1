/*
 * Supplies the stored signed-in user and the new password text for a password change.
 */
package com.gardetec.tc.mvp_v.personal;

import com.gardetec.tc.bean.user.StorageUser;
import com.gardetec.tc.mvp_v.IBaseView;

public interface IModifyPwdView extends IBaseView {
    StorageUser getUser_2();

    String getNewPwd();
}
