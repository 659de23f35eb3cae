/*
 * Holds the state of one call connection and passes it between Android components as a Parcelable.
 * The state covers a sequence number, audio and video session ids, a callback state code, a
 * request time, a group id, a tid, a boolean call state and a long handle. writeToParcel and the
 * Parcel constructor must agree on both the order of the fields and their widths.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallConnectInfo implements Parcelable {
	
	private int seq;
	private int audioSessionId;
	private int videoSessionId; 
	private int callbackState;
	private long requestTime;
	private String groupId;
	private int tid;
	/**
	 * Has no boolean Parcel call of its own here, so it is sent as a single byte, 1 or 0.
	 */
	private boolean callState;
	private long handle;
	
	public long getHandle() {
		return handle;
	}
	public void setHandle(long handle) {
		this.handle = handle;
	}
	public boolean isCallState() {
		return callState;
	}
	public void setCallState(boolean callState) {
		this.callState = callState;
	}
	public int getSeq() {
		return seq;
	}
	public int getAudioSessionId() {
		return audioSessionId;
	}
	public int getVideoSessionId() {
		return videoSessionId;
	}
	public int getCallbackState() {
		return callbackState;
	}
	public long getRequestTime() {
		return requestTime;
	}
	public String getGroupId() {
		return groupId;
	}
	public int getTid() {
		return tid;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public void setAudioSessionId(int audioSessionId) {
		this.audioSessionId = audioSessionId;
	}
	public void setVideoSessionId(int videoSessionId) {
		this.videoSessionId = videoSessionId;
	}
	public void setCallbackState(int callbackState) {
		this.callbackState = callbackState;
	}
	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(seq);
		dest.writeInt(audioSessionId);
		dest.writeInt(videoSessionId);
		dest.writeInt(callbackState);
		dest.writeLong(requestTime);
		dest.writeString(groupId);
		dest.writeInt(tid);
		// true is written as 1 and false as 0.
		dest.writeByte((byte) (callState ? 1 : 0));
		dest.writeLong(handle);
	}
	public CallConnectInfo(Parcel source) {
		seq = source.readInt();
		audioSessionId = source.readInt();
		videoSessionId = source.readInt();
		callbackState = source.readInt();
		requestTime = source.readLong();
		groupId = source.readString();
		tid = source.readInt();
		// Any nonzero byte reads as true, so a value of 1 round-trips back to true.
		callState = source.readByte() != 0;
		handle = source.readLong();
	}
	/**
	 * Starts with 0 for the numbers, null for groupId and false for callState, to be filled in
	 * through the setters.
	 */
	public CallConnectInfo() {
	}
	/**
	 * Rebuilds instances through the Parcel constructor. newArray returns an array whose elements
	 * are all null.
	 */
	public static final Creator<CallConnectInfo> CREATOR = new Creator<CallConnectInfo>() {
		@Override
		public CallConnectInfo createFromParcel(Parcel source) {
			return new CallConnectInfo(source);
		}
		
		@Override
		public CallConnectInfo[] newArray(int size) {
			return new CallConnectInfo[size];
		}
	};
}
