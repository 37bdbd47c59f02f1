/*
 * Adds nothing to IBaseView, so the collect screen's results arrive only through loadSuccess
 * types.
 */
package com.gardetec.tc.mvp_v.personal;

import com.gardetec.tc.mvp_v.IBaseView;

public interface IPersonalCollectView extends IBaseView {
}
