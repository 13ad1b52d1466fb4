/*
 * Request body for the OAuth login call. It carries an account id, a provider uid, a token and a
 * login-type code, with client defaulting to "app". It is Parcelable so it can be handed between
 * screens. The parcel layout is id, type, uid, client, token, and the read constructor mirrors
 * that order exactly.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OauthSignInRequest implements Serializable, Parcelable
{


    @SerializedName("typ_login")
    @Expose
    private int typ_login = 1;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("uid")
    @Expose
    private String uid;

    @SerializedName("client")
    @Expose
    private String client = "app";

    @SerializedName("token")
    @Expose
    private String token;

    public final static Creator<OauthSignInRequest> CREATOR = new Creator<OauthSignInRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OauthSignInRequest createFromParcel(Parcel in) {
            return new OauthSignInRequest(in);
        }

        public OauthSignInRequest[] newArray(int size) {
            return (new OauthSignInRequest[size]);
        }

    };

    protected OauthSignInRequest(Parcel in)
    {
        this.id = in.readString();
        this.typ_login = in.readInt();
        this.uid = in.readString();
        // Client is restored from the parcel rather than reset to "app", so whatever value was
        // written comes back unchanged.
        this.client = in.readString();
        this.token = in.readString();
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public OauthSignInRequest() {
    }

    /**
     * Leaves client at its field default of "app".
     */
    public OauthSignInRequest(String id, int typ_login, String uid, String token) {
        super();
        this.id = id;
        this.typ_login = typ_login;
        this.uid = uid;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads and writes the field serialised as "token"; the JSON key does not follow the method
     * name.
     */
    public String getIdToken() { return token;}

    public void setIdToken(String idToken) { this.token = idToken;}


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(typ_login);
        dest.writeString(uid);
        dest.writeString(client);
        dest.writeString(token);
    }

    public int describeContents() {
        return 0;
    }

}
