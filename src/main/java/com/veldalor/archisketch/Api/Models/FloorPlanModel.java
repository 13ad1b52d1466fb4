/*
 * Holds one floor plan as six strings and carries it between screens as a Parcelable, for example
 * as EditorActivity's "floorplan_info" extra. The parcel constructor and writeToParcel pair up
 * field by field, and CREATOR is what the framework uses to rebuild the object on the receiving
 * side.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the Floorplans table. Images are Base64 text; a model with a null title stands for
 * the empty list.
 */
public class FloorPlanModel implements Parcelable {

    private String title;
    private String image;
    private String thumbnail;
    /**
     * The plan data that EditorActivity hands unchanged to the editor page when it initializes the
     * WebView.
     */
    private String dataCaptured;
    private String dateCreated;
    private String dateModified;

    public FloorPlanModel() {
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected FloorPlanModel(Parcel in) {
        title = in.readString();
        image = in.readString();
        thumbnail = in.readString();
        dataCaptured = in.readString();
        dateCreated = in.readString();
        dateModified = in.readString();
    }

    /**
     * Parcelable requires this public static field to be named CREATOR; renaming it breaks
     * unparceling.
     */
    public final static Creator<FloorPlanModel> CREATOR = new Creator<FloorPlanModel>() {
        @Override
        public FloorPlanModel createFromParcel(Parcel source) {
            return new FloorPlanModel(source);
        }

        @Override
        public FloorPlanModel[] newArray(int size) {
            return new FloorPlanModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDataCaptured() {
        return dataCaptured;
    }

    public void setDataCaptured(String dataCaptured) {
        this.dataCaptured = dataCaptured;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so a null title survives the
        // trip and the empty-list marker is kept.
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(thumbnail);
        dest.writeString(dataCaptured);
        dest.writeString(dateCreated);
        dest.writeString(dateModified);
    }

    @Override
    public int describeContents() {
        // 0, as nothing here holds a file descriptor.
        return 0;
    }
}
