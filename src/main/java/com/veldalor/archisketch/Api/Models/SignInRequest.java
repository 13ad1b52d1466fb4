package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * E-mail and password as typed. Sent as the body of verifyEmail and passed between screens as the
 * "login_info" extra.
 */
public class SignInRequest implements Serializable, Parcelable
{

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("pw")
    @Expose
    private String pw;

    public final static Creator<SignInRequest> CREATOR = new Creator<SignInRequest>() {

        public SignInRequest createFromParcel(Parcel in) {
            return new SignInRequest(in);
        }

        public SignInRequest[] newArray(int size) {
            return (new SignInRequest[size]);
        }

    };

    /**
     * Reads id then pw, the order writeToParcel writes them.
     */
    protected SignInRequest(Parcel in) {
        this.id = in.readString();
        this.pw = in.readString();
    }

    public SignInRequest(String id, String pw) {
        super();
        this.id = id;
        this.pw = pw;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pw);
    }

    public int describeContents() {
        return 0;
    }

}
