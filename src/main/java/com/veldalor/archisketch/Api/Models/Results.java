/*
 * Holds the payload of a login reply, filled by Gson from the "results" object: login type, uid,
 * e-mail-verified flag, user, profile and token. Parcelling writes all six fields with writeValue
 * in declaration order, and the parcel constructor reads them back in that same order. Adding or
 * moving a field therefore means changing both methods together. The primitive fields come back
 * boxed from readValue and are unboxed by the casts.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Results implements Serializable, Parcelable
{

    /**
     * Parsed from "typ_login"; stays 0 when the reply omits it.
     */
    @SerializedName("typ_login")
    @Expose
    private int typLogin;
    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * Parsed from the reply and parcelled, unlike OauthUser's local flag, which is neither.
     */
    @SerializedName("email_verified")
    @Expose
    private boolean emailVerified;
    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("user_pf")
    @Expose
    private UserProfile userPf = null;

    @SerializedName("token")
    @Expose
    private String token;

    public final static Creator<Results> CREATOR = new Creator<Results>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Results createFromParcel(Parcel in) {
            return new Results(in);
        }

        public Results[] newArray(int size) {
            return (new Results[size]);
        }

    };
    private final static long serialVersionUID = 4099996534009622587L;

    protected Results(Parcel in) {
        // Read order is fixed as typLogin, uid, emailVerified, user, userPf, token. The int and
        // boolean casts unbox the Integer and Boolean that writeValue stored.
        this.typLogin = ((int) in.readValue((int.class.getClassLoader())));
        this.uid = ((String) in.readValue((String.class.getClassLoader())));
        this.emailVerified = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.user = ((User) in.readValue((User.class.getClassLoader())));
        this.userPf = ((UserProfile) in.readValue((UserProfile.class.getClassLoader())));
        this.token = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Results() {
    }

    public int getTypLogin() {
        return typLogin;
    }

    public void setTypLogin(int typLogin) {
        this.typLogin = typLogin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Named getUserProfile, while the setter is setUserPf; both use the same field.
     */
    public UserProfile getUserProfile() {
        return userPf;
    }

    public void setUserPf(UserProfile userPf) {
        this.userPf = userPf;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("typLogin", typLogin).append("uid", uid).append("emailVerified", emailVerified).append("user", user).append("userPf", userPf).append("token", token).toString();
    }


    /**
     * writeValue writes a type tag before each value, and readValue uses that tag to rebuild it,
     * so the order here is the parcel's layout.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(typLogin);
        dest.writeValue(uid);
        dest.writeValue(emailVerified);
        dest.writeValue(user);
        dest.writeValue(userPf);
        dest.writeValue(token);
    }

    public int describeContents() {
        return 0;
    }

}
