/*
 * Carries an OAuth account's user name and id, both of which go into JSON and into parcels, plus a
 * local e-mail-verified flag that neither carries. A static slot holds the current user.
 * getInstance returns null until setInstance or clearInstance fills it. clearInstance is called on
 * an instance but replaces the shared slot with a blank user.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OauthUser implements Serializable, Parcelable
{

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("id")
    @Expose
    private String id;
    public final static Creator<OauthUser> CREATOR = new Creator<OauthUser>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OauthUser createFromParcel(Parcel in) {
            return new OauthUser(in);
        }

        public OauthUser[] newArray(int size) {
            return (new OauthUser[size]);
        }

    }
            ;
    private final static long serialVersionUID = -168152082692108929L;
    public static OauthUser mInstance;
    /**
     * transient keeps this flag out of Java serialization, and Gson skips transient fields by
     * default. The parcel methods never write it, so it is false on any copy.
     */
    private transient boolean emailVerified = false;

    protected OauthUser(Parcel in) {
        // Order must match writeToParcel: user name first, then id.
        this.userName = ((String) in.readValue((String.class.getClassLoader())));
        this.id = ((String) in.readValue((String.class.getClassLoader())));
    }

    public OauthUser() {}

    public static OauthUser getInstance(){
        return mInstance;
    }
    public static void setInstance(OauthUser user){
        mInstance = user;
    }
    /**
     * Any existing reference to the old user keeps its data; only the shared slot moves to the
     * new, empty object.
     */
    public OauthUser clearInstance(){
        mInstance = new OauthUser();
        return mInstance;
    }

    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }
    /**
     * One-way switch: the only way back to false is a new object.
     */
    public void setEmailVerified() {
        this.emailVerified = true;
    }


    @Override
    public String toString() {
        return new ToStringBuilder(this).append("userName", userName).append("id", id).toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userName);
        dest.writeValue(id);
    }

    public int describeContents() {
        return 0;
    }

}
