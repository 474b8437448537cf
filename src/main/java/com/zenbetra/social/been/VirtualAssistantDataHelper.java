/*
 * One message row of the virtual assistant chat: an id and a content type as ints, and the text,
 * state, time, sender, size, owning user and HTML flag as Strings. The Strings start as "" and the
 * ints as 0. Each value is stored and returned unchanged, with no parsing of the size or the time.
 */
package com.zenbetra.social.been;

/** One row of the virtual assistant chat. */
public class VirtualAssistantDataHelper {

    /**
     * Row id: it can be set but has no getter, so it can't be read back from this object.
     */
    private int id;
    private int content_type;
    private String msg = "";
    private String state = "";
    private String time = "";
    private String sender = "";
    /**
     * Height and width are kept as text, so a caller that needs numbers has to parse them itself.
     */
    private String height = "";
    private String width = "";
    private String user_id = "";
    /**
     * Marks whether msg holds HTML, as text; it is not interpreted here.
     */
    private String is_html = "";

    public VirtualAssistantDataHelper() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_html() {
        return is_html;
    }

    public void setIs_html(String is_html) {
        this.is_html = is_html;
    }

}
