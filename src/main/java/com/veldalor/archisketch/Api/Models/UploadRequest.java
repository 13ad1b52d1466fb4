/*
 * Built once per upload and turned into JSON by Gson under the serialized names; it has no
 * getters, so the fields are read only through serialization. The Expose marks also let the fields
 * through a Gson set to skip unannotated fields.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for uploadFloorplan: the owner's pid and one saved floor plan.
 */
public class UploadRequest {

    @SerializedName("pid_user")
    @Expose
    private int pidUser;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * One image only; no thumbnail is sent.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("data_captured")
    @Expose
    private String dataCaptured;
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("date_updated")
    @Expose
    private String dateUpdated;

    public UploadRequest(int pidUser, String title, String image, String dataCaptured, String dateCreated, String dateUpdated) {
        this.pidUser = pidUser;
        this.title = title;
        this.image = image;
        this.dataCaptured = dataCaptured;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
    }
}
