package com.galridex.models;

/**
 * Reply to the conference settings request: {"code":200,"data":{...}}.
 */
public class ConferenceDateResponse {

    private int code;
    private ConferenceDateData data;

    public int getCode() {
        return code;
    }

    public ConferenceDateData getData() {
        return data;
    }
}
