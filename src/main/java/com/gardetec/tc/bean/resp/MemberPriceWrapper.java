/*
 * Gson fills member with MemberPrice entries from the key of the same name.
 */
package com.gardetec.tc.bean.resp;

import com.gardetec.tc.bean.charge.MemberPrice;

import java.util.List;

public class MemberPriceWrapper {
    public List<MemberPrice> member;
}
