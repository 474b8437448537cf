package com.zenbetra.social.been;

/** One option of the attendee filter (funding, industry or location). */
public class AttendeeFilterBeen {

    private String id = "";
    private String name = "";

    public AttendeeFilterBeen() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
