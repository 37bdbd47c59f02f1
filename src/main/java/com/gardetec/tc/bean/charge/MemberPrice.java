/*
 * Declares no fields. It is one entry of MemberPriceWrapper's member list.
 */
package com.gardetec.tc.bean.charge;

public class MemberPrice {
}
