/*
 * Holds a user record together with its profile, as Gson parses them from the user-detail reply.
 * It can also be passed between Android components as a Parcelable. writeToParcel stores both
 * fields with writeValue and the parcel constructor reads them back in the same order, so the two
 * methods must change together.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FullProfile implements Serializable, Parcelable
{

    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_pf")
    @Expose
    private UserProfile userPf;
    public final static Creator<FullProfile> CREATOR = new Creator<FullProfile>() {


        @SuppressWarnings({
                "unchecked"
        })
        public FullProfile createFromParcel(Parcel in) {
            return new FullProfile(in);
        }

        public FullProfile[] newArray(int size) {
            return (new FullProfile[size]);
        }

    };

    protected FullProfile(Parcel in) {
        // Order must match writeToParcel: user first, then profile. The class loaders let
        // readValue rebuild the nested objects.
        this.user = ((User) in.readValue((User.class.getClassLoader())));
        this.userPf = ((UserProfile) in.readValue((UserProfile.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public FullProfile() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserProfile getUserProfile() {
        return userPf;
    }

    /**
     * Named setUserPf, while the matching getter is getUserProfile; both use the same field.
     */
    public void setUserPf(UserProfile userPf) {
        this.userPf = userPf;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("user", user).append("userPf", userPf).toString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null field is carried across and
        // read back as null.
        dest.writeValue(user);
        dest.writeValue(userPf);
    }

    public int describeContents() {
        return 0;
    }

}
