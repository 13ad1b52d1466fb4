package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Result code and message shared by the member models. Subclasses parcel these two fields first.
 */
public class BaseModel {

    @SerializedName("code")
    private String code;

    @SerializedName("code_msg")
    private String code_msg;

    public BaseModel() {
    }

    /**
     * Reads code then code_msg, the order writeToParcel writes them.
     */
    protected BaseModel(Parcel p) {
        code = p.readString();
        code_msg = p.readString();
    }

    public String getCode() {
        return code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(code_msg);
    }
}
