/*
 * Relays player events from the PlayerEventCallback interface to an IPlayerListener and tags each
 * event with a window index. Each callback first takes the play window from a weak reference. It
 * then compares the event's customContext with the window's main context and its secondary ("Bro")
 * context, forwarding under mIndex or mBroIndex. Events with no listener, no window or an
 * unmatched context are dropped. Call setEventListener, setIndex and setBaseIndex before events
 * arrive so they are routed as intended. Player results are posted to the main thread, and connect
 * info goes to LoginManager rather than to the listener.
 */
package com.lorreno.opensdk.listener;

import android.text.TextUtils;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.IPlayerListener;
import com.lorreno.opensdk.media.MainThreadScheduler;

import java.lang.ref.WeakReference;

import video.PlayerEventCallback;

public class PlayerListenerAdapter implements PlayerEventCallback {

	/**
	 * Held weakly so this callback does not keep the play window alive. Once the window is
	 * collected, get() returns null and every callback below returns without forwarding anything.
	 */
	private WeakReference<LCOpenSDK_PlayWindow> weakPlayWindow;
	//监听对象
	private IPlayerListener mEventListener;
	
	/**
	 * Index reported for events whose context equals the window's getCustomContext(); it is 0
	 * until setIndex is called.
	 */
	private int mIndex;
	/**
	 * Index reported for events whose context equals getCustomBroContext(); it is 0 until
	 * setBaseIndex is called.
	 */
	private int mBroIndex;
	
	public PlayerListenerAdapter(LCOpenSDK_PlayWindow playWindow) {
		this.weakPlayWindow = new WeakReference<LCOpenSDK_PlayWindow>(playWindow) ;
	}
	
	/**
	 * Starts empty, so reportConnectInfo and the frame-timeout message get an empty string rather
	 * than null until setRequestId is called.
	 */
	private String mRequestId = "";
	
	@Override
	public void onAudioTimeAndStamp(String customContext, long pts, long timeStamp) {
        // Routing pattern shared by the callbacks: the main context is tested first, so if both
        // contexts are equal the event goes out under mIndex. TextUtils.equals treats two nulls as
        // equal, so a null customContext matches a window whose context is also null.
        LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
            if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
            	this.mEventListener.onAudioTimeAndStamp(this.mIndex, customContext, pts, timeStamp);
            } else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
            	this.mEventListener.onAudioTimeAndStamp(this.mBroIndex, customContext, pts, timeStamp);
            }
        }
	}

	@Override
	public void onBadFile(String customContext) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

		// Returning early on a collected window gives the same outcome as the combined null check
		// used by the other callbacks.
		if (playWindow == null) {
			return;
		}
		if (this.mEventListener != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onBadFile(this.mIndex);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onBadFile(this.mBroIndex);
			}
		}
	}
	
	@Override
	public void onConnectInfoConfig(String customContext, String url, int mediaType, int errorCode, String errorMessage) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();

		if (playWindow == null) {
			return;
		}
		
		// Only the main context is reported, and this does not depend on mEventListener, so
		// connect info reaches LoginManager even when no listener is set. Events for the secondary
		// context are ignored here.
		if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
			LoginManager.getInstance().reportConnectInfo(mediaType, url, errorCode, mRequestId, errorMessage);
		}
	}
	
	@Override
	public void onFileTime(String customContext, long currentTime, long totalTime) {
		
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
            if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
            	this.mEventListener.onFileTime(this.mIndex, currentTime, totalTime);
            } else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
            	this.mEventListener.onFileTime(this.mBroIndex, currentTime, totalTime);
            }
        }
	}

	@Override
	public void onFrameLost(String customContext) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
            if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
            	this.mEventListener.onFrameLost(this.mIndex);
            } else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
            	this.mEventListener.onFrameLost(this.mBroIndex);
            }
        }
	}

	//超时上报
	@Override
	public void onIPFrameTimeOver(String customContext, long timeInerval) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			// Frame timeouts are relayed only for the main context; a match on the secondary
			// context is dropped.
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				// Example: with requestId "r1" and timeInerval 3000, msg is
				// {"type":"LCOpenSDKIPFrameTimeOver","log":"{"requestid":r1,"timeInerval":3000}}.
				// It is delivered to the listener as a progress status under mIndex.
				String msg = "{"
						+"\"type\":\"LCOpenSDKIPFrameTimeOver\","
						+"\"log\":\"{"
						+"\"requestid\":" +mRequestId+ ","
						+"\"timeInerval\":" + timeInerval
						+ "}}";
				this.mEventListener.onProgressStatus(this.mIndex, msg);
			}
		}

	}

	//IVS 信息回调
	@Override
	public void onIVSInfo(String customContext, byte[] data, long length, long seqno, long frametype) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
            if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
            	this.mEventListener.onIVSInfo(this.mIndex, customContext, data, length, seqno, frametype);
            } else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
            	this.mEventListener.onIVSInfo(this.mBroIndex, customContext, data, length, seqno, frametype);
            }
        }
	}
	@Override
	public void onNetworkDisconnected(String customContext) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onNetworkDisconnected(this.mIndex);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onNetworkDisconnected(this.mBroIndex);
			}
		}
	}

	@Override
	public void onPlayBegan(String customContext) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onPlayBegan(this.mIndex);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onPlayBegan(this.mBroIndex);
			}
		}
	}

	@Override
	public void onPlayFinished(String customContext) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onPlayFinished(this.mIndex);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onPlayFinished(this.mBroIndex);
			}
		}
	}

	@Override
	public void onPlayerResult(final String customContext, final String errCode, final int resultSource) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			// Unlike the other callbacks, the result is not delivered on the calling thread. The
			// index is fixed now, but the listener is read only when the runnable runs.
			PlayerResultRunnable playerResultRunnable = null;
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				playerResultRunnable = new PlayerResultRunnable(this.mIndex, errCode, resultSource);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				playerResultRunnable = new PlayerResultRunnable(this.mBroIndex, errCode, resultSource);
			} else {
				// A context matching neither window context returns here, so nothing is posted to
				// the main thread.
				return;
			}
			// Posting makes delivery asynchronous. A listener replaced before the runnable runs
			// receives this result instead of the one set when the event arrived.
			MainThreadScheduler.runOnMainThread(playerResultRunnable);
		}
	}

	@Override
	public void onPlayerTime(String customContext, long timeStember) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onPlayerTime(this.mIndex, timeStember);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onPlayerTime(this.mBroIndex, timeStember);
			}
		}
	}

	@Override
	public void onPlayerTimeAndStamp(String customContext, long timeStember, long timeStamp) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onPlayerTimeAndStamp(this.mIndex, customContext, timeStember, timeStamp);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onPlayerTimeAndStamp(this.mBroIndex, customContext, timeStember, timeStamp);
			}
		}
	}

	@Override
	public void onProgressStatus(String customContext, String statusCode) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onProgressStatus(this.mIndex, statusCode);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onProgressStatus(this.mBroIndex, statusCode);
			}
		}
	}

	@Override
	public void onReceiveData(String customContext, int length) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onReceiveData(this.mIndex, length);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onReceiveData(this.mBroIndex, length);
			}
		}
	}

	@Override
	public void onRecordStop(String customContext, int errCode) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onRecordStop(this.mIndex, errCode);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onRecordStop(this.mBroIndex, errCode);
			}
		}
	}

	@Override
	public void onResolutionChanged(String customContext, int width, int height) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (this.mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onResolutionChanged(this.mIndex, width, height);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onResolutionChanged(this.mBroIndex, width, height);
			}
		}
	}

	@Override
	public void onStreamCallback(String customContext, byte[] buff, int length) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onStreamCallback(this.mIndex, buff, length);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onStreamCallback(this.mBroIndex, buff, length);
			}
		}
	}

	@Override
	public void onStreamLogInfo(String customContext, String info) {
		LCOpenSDK_PlayWindow playWindow = weakPlayWindow.get();
		if (mEventListener != null && playWindow != null) {
			if (TextUtils.equals(playWindow.getCustomContext(), customContext)) {
				this.mEventListener.onStreamLogInfo(this.mIndex, info);
			} else if (TextUtils.equals(playWindow.getCustomBroContext(), customContext)) {
				this.mEventListener.onStreamLogInfo(this.mBroIndex, info);
			}
		}
	}

	public IPlayerListener getEventListener() {
		return mEventListener;
	}

	/**
	 * Takes effect from the next callback, and also applies to results already posted but not yet
	 * run. Passing null makes every callback drop its event.
	 */
	public void setEventListener(IPlayerListener mEventListener) {
		this.mEventListener = mEventListener;
	}

	/**
	 * Returns only the main index; mBroIndex has no getter.
	 */
	public int getIndext() {
		return mIndex;
	}

	public void setIndex(int index) {
		this.mIndex = index;
	}

	/**
	 * Sets mBroIndex, the index used for events matching the window's secondary context.
	 */
	public void setBaseIndex(int index) {
		this.mBroIndex = index;
	}

	/**
	 * Affects the connect-info reports and frame-timeout messages produced after this call;
	 * messages already built keep the old value.
	 */
	public void setRequestId (String requestId) {
		this.mRequestId = requestId;
	}

	/**
	 * Non-static inner class, so run() reads the adapter's current mEventListener rather than a
	 * copy. Index, code and source are captured when the runnable is created.
	 */
	public class PlayerResultRunnable implements Runnable {
		public int index;

		public String code;

		public int resultSource;

		public PlayerResultRunnable(int index, String code, int resultSource) {
			this.index = index;
			this.code = code;
			this.resultSource = resultSource;
		}

		@Override
		public void run() {
			// The listener may have been cleared between posting and running. The result is then
			// logged and discarded instead of causing a NullPointerException on the main thread.
			if (mEventListener == null) {
				Logger.e("PlayerListenerAdapter", "onPlayerResult listener==null");
				return;
			}
			mEventListener.onPlayerResult(index, code, resultSource);
		}
	}

}
