/*
 * Holds the OAuth login reply as Gson parses it: a numeric status and a nested Results that
 * carries the user, profile and token. It can also travel through a Parcel. writeValue boxes
 * status to an Integer and the read constructor unboxes it again, reading status before results,
 * in the same order they are written.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OauthSignInResult implements Serializable, Parcelable
{

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("results")
    @Expose
    private Results results;
    public final static Creator<OauthSignInResult> CREATOR = new Creator<OauthSignInResult>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OauthSignInResult createFromParcel(Parcel in) {
            return new OauthSignInResult(in);
        }

        public OauthSignInResult[] newArray(int size) {
            return (new OauthSignInResult[size]);
        }

    }
            ;
    /**
     * Fixes the Java serialization identity, so serialized copies stay readable while the fields
     * remain compatible.
     */
    private final static long serialVersionUID = -233602549487285000L;

    protected OauthSignInResult(Parcel in) {
        // readValue returns an Integer that this cast unboxes. It relies on status having been
        // written first.
        this.status = ((int) in.readValue((int.class.getClassLoader())));
        this.results = ((Results) in.readValue((Results.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public OauthSignInResult() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("results", results).toString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(results);
    }

    public int describeContents() {
        return 0;
    }

}
