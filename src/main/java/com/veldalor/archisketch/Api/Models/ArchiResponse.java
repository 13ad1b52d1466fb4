package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Plain server reply: a status (200 is success) and, on failure, an error with code and message.
 */
public class ArchiResponse {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Stays null when the reply carries no "error".
     */
    @SerializedName("error")
    @Expose
    private Error error;

    public int getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("error", error).toString();
    }

    /**
     * The "error" object, e.g. code "auth/user-not-found" with a message for the user.
     */
    public static class Error {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("message")
        @Expose
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this).append("code", code).append("message", message).toString();
        }
    }
}
