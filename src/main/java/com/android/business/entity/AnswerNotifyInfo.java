/*
 * Holds the details of an answered-call notification so they can pass between Android components
 * as a Parcelable. The fields are a user id, call and audio types, audio and video session ids and
 * ports, a transfer number, audio bit and sample rate, an RTP server address with its audio and
 * video ports, and call, dialog and cmd ids. An instance is filled through the setters or rebuilt
 * from a Parcel by CREATOR. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel stores values by position, not by name.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerNotifyInfo implements Parcelable {

	private String userId;
	private int callType;
	private int audioType;
	private int audioSessionID;
	private int videoSessionID;
	private int audioPort;
	private int videoPort;
	private String transferNum;
	private int audioBit;
	private int sampleRate;
	private String rtpServIP;
	private int rtpAPort;
	private int rtpVPort;
	private int callId;
	private int dlgId;
	private int cmd;
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: userId, callType,
	 * audioType, audioSessionID, videoSessionID, audioPort, videoPort, transferNum, audioBit,
	 * sampleRate, rtpServIP, rtpAPort, rtpVPort, callId, dlgId, cmd. If one side is reordered, or
	 * a field is added to only one side, every later read takes the wrong value.
	 */
	public AnswerNotifyInfo(Parcel source){
		userId = source.readString();
		callType = source.readInt();
		audioType = source.readInt();
		audioSessionID = source.readInt();
		videoSessionID = source.readInt();
		audioPort = source.readInt();
		videoPort = source.readInt();
		transferNum = source.readString();
		audioBit = source.readInt();
		sampleRate = source.readInt();
		rtpServIP = source.readString();
		rtpAPort = source.readInt();
		rtpVPort = source.readInt();
		callId = source.readInt();
		dlgId = source.readInt();
		cmd = source.readInt();
	}
	/**
	 * Leaves the three strings null and every int 0 until the setters fill them in.
	 */
	public AnswerNotifyInfo(){
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeInt(callType);
		dest.writeInt(audioType);
		dest.writeInt(audioSessionID);
		dest.writeInt(videoSessionID);
		dest.writeInt(audioPort);
		dest.writeInt(videoPort);
		dest.writeString(transferNum);
		dest.writeInt(audioBit);
		dest.writeInt(sampleRate);
		dest.writeString(rtpServIP);
		dest.writeInt(rtpAPort);
		dest.writeInt(rtpVPort);
		dest.writeInt(callId);
		dest.writeInt(dlgId);
		dest.writeInt(cmd);
	}
	
	public int getAudioBit() {
		return audioBit;
	}
	public int getAudioPort() {
		return audioPort;
	}
	public int getAudioSessionID() {
		return audioSessionID;
	}
	public int getAudioType() {
		return audioType;
	}


	public int getCallId() {
		return callId;
	}
	public int getCallType() {
		return callType;
	}
	public int getCmd() {
		return cmd;
	}
	public int getDlgId() {
		return dlgId;
	}
	public int getRtpAPort() {
		return rtpAPort;
	}
	public String getRtpServIP() {
		return rtpServIP;
	}
	public int getRtpVPort() {
		return rtpVPort;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public String getTransferNum() {
		return transferNum;
	}

	public String getUserId() {
		return userId;
	}

	public int getVideoPort() {
		return videoPort;
	}

	public int getVideoSessionID() {
		return videoSessionID;
	}

	public void setAudioBit(int audioBit) {
		this.audioBit = audioBit;
	}

	public void setAudioPort(int audioPort) {
		this.audioPort = audioPort;
	}

	public void setAudioSessionID(int audioSessionID) {
		this.audioSessionID = audioSessionID;
	}

	public void setAudioType(int audioType) {
		this.audioType = audioType;
	}

	public void setCallId(int callId) {
		this.callId = callId;
	}
	public void setCallType(int callType) {
		this.callType = callType;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public void setDlgId(int dlgId) {
		this.dlgId = dlgId;
	}

	public void setRtpAPort(int rtpAPort) {
		this.rtpAPort = rtpAPort;
	}

	public void setRtpServIP(String rtpServIP) {
		this.rtpServIP = rtpServIP;
	}

	public void setRtpVPort(int rtpVPort) {
		this.rtpVPort = rtpVPort;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setTransferNum(String transferNum) {
		this.transferNum = transferNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoPort(int videoPort) {
		this.videoPort = videoPort;
	}

	public void setVideoSessionID(int videoSessionID) {
		this.videoSessionID = videoSessionID;
	}

	/**
	 * The Parcelable framework needs this static CREATOR. createFromParcel hands the Parcel to the
	 * reading constructor, and newArray returns an array of the requested size with every element
	 * null.
	 */
	public static final Creator<AnswerNotifyInfo> CREATOR = new Creator<AnswerNotifyInfo>() {

		@Override
		public AnswerNotifyInfo createFromParcel(Parcel source) {
			return new AnswerNotifyInfo(source);
		}
		@Override
		public AnswerNotifyInfo[] newArray(int size) {
			return new AnswerNotifyInfo[size];
		}
	};
}
