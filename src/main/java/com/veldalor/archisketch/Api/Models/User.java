/*
 * Holds one account record whose fields Gson maps to JSON keys, plus a single shared instance in
 * the public static mInstance that any caller can read, replace or reset. The same fields pass
 * between Android components through writeToParcel and the Parcel constructor, which must handle
 * them in the same order. A separate email-verified flag lives only in memory and starts false on
 * each new object.
 */
package com.veldalor.archisketch.Api.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class User implements Serializable, Parcelable
{
	private final static long serialVersionUID = -168152082692108929L;
	/**
	 * Shared current user; it stays null until setInstance or clearInstance assigns it, so
	 * getInstance may return null.
	 */
	public static User mInstance;
	@SerializedName("pid_user")
	@Expose
	private int pidUser;
	@SerializedName("user_name")
	@Expose
	private String userName;
	@SerializedName("user_type")
	@Expose
	private int userType;
	@SerializedName("uri_user")
	@Expose
	private String uriUser;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("date_update")
	@Expose
	private String dateUpdate;
	@SerializedName("date_creation")
	@Expose
	private String dateCreation;

	public static User getInstance()
	{
		return mInstance;
	}

	public static void setInstance(User userInstance)
	{
		mInstance = userInstance;
	}

	/**
	 * Although this is an instance method, it swaps the static slot for a new blank User and
	 * returns that object; the receiver keeps its own fields.
	 */
	public User clearInstance()
	{
		mInstance = new User();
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

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public int getUserType()
	{
		return userType;
	}

	public void setUserType(int userType)
	{
		this.userType = userType;
	}

	public String getUriUser()
	{
		return uriUser;
	}

	public void setUriUser(String uriUser)
	{
		this.uriUser = uriUser;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDateUpdate()
	{
		return dateUpdate;
	}

	public void setDateUpdate(String dateUpdate)
	{
		this.dateUpdate = dateUpdate;
	}

	public String getDateCreation()
	{
		return dateCreation;
	}

	public void setDateCreation(String dateCreation)
	{
		this.dateCreation = dateCreation;
	}

	// Local state only; not serialized or parcelled.
	private transient boolean emailVerified;

    public User()
	{
		this.emailVerified = false;
	}

	public boolean isEmailVerified()
	{
		return emailVerified;
	}
	/**
	 * Takes no argument and can only set the flag to true; a User goes back to false only by being
	 * replaced with a new object, for example through clearInstance.
	 */
	public void setEmailVerified()
	{
		this.emailVerified = true;
	}

	/**
	 * Gets the string representation
	 *
	 * @return string representation
	 */
	public String toString()
	{
		return (new ToStringBuilder(this)).append("pidUser", pidUser).append("userName", userName).append
				("userType", userType).append("uriUser", uriUser).append("id", id).append("dateUpdate",
				dateUpdate).append("dateCreation", dateCreation).toString();
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel wrote them: pidUser, userName,
	 * userType, uriUser, id, dateUpdate, dateCreation. Each int cast unboxes the Integer that
	 * writeValue stored.
	 */
	protected User(Parcel in)
	{
		this.pidUser = ((int) in.readValue(int.class.getClassLoader()));
		this.userName = ((String) in.readValue(String.class.getClassLoader()));
		this.userType = ((int) in.readValue(int.class.getClassLoader()));
		this.uriUser = ((String) in.readValue(String.class.getClassLoader()));
		this.id = ((String) in.readValue(String.class.getClassLoader()));
		this.dateUpdate = ((String) in.readValue(String.class.getClassLoader()));
		this.dateCreation = ((String) in.readValue(String.class.getClassLoader()));
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>()
	{
		@Override
		public User createFromParcel(Parcel in)
		{
			return new User(in);
		}

		@Override
		public User[] newArray(int size)
		{
			return new User[size];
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
		// writeValue writes a type tag before each value, so null strings come back as null. A new
		// field must be added here and in the Parcel constructor at the same position.
		out.writeValue(pidUser);
		out.writeValue(userName);
		out.writeValue(userType);
		out.writeValue(uriUser);
		out.writeValue(id);
		out.writeValue(dateUpdate);
		out.writeValue(dateCreation);
	}
}
