/*
 * Runs two-way audio talk with a device through a native AudioTalker and passes its events on to
 * an app-supplied LCOpenSDK_TalkerListener. A talk starts by queuing a RunnableRest task. In
 * playTalk, that task looks up the device status and either a P2P handle or a play address,
 * derives a key by platform, and builds a TalkRequest. In playTalkWithJsonString, it sends a JSON
 * request through BusinessManager and opens the talker with the response plus fixed audio
 * settings. stopTalk queues a task that stops and releases the talker. The inner TalkerListener
 * relays the talker's callbacks and emits JSON progress logs tagged with the request id parsed
 * from the last JSON request.
 */
package com.lorreno.opensdk;

import android.text.TextUtils;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.media.VideoPlayParameter;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import audiotalk.AudioTalker;
import audiotalk.TalkRequest;

public class LCOpenSDK_Talk {

	static {
		// Loader.init runs once when the class is initialised, before any constructor or method of
		// this class.
		Loader.init();
	}

	private final String TAG = "LCOpenSDK_Talk";

	private LCOpenSDK_TalkerListener mListener;
	/**
	 * Each play task creates a new one and stopTalk clears it. Each control method below checks it
	 * for null and returns a failure value (-1, false or 0) when no talk is open.
	 */
	private AudioTalker mAudioTalker = null;

	private BusinessManager mBusiness;
	private VideoPlayParameter mVideoPlayParameter;

	/**
	 * Stays empty until playTalkWithJsonString parses an id. It keeps its previous value when the
	 * input is null, empty or not parseable.
	 */
	private String mRequestId;

	public LCOpenSDK_Talk() {
		mBusiness = new BusinessManager();
		mVideoPlayParameter = null;

		mRequestId = "";

		// Started with an empty argument here; playTalkWithJsonString gives it the REST config
		// before each request.
		mBusiness.startBusiness("");
	}

	/**
	 * Reports a native network SDK failure (onTalkResult type 3) as an LCOpenSDKNetSDKFailed
	 * progress log holding the request id, the current time in milliseconds and the error code.
	 */
	private void logHelperForNetSDKFailed(String code) {
		if(mListener == null) {
			Logger.d(TAG, "logHelperForNetSDKFailed: mListener is null.");
			return;
		}

		long timestamp = System.currentTimeMillis();
		String log = "{\"type\":\"" + "LCOpenSDKNetSDKFailed" + "\"," +
				"\"log\":\"{" +
				"\"requestid\":" + mRequestId + "," +
				"\"time\":" + timestamp + "," +
				"\"code\":" + code +
				"}";
		mListener.onProgressStatus(log);
	}

    /**
     * Forwards to onProgressStatus, in fixed order, the string found under each of six P2P-port
     * and MTS-URL stage keys of the prepare response. Input that is not a JSON object only prints
     * a stack trace.
     */
    private void logHelperForP2POrMts(String jsonFormatString) {
	if(jsonFormatString == null) return;
	if(jsonFormatString.isEmpty()) return;
	if(mListener == null) {
	    Logger.d(TAG, "logHelperForP2POrMts: mListener is null.");
	    return;
	}

	try {
	    JSONObject firstJsonObject = new JSONObject(jsonFormatString);
	    String value1 = firstJsonObject.optString("LCOpenSDKGetP2PPortBegin");
	    if(value1 != null) {
		mListener.onProgressStatus(value1);
	    }
	    String value2 = firstJsonObject.optString("LCOpenSDKGetP2PPortOK");
	    if(value2 != null) {
		mListener.onProgressStatus(value2);
	    }
	    String value3 = firstJsonObject.optString("LCOpenSDKGetP2PPortFail");
	    if(value3 != null) {
		mListener.onProgressStatus(value3);
	    }
	    String value4 = firstJsonObject.optString("LCOpenSDKGetMtsUrlBegin");
	    if(value4 != null) {
		mListener.onProgressStatus(value4);
	    }
	    String value5 = firstJsonObject.optString("LCOpenSDKGetMtsUrlOK");
	    if(value5 != null) {
		mListener.onProgressStatus(value5);
	    }
	    String value6 = firstJsonObject.optString("LCOpenSDKGetMtsUrlFail");
	    if(value6 != null) {
		mListener.onProgressStatus(value6);
	    }
	    return;
	}catch(JSONException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Emitted from onTalkPlayReady, after the app has been told the talk is ready.
     */
    private void logHelperForTalkBegin() {
		if(mListener == null) {
			Logger.d(TAG, "logHelperForTalkBegin: mListener is null.");
			return;
		}

		long timestamp = System.currentTimeMillis();
		String log = "{\"type\":\"" + "LCOpenSDKTalkBegin" + "\"," +
				"\"log\":\"{" +
				"\"requestid\":" + mRequestId + "," +
				"\"time\":" + timestamp +
				"}";

		mListener.onProgressStatus(log);
	}

	/**
	 * Emitted by playTalkWithJsonString before its task is queued, so it carries the id just
	 * parsed.
	 */
	private void logHelperForTalkStart() {
		if(mListener == null) {
			Logger.d(TAG, "logHelperForTalkStart: mListener is null.");
			return;
		}

		long timestamp = System.currentTimeMillis();
		String log = "{\"type\":\"" + "LCOpenSDKTalkStart" + "\"," +
				"\"log\":\"{" +
				"\"requestid\":" + mRequestId + "," +
				"\"time\":" + timestamp +
				"}";

		mListener.onProgressStatus(log);
	}

	/**
	 * Emitted by stopTalk before the release task is queued.
	 */
	private void logHelperForTalkStop() {
		if(mListener == null) {
			Logger.d(TAG, "logHelperForTalkStop: mListener is null.");
			return;
		}

		long timestamp = System.currentTimeMillis();
		String log = "{\"type\":\"" + "LCOpenSDKTalkStop" + "\"," +
				"\"log\":\"{" +
				"\"requestid\":" + mRequestId + "," +
				"\"time\":" + timestamp +
				"}";

		mListener.onProgressStatus(log);
	}

	/**
	 * Looks up the object named by the top-level className and copies its requestId. For example,
	 * {"className":"DirectTalk","DirectTalk":{"requestId":"7"}} sets the id to 7. A nested object
	 * without requestId sets it to empty, and a missing nested object throws, leaving the old id.
	 */
	private void parseRequestIdFromJsonString(String jsonFormatString) {
		if(jsonFormatString == null) return;
		if(jsonFormatString.isEmpty()) return;

		try {
			JSONObject firstJsonObject = new JSONObject(jsonFormatString);
			String className = firstJsonObject.optString("className");
			JSONObject jsonObject = firstJsonObject.getJSONObject(className);
			String requestid = jsonObject.optString("requestId");
			mRequestId = requestid;
		}catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback object handed to each AudioTalker; its private constructor means only this class
	 * creates it. Most methods relay to mListener and log an error when none is set.
	 */
	public class TalkerListener {

		private TalkerListener() {
		}

		public void onAudioReceive(byte[] data, int dataType, int dataFlag, int dataSize, int p2pType) {
			if (mListener != null) {
				mListener.onAudioReceive(data, dataType, dataFlag, dataSize, p2pType);
			} else {
				Logger.e(TAG, "mListener is null");
			}
		}

		public void onAudioRecord(byte[] data, int dataType, int dataFlag, int dataSize, int p2pType) {
			if (mListener != null) {
				mListener.onAudioRecord(data, dataType, dataFlag, dataSize, p2pType);
			} else {
				Logger.e(TAG, "mListener is null");
			}
		}

		public void onStreamLogInfo(String logStr) {
			if (mListener != null) {
				mListener.onStreamLogInfo(logStr);
			} else {
				Logger.e(TAG, "mListener is null");
			}
		}

		public void onTalkPlayReady() {
			// Clears the play parameters once the talker is ready, then notifies the app and emits
			// the begin log.
			mVideoPlayParameter = null;
			if(mListener!=null)
				mListener.onTalkPlayReady();

			logHelperForTalkBegin();
		}

		/**
		 * Returns the listener's answer for the actual sample rate and bit depth, or false when no
		 * listener is set.
		 */
		public boolean onRealAudioInfo(int samplRate, int inFactBit) {
			boolean sampleType = false;
			if(mListener != null) {
				sampleType = mListener.onRealAudioInfo(samplRate, inFactBit);
				Logger.d("LCOpenSDK_TalkerListener", "onRealAudioInfo realSampleRate=" + samplRate + " realSampleDepth=" + inFactBit + " ret=" + sampleType);
			} else {
				Logger.e(TAG, "mListener is null");
				Logger.d("LCOpenSDK_TalkerListener", "onRealAudioInfo realSampleRate=" + samplRate + " realSampleDepth=" + inFactBit + " ret=" + sampleType+ " \n");
			}
			return sampleType;
		}

		public void onTalkResult(String errCode, int type) {
			Logger.d(TAG, "onTalkResult error:" + errCode + ", type:" + type);
			if (mListener != null) {
				mListener.onTalkResult(errCode, type);
			}
			// Type 3 results also produce a NetSDK-failure progress log with the same code.
			if(type == 3) {
				logHelperForNetSDKFailed(errCode);
			}
		}
		
	    public void onProgressStatus(String log) {
		if(mListener != null) {
		    mListener.onProgressStatus(log);
		}else {
		    Logger.e(TAG, "mListener is null");
		}

	    }
	    
	    public void onConnectInfoConfig(String address, int port, int protocol, String requestId) {
		// Hands the address, port and protocol to the LoginManager singleton together with both
		// the stored request id and the one given by the talker.
		LoginManager.getInstance().setConnectInfoConfig(port, address, protocol, mRequestId, requestId);
	    }
	}
    

	/**
	 * Base class whose empty run is overridden by the anonymous task in playTalk.
	 */
	public class RePlayTalkRunnable extends RunnableRest{
		@Override
		public void run(long taskId) {
		}
	}


    public void playTalk(final String token, final String deviceID) {
			// Uses the device id as the encryption key as well.
			playTalk(token,deviceID,deviceID);
	}
    
    /**
     * Queues the setup on the "Talk" task queue and returns at once; failures arrive later through
     * onTalkResult with type 99.
     */
    public void playTalk(final String token, final String deviceID, final String encryptKey) {
	Logger.d(TAG, "playTalk...");
	RunnableRest r = new RePlayTalkRunnable() {		
	    @Override
	    public void run(long taskId) {
			// The lock is on the class, so setup tasks of all instances run one at a time.
			synchronized(LCOpenSDK_Talk.class) {
				mVideoPlayParameter = null;
				mAudioTalker = new AudioTalker();
				// mErrorCode is read right after this lookup, and "0" means the device status was
				// fetched.
				Device device = getDeviceStatus(token, deviceID);

				// Returns with no callback when getBreakPoint reports true for this task.
				if (RunnableRest.getBreakPoint(taskId)) return;

				if (!mErrorCode.equals("0")) {
					mListener.onTalkResult(mErrorCode, 99);
					return;
				} else {
					mVideoPlayParameter = new VideoPlayParameter().setToken(token).setDeviceID(deviceID)
							.setEncryptKey(encryptKey).setPlatForm(device.getPlatForm());

					// Easy4ip devices connect through a net SDK handle with the device login name
					// and password instead of a play address. This branch always returns.
					if (device.isEasy4ipDevice()) {
						getEasy4ipP2PPlayAddress(token, deviceID, device);
						long netsdk = getNetsdk(mVideoPlayParameter.getToken(), mVideoPlayParameter.getDeviceID(), 0);

						// A zero handle means no connection and is reported as "-1".
						if (netsdk != 0) {
							TalkRequest talkRequest = new TalkRequest(mVideoPlayParameter.getToken(), netsdk, deviceID,
									device.getDevLoginName(), device.getDevLoginPassword(), false, 0, true);
							// 16-bit samples, pack type 0 and encode type 14: the same settings
							// the JSON path sets.
							talkRequest.setSampleDepth(16);
							talkRequest.setPackType(0);
							talkRequest.setEncodeType(14);

							try {
								mAudioTalker.open(talkRequest.build());
								mAudioTalker.setListener(new TalkerListener());
								// A nonzero start result is reported as "-1" with type 99.
								int ret = mAudioTalker.start();
								if (ret != 0) {
									mListener.onTalkResult("-1", 99);
								}
							} catch (Exception e) {
								Logger.e(TAG, e.toString());
								mListener.onTalkResult("-1", 99);
							}
						} else {
							mListener.onTalkResult("-1", 99);
						}

						mVideoPlayParameter = null;
						return;
					}

					// Encrypted devices request the /talk/encrypt address.
					String ops = (device.isEncrypt()) ? "/talk/encrypt" : "/talk";
					String playAddress = getPlayAddress(ops, token, deviceID);

					if (RunnableRest.getBreakPoint(taskId)) return;

					boolean encSave = device.isEncrypt();

					if (playAddress != null) {
						String psk = "";
						// For platform 2, the psk is the secret Encrypter derives from the
						// lower-case MD5 of the key. fromIndex goes in as the 1024-byte buffer
						// size and comes back as the secret length, so realKey keeps only the
						// first fromIndex[0] bytes. A failed derivation ends the task with no
						// callback.
						if (device.getPlatForm() == 2) {
							try {
								String keyMd5 = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
								Encrypter etp = new Encrypter();
								etp.setMode(0);
								byte[] decryptKey = new byte[1024];
								int[] fromIndex = {1024};
								boolean nRet = etp.computeSecretKey(keyMd5, decryptKey, fromIndex);
								if (nRet) {
									etp.finish();
									byte[] realKey = new byte[fromIndex[0]];
									System.arraycopy(decryptKey, 0, realKey, 0, realKey.length);
									psk = new String(realKey);
								} else {
									Logger.e("key", "computeSecretKey failed");
									return;
								}
							} catch (NoSuchAlgorithmException e) {
								e.printStackTrace();
							}

						} else if (device.getPlatForm() == 3
								|| device.getPlatForm() == 4) {
							// Platforms 3 and 4 use the lower-case MD5 of the key when encrypt
							// mode is 1 and the device id otherwise; other platforms keep an empty
							// psk.
							if (device.getEncryptMode() == 1) {
								try {
									psk = MD5Utils.getMD5(encryptKey).toLowerCase(Locale.getDefault());
								} catch (NoSuchAlgorithmException e) {
									e.printStackTrace();
								}
							} else {
								psk = deviceID;
							}
						}
						TalkRequest talkRequest = new TalkRequest(mVideoPlayParameter.getToken(), playAddress, deviceID, encSave, psk);
						talkRequest.setSampleDepth(16);
						talkRequest.setPackType(0);
						talkRequest.setEncodeType(14);

						try {
							mAudioTalker.open(talkRequest.build());
							mAudioTalker.setListener(new TalkerListener());
							int ret = mAudioTalker.start();
							if (ret != 0) {
								mListener.onTalkResult("-1", 99);
							}
						} catch (Exception e) {
							Logger.e(TAG, e.toString());
							mListener.onTalkResult("-1", 99);
						}
					} else {
						// A null play address is reported with the error code left by the lookups.
						mListener.onTalkResult(mErrorCode, 99);
					}
				}
			}
	    }
	};	
	RunnableRest.addTask(r, "Talk", 1, 0);
    }

    public boolean chooseAudioChannel(int channel, boolean enable) {
	Logger.d(TAG, "chooseAudioChannel channelId:" + channel + ", flag:" +enable);
	if (mAudioTalker == null) {
	    Logger.e(TAG, "mAudioTalker is null");
	    return false;
	}

	return mAudioTalker.setAudioChannel(channel, enable);
    }

    public int getAudioChannelNum() {
	Logger.d(TAG, "getAudioChannelNum");
	if (mAudioTalker == null) {
	    Logger.e(TAG, "mAudioTalker is null");
	    return -1;
	}
	return mAudioTalker.getAudioChannelNum();
    }

    public LCOpenSDK_TalkerListener getListener() {
	return mListener;
    }
    
    public long getRecvAudioCallBack() {
    	Logger.d(TAG, "getRecvAudioCallBack ");
    	if (mAudioTalker != null) {
    	    return  mAudioTalker.getRecvAudioCallBack();
    	}
    	Logger.e(TAG, "mAudioTalker is null");
    	return 0 ;
    }

    public boolean isOptHandleOK(String token) {
	Logger.d(TAG, "isOptHandleOK handleKey:");
	if (mAudioTalker != null) {
	    return  mAudioTalker.isHandleOk(token);
	}
	Logger.e(TAG, "mAudioTalker is null");
	return false;
    }

    public int playSound() {
	Logger.d(TAG, "playSound...");
	if (mAudioTalker != null) {
	    return mAudioTalker.playSound();
	} else {
	    Logger.e(TAG, "mAudioTalker is null");
	}
	return -1;
    }

    /**
     * Emits the start log and queues the request, always returning 0; the outcome reaches the app
     * later through the listener.
     */
    public int playTalkWithJsonString(final String jsonString) {
		parseRequestIdFromJsonString(jsonString);
		logHelperForTalkStart();
		Logger.d(TAG, "playTalkWithJsonString: ");

		RunnableRest.addTask(new RunnableRest() {
			@Override
			public void run(long requestId) {
				// get restapi configuration
				RestApiConfig config = LCOpenSDK_RestApiParameter.getConfig();

				// pass the restapi configuration to the business manager
				mBusiness.setupRestApi(config);

				// The response must be a JSON object with a code field. "0" opens the talker; any
				// other code is sent to onTalkResult with the response's type.
				String response = mBusiness.prepareRequest(jsonString);

				logHelperForP2POrMts(response);

				// create audio talker
				mAudioTalker = new AudioTalker();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					if (code.equals("0")) {
						// Adds fixed audio settings (8000 Hz, 16 bits, encode 14, pack 0) and the
						// stream save directory, which is empty unless stream saving is switched
						// on.
						jsonObject.put("sampleRate",8000);
						jsonObject.put("sampleDepth",16);
						jsonObject.put("encodeType",14);
						jsonObject.put("packType",0);
						jsonObject.put("streamSaveDirectory", LCOpenSDK_Utils.getStreamSaveDirectory());
						mAudioTalker.open(jsonObject.toString());
						// set listener
						mAudioTalker.setListener(new TalkerListener());
						int talkerResult = mAudioTalker.start();
						// Only DirectTalk requests report the start outcome here, as "0" or "-1"
						// with type 3; other classes get no callback from this step.
						if (talkerResult == 0) {
							String className = jsonObject.getString("className");
							if(TextUtils.equals(className, "DirectTalk")) {
								mListener.onTalkResult("0", 3);
							}
						} else {
							String className = jsonObject.getString("className");
							if(TextUtils.equals(className, "DirectTalk")) {
								mListener.onTalkResult("-1", 3);
							}
						}
					} else {
						mListener.onTalkResult(jsonObject.getString("code"), jsonObject.getInt("type"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}




			}
		}, "Talk", 1, 0);

		return 0;
    }
    
    public void setListener(LCOpenSDK_TalkerListener listener) {
	mListener = listener;
    }

    public boolean setSEnhanceMode(int enhancemode) {
	Logger.d(TAG, "setSEnhanceMode mode:" + enhancemode);
	if (mAudioTalker == null) {
	    Logger.e(TAG, "mAudioTalker is null");
	    return false;
	}
	return mAudioTalker.setEnhanceMode(enhancemode);
    }

    public int startSampleAudio() {
	Logger.d(TAG, "startSampleAudio...");
	if (mAudioTalker != null) {
	    return mAudioTalker.startSampleAudio();
	} else {
	    Logger.e(TAG, "mAudioTalker is null");
	}
	return -1;
    }

    public int stopSampleAudio() {
	Logger.d(TAG, "stopSampleAudio...");
	if (mAudioTalker != null) {
	    return mAudioTalker.stopSampleAudio();
	} else {
	    Logger.e(TAG, "mAudioTalker is null");
	}
	return -1;
    }

    public int stopSound() {
	Logger.d(TAG, "stopSound...");
	if (mAudioTalker != null) {
	    return mAudioTalker.stopSound();
	} else {
	    Logger.e(TAG, "mAudioTalker is null");
	}
	return -1;
    }

    public void stopTalk() {  
	// The stop log is emitted here, then a queued task stops transfer, releases the talker and
	// clears the field.
	logHelperForTalkStop();
	Logger.d(TAG, "stopTalk...");
	RunnableRest r = new RunnableRest() {		
	    @Override
	    public void run(long taskId) {
		mVideoPlayParameter = null;

		if (mAudioTalker != null) {
		    // Transfer stops before release, and clearing the field makes later control calls
		    // return their failure values.
		    mAudioTalker.stopTransfer();
		    mAudioTalker.release();
		    mAudioTalker = null;
		} else {
		    Logger.e(TAG, "mAudioTalker is null");
		}
	    }
	};	
	RunnableRest.addTask(r, "Talk", 2, 0);
    }
    
}
