/*
 * Holds one image group's name and its picture string, and flattens both into a Parcel so a group
 * can be passed between Android components. galleryPicture is kept as one string; this class does
 * not split or check it.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/** One gallery image group: its name and its pictures (a comma list). */
public class GalleryImageListBean implements Parcelable {

    private String groupName = "";
    private String galleryPicture = "";

    public GalleryImageListBean() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGalleryPicture() {
        return galleryPicture;
    }

    public void setGalleryPicture(String galleryPicture) {
        this.galleryPicture = galleryPicture;
    }

    /**
     * Reads groupName and then galleryPicture, the order writeToParcel writes them; swapping
     * either side exchanges the two values.
     */
    protected GalleryImageListBean(Parcel in) {
        groupName = in.readString();
        galleryPicture = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(galleryPicture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances and arrays.
     */
    public static final Creator<GalleryImageListBean> CREATOR = new Creator<GalleryImageListBean>() {
        @Override
        public GalleryImageListBean createFromParcel(Parcel in) {
            return new GalleryImageListBean(in);
        }

        @Override
        public GalleryImageListBean[] newArray(int size) {
            return new GalleryImageListBean[size];
        }
    };
}
