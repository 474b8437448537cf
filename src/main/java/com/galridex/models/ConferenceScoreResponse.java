package com.galridex.models;

/**
 * Reply to a steps upload: {"code":200,"data":...}.
 */
public class ConferenceScoreResponse {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
