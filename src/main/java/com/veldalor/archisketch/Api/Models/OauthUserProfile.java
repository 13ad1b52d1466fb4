/*
 * Stores an OAuth user's first and last name, serialised to JSON as "name_first" and "name_last"
 * and sent inside OauthSignUpRequest. A static slot shares one current profile. getInstance is
 * null until setInstance or clearInstance runs. clearInstance swaps in an empty profile and
 * returns it, whichever object it is called on. Parcels carry the two names in a fixed order:
 * first name, then last name.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OauthUserProfile implements Serializable, Parcelable
{

    @SerializedName("name_first")
    @Expose
    private String nameFirst;
    @SerializedName("name_last")
    @Expose
    private String nameLast;

    public final static Creator<OauthUserProfile> CREATOR = new Creator<OauthUserProfile>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OauthUserProfile createFromParcel(Parcel in) {
            return new OauthUserProfile(in);
        }

        public OauthUserProfile[] newArray(int size) {
            return (new OauthUserProfile[size]);
        }

    };
    private final static long serialVersionUID = 4240165621891530866L;
    /**
     * Public, so code can also assign it directly instead of going through setInstance.
     */
    public static OauthUserProfile mInstance;

    protected OauthUserProfile(Parcel in) {
        // Must read in the order writeToParcel writes: first name, then last name. A null written
        // by writeValue reads back as null.
        this.nameFirst = ((String) in.readValue((String.class.getClassLoader())));
        this.nameLast = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public OauthUserProfile() {
    }

    public static OauthUserProfile getInstance(){
        return mInstance;
    }
    public static void setInstance(OauthUserProfile oauthUserProfile){
        mInstance = oauthUserProfile;
    }
    /**
     * Any existing reference to the old profile keeps its names; only the shared slot points at
     * the new, empty object.
     */
    public OauthUserProfile clearInstance(){
        mInstance = new OauthUserProfile();
        return mInstance;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public String getNameLast() {
        return nameLast;
    }

    public void setNameLast(String nameLast) {
        this.nameLast = nameLast;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("nameFirst", nameFirst).append("nameLast", nameLast).toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(nameFirst);
        dest.writeValue(nameLast);
    }

    public int describeContents() {
        return 0;
    }

}
