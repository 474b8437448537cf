package com.galridex.models;

/**
 * Reply to a sightings upload: {"code":200,"data":...}.
 */
public class ConferanceDataResponse {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
