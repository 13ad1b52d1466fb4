/*
 * Holds a user's profile fields, which Gson maps to JSON keys, plus one shared instance in the
 * public static mInstance. Objects pass between Android components through writeToParcel and the
 * Parcel constructor, which write and read the eleven fields in one fixed order. equals compares
 * all eleven fields and hashCode is built from the same set, so equal profiles behave alike in
 * hash-based collections. clone returns a field-by-field copy of the object.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UserProfile implements Serializable, Parcelable, Cloneable
{
	private final static long serialVersionUID = 4240165621891530866L;
	/**
	 * Log tag for the messages that equals writes.
	 */
	private final static String TAG = "UserProfile";
	/**
	 * Shared current profile; it is null until setInstance or clearInstance assigns it.
	 */
	public static UserProfile mInstance;
	@SerializedName("pid_user")
	@Expose
	private int pidUser;
	@SerializedName("uri_user")
	@Expose
	private String uriUser;
	@SerializedName("occupation")
	@Expose
	private int occupation;
	@SerializedName("name_first")
	@Expose
	private String nameFirst;
	@SerializedName("name_last")
	@Expose
	private String nameLast;
	@SerializedName("lv_mem")
	@Expose
	private String lvMem;
	@SerializedName("country")
	@Expose
	private String country;
	@SerializedName("ctg_country")
	@Expose
	private int ctgCountry;
	@SerializedName("back_uri")
	@Expose
	private String backUri;
	@SerializedName("homepage")
	@Expose
	private String homepage;
	@SerializedName("introduce")
	@Expose
	private String introduce;

	public static UserProfile getInstance()
	{
		return mInstance;
	}

	public static void setInstance(UserProfile userProfileInstance)
	{
		mInstance = userProfileInstance;

	}

	/**
	 * Replaces the static slot with a blank profile (ints 0, strings null) and returns it; the
	 * object this is called on is not changed.
	 */
	public UserProfile clearInstance()
	{
		mInstance = new UserProfile();
		return mInstance;
	}

	public int getPidUser()
	{
		return pidUser;
	}

	public void setPidUser(int pidUser)
	{
		this.pidUser = pidUser;
	}

	public String getUriUser()
	{
		return uriUser;
	}

	public void setUriUser(String uriUser)
	{
		this.uriUser = uriUser;
	}

	public int getOccupation()
	{
		return occupation;
	}

	public void setOccupation(int occupation)
	{
		this.occupation = occupation;
	}

	public String getNameFirst()
	{
		return nameFirst;
	}

	public void setNameFirst(String nameFirst)
	{
		this.nameFirst = nameFirst;
	}

	public String getNameLast()
	{
		return nameLast;
	}

	public void setNameLast(String nameLast)
	{
		this.nameLast = nameLast;
	}

	public String getLvMem()
	{
		return lvMem;
	}

	public void setLvMem(String lvMem)
	{
		this.lvMem = lvMem;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public int getCtgCountry()
	{
		return ctgCountry;
	}

	public void setCtgCountry(int ctgCountry)
	{
		this.ctgCountry = ctgCountry;
	}

	public String getBackUri()
	{
		return backUri;
	}

	public void setBackUri(String backUri)
	{
		this.backUri = backUri;
	}

	public String getHomepage()
	{
		return homepage;
	}

	public void setHomepage(String homepage)
	{
		this.homepage = homepage;
	}

	public String getIntroduce()
	{
		return introduce;
	}

	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}

	public UserProfile()
	{
	}

	/**
	 * Gets the string representation
	 *
	 * @return string representation
	 */
	public String toString()
	{
		// Lists the eleven data fields; mInstance is static and so is left out.
		return (new ToStringBuilder(this)).append("pidUser", pidUser).append("uriUser", uriUser).append
				("occupation", occupation).append("nameFirst", nameFirst).append("nameLast", nameLast).append
				("lvMem", lvMem).append("country", country).append("ctgCountry", ctgCountry).append
				("backUri", backUri).append("homepage", homepage).append("introduce", introduce).toString();
	}

	/**
	 * The field order here must mirror writeToParcel one for one. If it does not, a String lands
	 * in an int cast or every later field shifts by one. Each int cast unboxes the Integer that
	 * writeValue stored.
	 */
	protected UserProfile(Parcel in)
	{
		this.pidUser = ((int) in.readValue(int.class.getClassLoader()));
		this.uriUser = ((String) in.readValue(String.class.getClassLoader()));
		this.occupation = ((int) in.readValue(int.class.getClassLoader()));
		this.nameFirst = ((String) in.readValue(String.class.getClassLoader()));
		this.nameLast = ((String) in.readValue(String.class.getClassLoader()));
		this.lvMem = ((String) in.readValue(String.class.getClassLoader()));
		this.country = ((String) in.readValue(String.class.getClassLoader()));
		this.ctgCountry = ((int) in.readValue(int.class.getClassLoader()));
		this.backUri = ((String) in.readValue(String.class.getClassLoader()));
		this.homepage = ((String) in.readValue(String.class.getClassLoader()));
		this.introduce = ((String) in.readValue(String.class.getClassLoader()));
	}

	public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>()
	{
		@Override
		public UserProfile createFromParcel(Parcel in)
		{
			return new UserProfile(in);
		}

		@Override
		public UserProfile[] newArray(int size)
		{
			return new UserProfile[size];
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
		// Writes in the order pidUser, uriUser, occupation, nameFirst, nameLast, lvMem, country,
		// ctgCountry, backUri, homepage, introduce. writeValue tags each value with its type, so
		// null strings survive the round trip.
		out.writeValue(pidUser);
		out.writeValue(uriUser);
		out.writeValue(occupation);
		out.writeValue(nameFirst);
		out.writeValue(nameLast);
		out.writeValue(lvMem);
		out.writeValue(country);
		out.writeValue(ctgCountry);
		out.writeValue(backUri);
		out.writeValue(homepage);
		out.writeValue(introduce);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A. Check whether the compared object is this object.
		if(this == obj)
		{
			Log.i(TAG, "Exactly the same Object");
			return true;
		}
		// B. Check whether the compared object is null or of another class.
		if(obj == null || getClass() != obj.getClass())
		{
			// Because this uses getClass rather than instanceof, a subclass instance never equals
			// a plain UserProfile, which keeps equals symmetric.
			Log.i(TAG, "Different Class or comparing to a null object");
			return false;
		}

		// C. Check whether the data fields of the two objects are the same.
		UserProfile userProfile = (UserProfile) obj;

		// True only when all eleven fields match: ints by value, strings by content (null equals null).
		return !(pidUser != userProfile.pidUser || !Objects.equals(uriUser, userProfile.uriUser) || occupation != userProfile
				.occupation || !Objects.equals(nameFirst, userProfile.nameFirst) || !Objects.equals(nameLast, userProfile.nameLast)
				|| !Objects.equals(lvMem, userProfile.lvMem) || !Objects.equals(country, userProfile.country) || ctgCountry !=
				userProfile.ctgCountry || !Objects.equals(backUri, userProfile.backUri) || !Objects.equals(homepage, userProfile
				.homepage) || !Objects.equals(introduce, userProfile.introduce));
	}

	/**
	 * From the same eleven fields as equals, so equal profiles hash alike.
	 */
	@Override
	public int hashCode()
	{
		// Objects.hash boxes the values into an array and combines them, and a null string
		// contributes 0. This matches equals, which treats two null strings as equal.
		return Objects.hash(pidUser, uriUser, occupation, nameFirst, nameLast, lvMem, country, ctgCountry, backUri,
				homepage, introduce);
	}

	@Override
	public Object clone()
	{
		// super.clone copies every field by value, so the original and the copy share the same
		// String objects. Strings are immutable, so setting a field on the copy leaves the
		// original unchanged.
		Object cloneResult = null;
		try
		{
			cloneResult = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			// The class implements Cloneable, so Object.clone does not throw here; if it ever did,
			// the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		// The result is typed as Object, so callers must cast it to UserProfile.
		return cloneResult;
	}
}
