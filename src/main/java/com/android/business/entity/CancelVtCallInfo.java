/*
 * Carries the details of a cancelled call as a Parcelable: a user id, audio and video session ids,
 * a call id and a dialog id. There is no no-argument constructor, so instances come only from a
 * Parcel through CREATOR. After that, the setters can change the values.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelVtCallInfo implements Parcelable {
	
	private String userId;
	private int audioSessionId;
	private int videoSessionId;
	private int callId;
	private int dlgId;
	
	
	/**
	 * Reads userId first, then audioSessionId, videoSessionId, callId and dlgId. writeToParcel
	 * writes them in this same order.
	 */
	public CancelVtCallInfo(Parcel source){
		userId = source.readString();
		audioSessionId = source.readInt();
		videoSessionId = source.readInt();
		callId = source.readInt();
		dlgId = source.readInt();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeInt(audioSessionId);
		dest.writeInt(videoSessionId);
		dest.writeInt(callId);
		dest.writeInt(dlgId);
	}
	public int getAudioSessionId() {
		return audioSessionId;
	}
	public int getCallId() {
		return callId;
	}
	public int getDlgId() {
		return dlgId;
	}
	public String getUserId() {
		return userId;
	}
	public int getVideoSessionId() {
		return videoSessionId;
	}
	public void setAudioSessionId(int audioSessionId) {
		this.audioSessionId = audioSessionId;
	}
	public void setCallId(int callId) {
		this.callId = callId;
	}
	public void setDlgId(int dlgId) {
		this.dlgId = dlgId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVideoSessionId(int videoSessionId) {
		this.videoSessionId = videoSessionId;
	}
	/**
	 * The Parcelable framework needs this static CREATOR. createFromParcel builds an instance from
	 * the Parcel, and newArray returns an array whose elements are all null.
	 */
	public static final Creator<CancelVtCallInfo> CREATOR = new Creator<CancelVtCallInfo>() {

		@Override
		public CancelVtCallInfo createFromParcel(Parcel source) {
			return new CancelVtCallInfo(source);
		}
		@Override
		public CancelVtCallInfo[] newArray(int size) {
			return new CancelVtCallInfo[size];
		}
	};
}
