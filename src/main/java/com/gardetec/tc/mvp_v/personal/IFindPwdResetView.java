/*
 * Supplies the phone, varicode and pwd texts that the reset screen's fields hold.
 */
package com.gardetec.tc.mvp_v.personal;

import com.gardetec.tc.mvp_v.IBaseView;

public interface IFindPwdResetView extends IBaseView {
    String getPhone();

    String getVaricode();

    String getPwd();
}
