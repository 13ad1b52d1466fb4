package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response envelope for sign-in. Gson fills status and results from the JSON keys named in the
 * annotations.
 */
public class SignInResult implements Serializable, Parcelable
{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private final static long serialVersionUID = -233602549487285000L;
	@SerializedName("status")
	@Expose
	private int status;
	@SerializedName("results")
	@Expose
	private Results results;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public Results getResults()
	{
		return results;
	}

	public void setResults(Results results)
	{
		this.results = results;
	}

	/**
	 * Gets the string representation
	 *
	 * @return string representation
	 */
	public String toString()
	{
		return (new ToStringBuilder(this)).append("status", status).append("results", results).toString();
	}

	/**
	 * Fields must be read in the same order writeToParcel writes them. status was written boxed,
	 * so it reads back as an Integer and unboxes to int.
	 */
	protected SignInResult(Parcel in)
	{
		this.status = ((int) in.readValue(int.class.getClassLoader()));
		this.results = ((Results) in.readValue(Results.class.getClassLoader()));
	}

	public static final Creator<SignInResult> CREATOR = new Creator<SignInResult>()
	{
		@Override
		public SignInResult createFromParcel(Parcel in)
		{
			return new SignInResult(in);
		}

		@Override
		public SignInResult[] newArray(int size)
		{
			return new SignInResult[size];
		}
	};

	/**
	 * @return
	 * 		  A constant indicating the kinds of Parcelable objects
	 * 		contained in the parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * @param   out
	 *          The Parcel in which the object should be written.
	 * @param   flags
	 *          Additional flags about how the object should be written.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeValue(status);
		out.writeValue(results);
	}

	public SignInResult()
	{
	}
}
