package com.zenbetra.social.been;

/** The side-bar data handed to SideBarDataAsync listeners. */
public class SideBarInfo {


    public SideBarInfo() {
    }

}
