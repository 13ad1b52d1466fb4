/*
 * Maps a getFullUserProfile reply with Gson; IntroActivity reads results only after checking that
 * the body is present and status is 200, and otherwise leaves the user as a guest.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of getFullUserProfile: a status code plus the user and profile under "results".
 */
public class FullProfileResult {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Null when the reply carries no "results" object.
     */
    @SerializedName("results")
    @Expose
    private FullProfile results;

    public int getStatus() {
        return status;
    }

    public FullProfile getResults() {
        return results;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("results", results).toString();
    }
}
