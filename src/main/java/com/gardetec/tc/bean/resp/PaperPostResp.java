/*
 * Declares no fields. Each answer-card post in ModelsTest parses into one.
 */
package com.gardetec.tc.bean.resp;

public class PaperPostResp {
}
