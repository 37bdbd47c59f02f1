package com.gardetec.tc.engine;

import java.util.HashMap;
import java.util.Map;

public class ParamGenerator {
    /**
     * A fresh map of the fields every request carries; iden tells the requests apart and goes
     * into their sign.
     */
    public Map<String, String> genTemplateParam() {
        Map<String, String> params = new HashMap<>();
        params.put("GlobalAppType", "110");
        params.put("iden", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
