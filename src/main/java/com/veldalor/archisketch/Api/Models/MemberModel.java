/*
 * Keeps member account fields mapped to their JSON names, plus a process-wide static slot for the
 * current member. getInstance returns null until setInstance or clear has run. When parcelled,
 * only the superclass state, the id and the password are written; the other fields come back null
 * after crossing a parcel.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberModel extends BaseModel implements Parcelable {

    @SerializedName("id")
    private String member_id;

    @SerializedName("pw")
    private String member_pw;

    @SerializedName("email")
    private String member_email;

    @SerializedName("name_last")
    private String member_lastName;

    @SerializedName("name_first")
    private String member_firstName;

    @SerializedName("occupation")
    private String member_job;

    @SerializedName("country")
    private String member_country;

    @SerializedName("homepage")
    private String member_homepage;

    @SerializedName("introduce")
    private String member_intro;

    public static MemberModel mInstance;

    public static MemberModel getInstance(){
        return mInstance;
    }

    /**
     * This is an instance method, but it resets the shared static slot. Calling it on any model
     * replaces what getInstance returns and hands back the new, empty model.
     */
    public MemberModel clear(){
        mInstance = new MemberModel();
        return mInstance;
    }

    public static void setInstance(MemberModel memberModel){
        mInstance = memberModel;
    }

    public MemberModel(){
    }

    /**
     * Reads in the order writeToParcel wrote: superclass data first, then id, then password.
     */
    protected MemberModel(Parcel p){
        super(p);
        member_id = p.readString();
        member_pw = p.readString();
    }

    public String getMemberID() {
        return member_id;
    }

    public void setMemberID(String member_id) {
        this.member_id = member_id;
    }

    public String getMemberPW() {
        return member_pw;
    }

    public void setMemberPW(String member_pw) {
        this.member_pw = member_pw;
    }

    public final static Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel source) {
            return new MemberModel(source);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the own fields, so that the parcel constructor's super(p) finds the
        // superclass data at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(member_id);
        dest.writeString(member_pw);
    }

    @Override
    public int describeContents() {
        return 0;
    }




}
