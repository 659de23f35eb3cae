/*
 * Shows a live Dahua Express video stream for one channel and lets the user talk back through the
 * camera and steer its pan-tilt-zoom. readIntentExtras reads the connection data from the intent
 * and posts login2, which logs in and fetches the media key on a background task. On success,
 * login2's callback builds the player, adds one camera from createCamera and starts playback.
 * Player status events become numbered messages handled on the main thread by ActivityHandler,
 * which keeps the shared playing flag, window index and UI in step. Talk state lives in the
 * talking flag, set by the player's error listener, and releasePlayer stops playback, releases the
 * player and logs out, in that order.
 */
package com.telrolia.dahuavideowithtalk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.telrolia.dahuavideowithtalk.R;
import com.telrolia.dahuavideowithtalk.callback.PlayingStatusListener;
import com.telrolia.dahuavideowithtalk.widget.DaHuaExpressGesturePlayView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;
import permission.PermissionHelper;
import app.play.ErrorListener;
import app.play.PlayManagerHolder;
import app.play.StatusListener;
import playstatus.ErrorCode;
import playstatus.StreamError;
import task.AsyncTaskRunner;
import util.Base64Codec;
import util.ScreenUtil;
import util.UserSessionManager;

/**
 * Desc:大华dss实时播放页面
 */
public class DaHuaExpressLiveActivity extends BaseLiveActivity<DaHuaExpressGesturePlayView> {
    //图标显示
    public ImageView talkButton;
    //服务器地址
    public String serverIp;
    //服务端口
    public int serverPort;
    //登录名
    public String loginUserName;
    //密码
    public String loginPassword;
    /**
     * Channel identifier; only the part before the first "$" is used to look up the media key,
     * while the full value goes to the camera, talk and PTZ requests.
     */
    public String channelId;
    public String title;
    public PlayWindow playWindow;
    public UserInfo userInfo = null;
    /**
     * Routes player status events onto the main thread; it holds the activity only through a weak
     * reference.
     */
    public final Handler handler2 = new ActivityHandler(this);
    public PlayManagerHolder player;
    public int screenWidth;
    public int screenHeight;
    /**
     * True from the first eStreamPlayed message until a stop or failure; onClick uses it to choose
     * between talking and starting the video.
     */
    public boolean playing = false;
    public boolean fullScreen = false;
    public DataAdapterInterface dataAdapter;
    /**
     * Window that last reported a status; the talk and stop calls act on this index.
     */
    public int windowIndex = 0;
    /**
     * Empty means the stream is requested without encryption; createCamera turns encryption on
     * only for a non-empty key.
     */
    public String encryptKey = "";
    /**
     * Generated once in login2 and reused by later logins of the same activity.
     */
    public String clientUuid;
    public final AtomicBoolean talking = new AtomicBoolean(false);//是否正在对讲
    /**
     * Set before the first login so onResume does not start a second one; cleared on login failure
     * so the next onResume retries.
     */
    public final AtomicBoolean loginStarted = new AtomicBoolean(false);//登录是否初始化
    /**
     * Forwards the results of the stop commands sent by the direction and zoom callbacks to
     * controlListener.
     */
    public final PtzCallback ptzListener = new PtzCallback() {
        @Override
        public void onPtzSuccess(ChannelInfo.PtzOperation operation) {
            controlListener.onResult(true, operation);
        }

        @Override
        public void onPtzFailure(ChannelInfo.PtzOperation operation) {
            controlListener.onResult(false, operation);
        }
    };
    /**
     * Maps the four player events that matter to message codes 1 to 4 for ActivityHandler; other
     * codes send nothing but still update windowIndex.
     */
    public final StatusListener playStatusCallback = new StatusListener() {
        @Override
        public void onError(int index, ErrorCode error, int extra) {
            windowIndex = index; // 自动更新windowIndex
            // message.obj carries the window index, so the handler acts on the window that raised
            // the event.
            Message message = Message.obtain();
            message.obj = index;
            if (error == ErrorCode.eStreamPlayed) {
                message.what = 1; // 自定义消息类型，表示eStreamPlayed
                handler2.sendMessage(message); // 使用handler发送消息
            } else if (error == ErrorCode.ePlayFirstFrame) {
                message.what = 2; // 自定义消息类型，表示ePlayFirstFrame
                handler2.sendMessage(message); // 使用handler发送消息
            } else if (error == ErrorCode.eNetworkaAbort) {
                message.what = 3; // 自定义消息类型，表示eNetworkaAbort
                handler2.sendMessage(message); // 使用handler发送消息
            } else if (error == ErrorCode.ePlayFailed) {
                message.what = 4; // 自定义消息类型，表示ePlayFailed
                handler2.sendMessage(message); // 使用handler发送消息
            }
        }
    };

    //字符串拼接
    public static String buildEncryptKey(String vkId, String vkValue) {
        // If either input is empty the result is an empty key, which createCamera treats as no
        // encryption.
        if (!TextUtils.isEmpty(vkId) && !TextUtils.isEmpty(vkValue)) {
            byte[] idBytes = Base64Codec.decode(vkId);
            byte[] valueBytes = Base64Codec.decode(vkValue);
            // The layout is one marker byte of value 1, then the decoded id bytes, then the
            // decoded value bytes; for example, 3 id bytes and 4 value bytes give an 8-byte array
            // whose value part starts at index 4.
            byte[] merged = new byte[idBytes.length + valueBytes.length + 1];
            int valueIndex = 0;
            merged[0] = 1;
            int idIndex = 0;
            while (idIndex < idBytes.length) {
                int next = idIndex + 1;
                merged[idIndex + 1] = idBytes[idIndex];
                idIndex = next;
            }

            while (valueIndex < valueBytes.length) {
                merged[idBytes.length + valueIndex + 1] = valueBytes[valueIndex];
                ++valueIndex;
            }

            // Line breaks the encoder may insert are stripped so the key stays on a single line.
            return Base64Codec.encode(merged).replaceAll("\n", "");
        } else {
            return "";
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        // fullScreen must be stored before the layout is recomputed, because
        // updatePlayWindowLayout reads it.
        super.setFullScreen(isFullScreen);
        fullScreen = isFullScreen;
        updatePlayWindowLayout();
    }

    public final void readIntentExtras() {
        serverIp = extras.getString("ip");
        String serverPortString = extras.getString("port");
        // The port is parsed only when it is non-empty and all digits; otherwise serverPort keeps
        // its previous value, which is 0 on first use.
        if (!TextUtils.isEmpty(serverPortString)) {
            if (TextUtils.isDigitsOnly(serverPortString)) {
                serverPort = Integer.parseInt(serverPortString);
            }
        }
        loginUserName = extras.getString("userName");
        loginPassword = extras.getString("password");
        channelId = extras.getString("channelId");
        title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        Log.d("DaHuaDssLiveActivity", "值查看:" + serverIp + "," + serverPort + "," + loginUserName + "," + channelId + "," + title);
        // Marked before login2 is posted, so an onResume that runs first does not start another
        // login.
        loginStarted.set(true);
        runOnUiThread(DaHuaExpressLiveActivity.this::login2);
    }

    public final Camera createCamera(String channelId) {
        // encryptKey was set at login, before the player was made; the fetch below only refreshes
        // it for a later camera.
        fetchMediaKey();
        // Requests the main stream, with the REST token from the current session and HTTPS chosen
        // from the session's login info.
        ExpressRTCameraParam param = new ExpressRTCameraParam();
        param.setCameraID(channelId);
        param.setStreamType(ChannelInfo.ChannelStreamType.getValue(ChannelInfo.ChannelStreamType.Main));
        param.setDpRestToken(UserSessionManager.getInstance().getLoginInfo().getRestToken());
        param.setServerIP(serverIp);
        param.setServerPort(serverPort);
        if (!TextUtils.isEmpty(encryptKey)) {//设置密钥
            param.setEncrypt(true);
            param.setPsk(encryptKey);
        }
        param.setLocation("");//集群虚拟地址
        param.setUseHttps(UserSessionManager.getInstance().getLoginInfo().isHttps() ? 1 : 0);
        return new ExpressRTCamera(param);
    }

    public final void fetchMediaKey() {
        AsyncTaskRunner.create(new AsyncTaskRunner.AsyncTask2<VictoryKey>() {
            @Override
            public VictoryKey call() throws Exception {
                // Runs on the background task; when no key is returned, encryptKey keeps its
                // earlier value, and both result callbacks ignore the outcome.
                VictoryKey mediaKey = dataAdapter.getCurrentMediaVK(channelId.substring(0, channelId.indexOf("$")));
                if (mediaKey != null) {
                    encryptKey = buildEncryptKey(mediaKey.getVkId(), mediaKey.getVkValue());
                }
                return mediaKey;
            }
        }).execute(this, new AsyncTaskRunner.ResultCallback<VictoryKey>() {
            @Override
            public void onSuccess(VictoryKey mediaKey) {
            }

            @Override
            public void onError(BusinessException error) {
            }
        });
    }

    /**
     * Needs screenWidth, screenHeight and playWindow from initViews. Normal mode uses the full
     * screen width and a 16:9 height, so a width of 1080 gives 1080*9/16 = 607 after integer
     * division. Full screen swaps the sizes for landscape, for example 2340 by 1080.
     */
    public void updatePlayWindowLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playWindow.getLayoutParams();
        layoutParams.width = this.fullScreen ? this.screenHeight : this.screenWidth;
        layoutParams.height = this.fullScreen ? this.screenWidth : this.screenWidth * 9 / 16;
        playWindow.setLayoutParams(layoutParams);
        // forceLayout is given the same size so the window's content matches the new parameters.
        playWindow.forceLayout(layoutParams.width, layoutParams.height);
    }

    public final void login2() {
        AsyncTaskRunner.create(new AsyncTaskRunner.AsyncTask2<UserInfo>() {
            @Override
            public UserInfo call() throws Exception {
                // Server setup, login and the key lookup all run on the background task; only the
                // result callback touches the player.
                if (TextUtils.isEmpty(clientUuid)) {
                    clientUuid = UUID.randomUUID().toString();
                }
                // The server must be set before login is called.
                DataAdapterImpl.getInstance().initServer(serverIp, serverPort);
                UserInfo loggedInUser = DataAdapterImpl.getInstance().login(loginUserName, loginPassword, "1", clientUuid, 2);
                // The media key is fetched here, before initPlayer, so the first camera gets it.
                try {
                    // Any failure here, including a channelId without "$", is caught, so the login
                    // still succeeds without a key.
                    VictoryKey mediaKey = DataAdapterImpl.getInstance().getCurrentMediaVK(channelId.substring(0, channelId.indexOf("$")));
                    if (mediaKey != null) {
                        encryptKey = buildEncryptKey(mediaKey.getVkId(), mediaKey.getVkValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return loggedInUser;
            }
        }).execute(this, new AsyncTaskRunner.ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo loggedInUser) {
                // userInfo is set before initPlayer so that startPlayingIfLoggedIn sees a
                // logged-in user.
                userInfo = loggedInUser;
                Log.d("DaHuaDssLiveActivity", "登录成功！" + loggedInUser);
                initPlayer();
                startPlayingIfLoggedIn();
            }

            @Override
            public void onError(BusinessException error) {
                error.printStackTrace();
                loginStarted.set(false);
                Log.d("DaHuaDssLiveActivity", "登录失败！");
                // No player is created on failure, so later play requests do nothing until a login
                // succeeds.
                onPlayStatusChanged(PlayingStatusListener.PlayStatus.FAILED);
            }
        });
    }

    public final void logout2() {
        // The work is posted to the UI thread, and the logout itself then runs on a background
        // task; its result is only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AsyncTaskRunner.create(new AsyncTaskRunner.AsyncTask2<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        Boolean loggedOut = Boolean.valueOf(DataAdapterImpl.getInstance().logout());
                        return loggedOut;
                    }
                }).execute(DaHuaExpressLiveActivity.this, new AsyncTaskRunner.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean loggedOut) {
                        Log.d("DaHuaDssLiveActivity", "登出成功！");
                    }

                    @Override
                    public void onError(BusinessException error) {
                        error.printStackTrace();
                    }
                });
            }
        });
    }

    public final void initPlayer() {
        // dataAdapter is assigned only here, so fetchMediaKey relies on initPlayer having run.
        dataAdapter = DataAdapterImpl.getInstance();
        player = new PlayManagerHolder();
        player.initWindow(this, playWindow);
        player.setStatusListener(playStatusCallback);
        // Talk results arrive through the error listener: eTalkSuccess turns talking on, and any
        // other result turns it off and shows a toast. Both paths re-enable the button and hide
        // the progress shown by startTalking.
        player.setErrorListener(new ErrorListener() {
            @Override
            public void onFailure(int index, StreamError result, String message, int code) {
                Log.d("DaHuaDssLiveActivity", "对讲结果:" + message + ",,," + code + ",,," + result.name());
                if (result == StreamError.eTalkSuccess) {
                    talking.set(true);
                    DaHuaExpressLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            talkButton.setImageDrawable(ContextCompat.getDrawable(DaHuaExpressLiveActivity.this, R.mipmap.hik_icon_talk_on));
                            talkButton.setEnabled(true);
                            Log.d("DaHuaDssLiveActivity", "开启对讲成功！");
                            loadingProgressBar.dismiss();
                        }
                    });
                } else {
                    talking.set(false);
                    DaHuaExpressLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            talkButton.setImageDrawable(ContextCompat.getDrawable(DaHuaExpressLiveActivity.this, R.mipmap.hik_icon_talk_off));
                            talkButton.setEnabled(true);
                            loadingProgressBar.dismiss();
                            Log.d("DaHuaDssLiveActivity", "开启对讲失败！");
                            Toast.makeText(DaHuaExpressLiveActivity.this, "开启对讲失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // The layout is applied before the camera is added.
        this.updatePlayWindowLayout();
        List<Camera> cameraList = new ArrayList<>();
        cameraList.add(this.createCamera(channelId));
        // One camera is added for the single channel; playback itself starts from
        // startPlayingIfLoggedIn.
        player.addCameras(cameraList);
    }

    public final void startPlayingIfLoggedIn() {
        // Does nothing until login has succeeded and initPlayer has run, so a play request made
        // earlier is dropped.
        if (userInfo != null && player != null) {
            player.refreshCurrentPage();
        }
    }

    @Override
    public void onRightCommandDone() {
        // The direction and zoom callbacks send isStart false, which stops the movement; their
        // results go to ptzListener.
        this.sendPtzCommand(ChannelInfo.PtzOperation.right, false, this.ptzListener);
    }

    @Override
    public void onDownCommandDone() {
        this.sendPtzCommand(ChannelInfo.PtzOperation.down, false, this.ptzListener);
    }

    @Override
    public void onLeftCommandDone() {
        this.sendPtzCommand(ChannelInfo.PtzOperation.left, false, this.ptzListener);
    }

    @Override
    public void onUpCommandDone() {
        this.sendPtzCommand(ChannelInfo.PtzOperation.up, false, this.ptzListener);
    }

    @Override
    public void onZoomInCommandDone() {
        sendPtzCommand(ChannelInfo.PtzOperation.zoomAdd, false, ptzListener);
    }

    @Override
    public void onZoomOutCommandDone() {
        sendPtzCommand(ChannelInfo.PtzOperation.zoomReduce, false, ptzListener);
    }

    @Override
    public boolean sendControlCommand(Object command) {
        // Starts the movement with isStart true; the result is discarded, and true is returned
        // whether or not the command succeeds.
        this.sendPtzCommand(((ChannelInfo.PtzOperation) command), true, new PtzCallback() {
            @Override
            public void onPtzSuccess(ChannelInfo.PtzOperation operation) {
            }

            @Override
            public void onPtzFailure(ChannelInfo.PtzOperation operation) {
            }
        });
        return true;
    }

    public final boolean openAudio(int windowIndex) {
        // status starts non-zero, so a missing player gives false; only a return of 0 from
        // playSound counts as success.
        int status = 1;
        boolean result = false;
        if (player != null) {
            status = player.playSound(windowIndex);
            Log.d("DaHuaDssLiveActivity", "打开声音");
        }
        if (status == 0) {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {//对讲点击事件
        super.onClick(v);
        if (v.getId() == R.id.startTalk) {
            //添加开启对讲权限
            List<String> lists = new ArrayList<>();
            lists.add("android.permission.RECORD_AUDIO");
            PermissionHelper.INSTANCE.request(DaHuaExpressLiveActivity.this, lists, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    if (playing) {
                        if (!talking.get()) {
                            startTalking();
                        } else {
                            stopTalking();
                        }
                    } else {//先播放视频
                        // Without video, a press starts playback instead; the user must press
                        // again to talk once playing has begun.
                        playButton.performClick();
                    }
                    return null;
                }
            }, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    return null;
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        talkButton = findViewById(R.id.startTalk);
        talkButton.setOnClickListener(this);
        // The screen size is captured once here and later used by updatePlayWindowLayout.
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(this);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        playWindow = surfaceView.getPlayWindow();
        started = true;
        surfaceView.setOnSurfaceViewGestureListener(this);
    }

    @Override
    public void initPresenter() {
        // Reading the extras also starts the login, so the connection data must be present when
        // the presenter starts.
        readIntentExtras();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_da_hua_express_live;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a successful login, resuming restarts play through playButton; before that, a
        // login starts only if none is under way or the last one failed.
        if (userInfo != null) {
            playButton.performClick();
        } else if (!loginStarted.get()) {
            login2();
        }
    }

    @Override
    public void startPlayback() {
        startPlayingIfLoggedIn();
    }

    public void startTalking() {
        // The button stays disabled until the error listener reports the talk result.
        loadingProgressBar.show();
        talkButton.setEnabled(false);
        ExpressTalkParam param = new ExpressTalkParam();
        param.setCameraID(channelId);
        // Uses the token of the logged-in user, so userInfo must be non-null; onClick reaches this
        // only while playing, which needs a successful login.
        param.setDpRestToken((String) userInfo.getExtandAttributeValue("token"));
        param.setServerIp(serverIp);
        param.setServerPort(serverPort);
        param.setTalkType(2);
        param.setTransMode(1);
        // Audio is sent at 8000 Hz with 16-bit samples.
        param.setSampleRate(8000);
        param.setSampleDepth(16);
        param.setEncodeType(14);
        ExpressTalk talk = new ExpressTalk(param);
        // Talk opens on the window that last reported a status.
        player.startTalk(windowIndex, talk);
        Log.d("DaHuaDssLiveActivity", "开启对讲");
    }

    public void stopTalking() {
        // The icon is reset at once, but talking is cleared only when a player exists.
        talkButton.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.hik_icon_talk_off));
        if (player != null) {
            player.stopTalk(windowIndex);
            talking.set(false);
        }
        Log.d("DaHuaDssLiveActivity", "关闭对讲");
    }

    @Override
    public void stopPlayback() {
        stopWindowPlayback(windowIndex);
    }

    @Override
    public void releasePlayer() {
        // Stops playback, releases the player and logs out, then clears the field so handler
        // messages and play requests that come later find no player.
        if (player != null) {
            stopPlayerOnUi();
            player.release();
            logout2();
            player = null;
        }

    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * stopAll runs later on the UI thread, after the caller has moved on.
     */
    public final void stopPlayerOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.stopAll();
            }
        });
    }

    /**
     * playing is cleared on the UI thread together with the stop, even when there is no player.
     */
    public final void stopWindowPlayback(int windowIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stopPlay(windowIndex);
                }
                playing = false;
            }
        });
    }

    /**
     * isStart true starts a movement and false stops it. The request runs on a background task,
     * and the outcome goes to callback: success after logging the server result, failure on
     * BusinessException.
     */
    public void sendPtzCommand(final ChannelInfo.PtzOperation operation, final boolean isStart, final PtzCallback
            callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AsyncTaskRunner.create(new AsyncTaskRunner.AsyncTask2<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        DataAdapterInterface adapter = DataAdapterImpl.getInstance();
                        Integer result = Integer.valueOf(adapter.operatePTZ(operation, channelId, 4, isStart));
                        return result;
                    }
                }).execute(DaHuaExpressLiveActivity.this, new AsyncTaskRunner.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        Log.d("DaHuaDssLiveActivity", "云台控制成功:" + result);
                        callback.onPtzSuccess(operation);
                    }

                    @Override
                    public void onError(BusinessException error) {
                        error.printStackTrace();
                        Log.d("DaHuaDssLiveActivity", "云台控制失败");
                        callback.onPtzFailure(operation);
                    }
                });
            }
        });
    }

    /**
     * Receives the operation whose PTZ request finished.
     */
    public interface PtzCallback {
        void onPtzSuccess(ChannelInfo.PtzOperation operation);

        void onPtzFailure(ChannelInfo.PtzOperation operation);
    }

    /**
     * Bound to the main looper, so message handling and view changes run on the UI thread; thanks
     * to the weak reference the activity can be collected while messages are queued, and messages
     * for a collected activity are dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<DaHuaExpressLiveActivity> activityRef;

        public ActivityHandler(DaHuaExpressLiveActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DaHuaExpressLiveActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Stream playing: the flag and the UI are updated for any window, but audio,
                    // zoom and PTZ setup happen only for the selected window.
                    case 1:
                        activity.playing = true;
                        activity.onPlayStatusChanged(PlayingStatusListener.PlayStatus.SUCCESS);
                        activity.fullScreenButton.setVisibility(View.VISIBLE);
                        if (activity.talkButton != null) {
                            activity.talkButton.setVisibility(View.VISIBLE);
                        }
                        int selectedPlayWindowIndex = (int) msg.obj;
                        // Skips the setup when the player is gone or the event came from a window
                        // other than the selected one.
                        if (activity.player == null || selectedPlayWindowIndex != activity.player.getSelectedWindow()) return;
                        //默认开启声音
                        activity.player.prepareWindow(selectedPlayWindowIndex);
                        activity.player.setEZoom(selectedPlayWindowIndex,true);
                        activity.openAudio(selectedPlayWindowIndex);
                        // PTZ is switched off only when the window reports that it is really
                        // playing.
                        if (activity.player.isPlaying(selectedPlayWindowIndex)) {
                            activity.player.setPtz(selectedPlayWindowIndex, false);
                        }
                        break;
                    // When the first frame is shown, the current page is refreshed.
                    case 2:
                        // A message arriving after releasePlayer finds no player and is ignored.
                        if (activity.player != null) {
                            activity.player.refreshCurrentPage();
                        }
                        break;
                    // A network abort and a play failure both stop that window and report FAILED.
                    case 3:
                    case 4:
                        activity.playing = false;
                        activity.stopWindowPlayback((int) msg.obj);
                        activity.onPlayStatusChanged(PlayingStatusListener.PlayStatus.FAILED);
                        break;
                }
            }
        }
    }
}
