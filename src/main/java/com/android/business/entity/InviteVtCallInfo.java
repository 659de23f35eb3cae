/*
 * Carries the parameters of one video-talk call invitation and moves them between Android
 * components as a Parcelable. The parameters are the call type, server-assigned user id, RTP
 * server address and ports, audio format, call, dialog and tid numbers, and local audio and video
 * session and port values. writeToParcel and the Parcel constructor are a pair that must write and
 * read the fifteen fields in exactly the same order. CREATOR is the hook the platform uses to
 * reach that constructor.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteVtCallInfo implements Parcelable
{
    private int callType;					///< 呼叫类型  值参考xs_vt_ice_server
    private String userId;					///< 服务器分配的ID
    private String rtpServerIP;			    ///< 服务器IP
    private int    rtpAPort;				///< 音频RTP端口
    /**
     * Unlike the other fields this one is public, so it can be read and written directly as well
     * as through getRtpVPort and setRtpVPort.
     */
    public  int    rtpVPort;				///< 视频RTP端口
    private int    audioType;				///< 音频类型(PCMU(1)或G729(2)或G711A(3))
    private int    audioBit;				///< 位宽(8位或16位)
    private int    sampleRate;				///< 采样率8000
    private int    callId;					///< 会话ID
    private int    dlgId;					///< 呼叫ID
    private int    tid;						///< 用户
    private int audioSession;
    private int audioLocalPort;
    private int videoSession;
    private int videoLocalPort;

    /**
     * Empty constructor for filling an invitation through the setters before it is parceled; all
     * ints start at 0 and both strings at null.
     */
    public InviteVtCallInfo()
    {
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, with the two strings coming right after callType.
        // Adding or moving a field means changing the Parcel constructor at the same position, or
        // every later value lands in the wrong field.
        dest.writeInt(callType);
        dest.writeString(userId);
        dest.writeString(rtpServerIP);
        dest.writeInt(rtpAPort);
        dest.writeInt(rtpVPort);
        dest.writeInt(audioType);
        dest.writeInt(audioBit);
        dest.writeInt(sampleRate);
        dest.writeInt(callId);
        dest.writeInt(dlgId);
        dest.writeInt(tid);
        dest.writeInt(audioSession);
        dest.writeInt(audioLocalPort);
        dest.writeInt(videoSession);
        dest.writeInt(videoLocalPort);
    }

    public InviteVtCallInfo(Parcel in) {
        // Reads back in the order writeToParcel wrote. A null userId or rtpServerIP comes through
        // as null, since writeString and readString both carry null.
        callType = in.readInt();
        userId = in.readString();
        rtpServerIP = in.readString();
        rtpAPort = in.readInt();
        rtpVPort = in.readInt();
        audioType = in.readInt();
        audioBit = in.readInt();
        sampleRate = in.readInt();
        callId = in.readInt();
        dlgId = in.readInt();
        tid = in.readInt();
        audioSession = in.readInt();
        audioLocalPort = in.readInt();
        videoSession = in.readInt();
        videoLocalPort = in.readInt();
    }

    /**
     * Lets the platform rebuild single instances and arrays of them when unparceling.
     */
    public static final Parcelable.Creator<InviteVtCallInfo> CREATOR = new Parcelable.Creator<InviteVtCallInfo>() {
        public InviteVtCallInfo createFromParcel(Parcel in) {
            return new InviteVtCallInfo(in);
        }

        public InviteVtCallInfo[] newArray(int size) {
            return new InviteVtCallInfo[size];
        }
    };

    public int getAudioBit()
    {
        return audioBit;
    }

    public int getAudioLocalPort()
    {
        return audioLocalPort;
    }

    public int getAudioSession()
    {
        return audioSession;
    }

    public int getAudioType()
    {
        return audioType;
    }

    public int getCallId()
    {
        return callId;
    }

    public int getCallType()
    {
        return callType;
    }

    public int getDlgId()
    {
        return dlgId;
    }

    public int getRtpAPort()
    {
        return rtpAPort;
    }

    public String getRtpServerIP()
    {
        return rtpServerIP;
    }

    public int getRtpVPort()
    {
        return rtpVPort;
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    public int getTid()
    {
        return tid;
    }

    public String getUserId()
    {
        return userId;
    }

    public int getVideoLocalPort()
    {
        return videoLocalPort;
    }

    public int getVideoSession()
    {
        return videoSession;
    }

    public void setAudioBit(int audioBit)
    {
        this.audioBit = audioBit;
    }

    public void setAudioLocalPort(int audioLocalPort)
    {
        this.audioLocalPort = audioLocalPort;
    }

    public void setAudioSession(int audioSession)
    {
        this.audioSession = audioSession;
    }

    public void setAudioType(int audioType)
    {
        this.audioType = audioType;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public void setCallType(int callType)
    {
        this.callType = callType;
    }

    public void setDlgId(int dlgId)
    {
        this.dlgId = dlgId;
    }

    public void setRtpAPort(int rtpAPort)
    {
        this.rtpAPort = rtpAPort;
    }

    public void setRtpServerIP(String rtpServerIP)
    {
        this.rtpServerIP = rtpServerIP;
    }

    public void setRtpVPort(int rtpVPort)
    {
        this.rtpVPort = rtpVPort;
    }

    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }

    public void setTid(int tid)
    {
        this.tid = tid;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setVideoLocalPort(int videoLocalPort)
    {
        this.videoLocalPort = videoLocalPort;
    }

    public void setVideoSession(int videoSession)
    {
        this.videoSession = videoSession;
    }

}
