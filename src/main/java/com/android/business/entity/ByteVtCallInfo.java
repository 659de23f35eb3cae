/*
 * Carries a caller id, a group id and a numeric transId between Android components as a
 * Parcelable. Instances are built only from a Parcel, through CREATOR, and can then be changed
 * through the public fields or the setters.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ByteVtCallInfo implements Parcelable {

	public String callerId;
	public String groupId;
	public int transId;
	
	/**
	 * This is the only constructor, so every instance comes from a Parcel. It reads callerId,
	 * groupId and transId in that order, which is the order writeToParcel writes them.
	 */
	public ByteVtCallInfo(Parcel source){
		callerId = source.readString();
		groupId = source.readString();
		transId = source.readInt();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(callerId);
		dest.writeString(groupId);
		dest.writeInt(transId);
	}
	public String getCallerId() {
		return callerId;
	}
	
	public String getGroupId() {
		return groupId;
	}
	public int getTransId() {
		return transId;
	}
	public void setCallerId(String callerId) {
		this.callerId = callerId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setTransId(int transId) {
		this.transId = transId;
	}
	/**
	 * The Parcelable framework needs this static CREATOR. It delegates to the Parcel constructor,
	 * and newArray returns an array whose elements are all null.
	 */
	public static final Creator<ByteVtCallInfo> CREATOR = new Creator<ByteVtCallInfo>() {

		@Override
		public ByteVtCallInfo createFromParcel(Parcel source) {
			return new ByteVtCallInfo(source);
		}
		@Override
		public ByteVtCallInfo[] newArray(int size) {
			return new ByteVtCallInfo[size];
		}
	};
}
