/*
 * Stores network request logs in a local table and uploads them to the log server in batches of
 * five. recordLog inserts each entry and starts uploadPendingLogs when five or more entries are
 * pending or the entry it treats as oldest is over ten minutes old, unless the shared uploading
 * flag shows an upload is already running. Batches come from splitIntoBatches and are turned into
 * one POST each by buildUploadTasks. The POSTs are zipped together, and clearUploadedBatches
 * deletes the batches the server accepted. A second path, upload then clear, sends everything and
 * deletes it only when the caller calls clear, tracked by a preference flag.
 */
package app.core2;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import network.ApiManager;
import api.ApiService2;
import app.log.dao.NetLogStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.concurrent.Callable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import entity.LogEntry;
import io.reactivex.disposables.Disposable;
import util.AppInfoUtil;
import prefs.PreferenceUtils;
import util.DateFormatUtil;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求日志：先记录到本地，再分批上传
 */
public class LogUploader2 {
    public static LogUploader2 instance;

    /**
     * Set true when uploadPendingLogs starts and read by recordLog, so a second upload is not
     * started while one runs.
     */
    public static volatile AtomicBoolean uploading = new AtomicBoolean(false);

    public static LogUploader2 getInstance() {
        if (instance == null) {
            synchronized (LogUploader2.class) {
                if (instance == null) {
                    instance = new LogUploader2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns one upload Observable per batch, in the same order as groups, so zip results can be
     * matched back to their batches by index.
     */
    public static List<Observable<BaseHttpBean>> buildUploadTasks(List<List<LogEntry>> groups) {
        List<Observable<BaseHttpBean>> uploadObservables = new ArrayList<>();
        // 构造多个网络请求
        for (List<LogEntry> single : groups) {
            JSONArray jsonArray = new JSONArray();
            for (LogEntry eachLog : single) {
                JSONObject object = new JSONObject();
                try {
                    object.put("appId", eachLog.appId);
                    object.put("appName", eachLog.appName);
                    object.put("sysId", eachLog.sysId);
                    object.put("sysName", eachLog.sysName);
                    object.put("userName", eachLog.userName);
                    object.put("userId", eachLog.userId);
                    object.put("realName", eachLog.realName);
                    object.put("userAgent", eachLog.userAgent);
                    object.put("method", eachLog.method);
                    object.put("netType", eachLog.netType);
                    object.put("resource", eachLog.resource);
                    object.put("request", eachLog.request);
                    object.put("response", eachLog.response);
                    // Any result code other than the exact string "200", including null, marks the
                    // entry as an error log with type 1.
                    object.put("type", "200".equals(eachLog.resultCode) ? 0 : 1);//0正常日志；1异常（非200）日志
                    object.put("reqTime", DateFormatUtil.format(new Date(eachLog.requestTime), ""));
                    object.put("resTime", DateFormatUtil.format(new Date(eachLog.responseTime), ""));
                    // This line is reached only when every put succeeded, so an entry whose fields
                    // throw is left out of the batch instead of failing the whole batch.
                    jsonArray.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 以 json 形式提交
            String json = jsonArray.toString();
            // Each batch is posted as one JSON array, and subscribeOn(io) makes each request run
            // on the io scheduler when zip subscribes.
            RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
            Observable<BaseHttpBean> observable = ApiManager.getInstance()
                    .create(ApiService2.class)
                    .uploadLogs(AppConstants.logBaseUrl + "/log/mobile/api/app/v1/requsetLogs", body)
                    .subscribeOn(Schedulers.io());
            uploadObservables.add(observable);
        }
        return uploadObservables;
    }

    public static List<List<LogEntry>> splitIntoBatches(List<LogEntry> list) {
        List<List<LogEntry>> result = new ArrayList<>();
        final int sizePerBag = 5;
        // This is ceiling division. For 12 entries, 12/5 = 2 with remainder 2, which gives 3 bags
        // holding indexes 0–4, 5–9 and 10–11.
        int numOfBags = (list.size() / sizePerBag);
        int remainder = list.size() % sizePerBag;
        if (remainder > 0) {
            numOfBags++;
        }
        // Only an empty list gives zero bags. The result then holds that empty list as its single
        // batch, so one upload with an empty array is still built.
        if (numOfBags <= 0) {
            result.add(list);
        } else {
            for (int i = 0; i < numOfBags; i++) {
                List<LogEntry> singleGroup = new ArrayList<>();
                for (int start = sizePerBag * i; start < sizePerBag * i + sizePerBag; start++) {
                    // 右边界 防止越界
                    if (start < list.size()) {
                        singleGroup.add(list.get(start));
                    }
                }
                result.add(singleGroup);
            }
        }
        return result;
    }

    /**
     * objects[ii] is the zip result for batches.get(ii), and only batches whose response reports
     * success are deleted, so the other batches stay stored for a later upload. The empty string
     * is returned only to satisfy the zip function's type.
     */
    public static String clearUploadedBatches(List<List<LogEntry>> batches, Object[] objects) throws Exception {
        for (int ii = 0; ii < objects.length; ii++) {
            BaseHttpBean eachResult = (BaseHttpBean) objects[ii];
            if (eachResult.isSuccess()) {
                NetLogStore.delete(batches.get(ii));
            }
        }
        return "";
    }

    public static synchronized Disposable uploadPendingLogs() {
        uploading.set(true);
        List<LogEntry> list = NetLogStore.getAll();
        final List<List<LogEntry>> batches = splitIntoBatches(list);
        // zip waits for every batch's upload. If any request errors, the whole zip errors, nothing
        // is deleted, and the error consumer only resets the flag.
        return Observable.zip(buildUploadTasks(batches), new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) throws Exception {
                return clearUploadedBatches(batches, objects);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Clearing the flag here and in the error consumer lets the next recordLog call
                // start another upload.
                getUploading().set(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                getUploading().set(false);
            }
        });
    }

    public Disposable recordLog(String method, String resource, String req, String res, String resultCode, long reqTime, long resTime) {
        //初始化对象 随后插入到数据库
        LogEntry logEntry = new LogEntry();
        logEntry.appId = AppConstants.appId;
        logEntry.appName = AppInfoUtil.getAppName(AppContext.getApplication());
        logEntry.sysId = AccountConfigHelper.getSysId();
        logEntry.sysName = AccountConfigHelper.getSysName();
        logEntry.userName = AppContext.encodeNumber(AccountConfigHelper.getPhone());
        logEntry.userId = AccountConfigHelper.getUserId();
        logEntry.realName = AccountConfigHelper.getRealName();
        logEntry.userAgent = AccountConfigHelper.getDeviceType();
        logEntry.method = method;
        logEntry.resource = resource;
        logEntry.request = req;
        logEntry.response = res;
        logEntry.netType = NetworkUtils.getNetworkType2(AppContext.getApplication());
        logEntry.resultCode = resultCode;
        logEntry.requestTime = reqTime;
        logEntry.responseTime = resTime;
        logEntry.status = 0;
        // The entry is inserted before the upload check, so it counts toward the five-entry
        // threshold and is included in any upload it triggers.
        NetLogStore.insert(logEntry);
        List<LogEntry> pendingUpload = NetLogStore.getPendingUpload();
        // Returns the upload's Disposable when an upload starts, or null when one is already
        // running or neither the count nor the age threshold is reached.
        if (!uploading.get()) {
            boolean tooMuchPendingLogs = (pendingUpload.size() >= 5);
            if (tooMuchPendingLogs || isOldestEntryStale(pendingUpload)) {
                return uploadPendingLogs();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isOldestEntryStale(List<LogEntry> pendingUpload) {
        // Treats the last element of the list as the oldest entry. With the 600000 ms threshold,
        // an entry requested 11 minutes ago gives an interval of 660000 ms and returns true.
        LogEntry oldestEntry = pendingUpload.get(pendingUpload.size() - 1);
        long interval = System.currentTimeMillis() - oldestEntry.requestTime;
        //10min log
        final long ORIGINAL_TIME_THRESHOLD = 10 * 60 * 1000L;
        // 看看是不是超时了
        return interval > ORIGINAL_TIME_THRESHOLD;
    }

    public static AtomicBoolean getUploading() {
        return uploading;
    }

    public void clearLocalLogs() {
        NetLogStore.clearAll();
    }

    /**
     * 等待上报标志：上报开始时置位，成功后由 clear() 清除，所以没有完成的上报在下次回到主页面时重来
     */
    public boolean needUpload() {
        return (boolean) PreferenceUtils.get(AppContext.getApplication(), "logWaitingUpload", false);
    }

    /**
     * 分批上传本地全部日志（在 io 线程读库），全部批次成功后发出最后一批的结果；没有日志时直接结束
     */
    public Observable<BaseHttpBean> upload() {
        // The flag is set as soon as upload is called, before any subscription, and it stays set
        // until clear removes it, including after a failed upload.
        PreferenceUtils.put(AppContext.getApplication(), "logWaitingUpload", true);
        // defer postpones reading the store and building the batches until subscription, which
        // then runs on the io scheduler.
        return Observable.defer(new Callable<ObservableSource<BaseHttpBean>>() {
            @Override
            public ObservableSource<BaseHttpBean> call() throws Exception {
                return Observable.zip(buildUploadTasks(splitIntoBatches(NetLogStore.getAll())), new Function<Object[], BaseHttpBean>() {
                    @Override
                    public BaseHttpBean apply(Object[] objects) throws Exception {
                        // zip calls this only after every batch has emitted. Only the last batch's
                        // bean is passed on, so the isSuccess values of earlier batches are not
                        // checked here.
                        return (BaseHttpBean) objects[objects.length - 1];
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 上报成功后清除本地日志与等待上报标志
     */
    public void clear() {
        clearLocalLogs();
        PreferenceUtils.remove(AppContext.getApplication(), "logWaitingUpload");
    }

    /**
     * 打包日志目录与数据库（app.update.LogUploader 的压缩包）并通过系统分享面板分享，发出压缩包是否已交给分享面板
     */
    public Observable<Boolean> zipLogs() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Sharing uses the application context and the package's ".fileprovider"
                // authority. The returned value reports whether the archive file exists, not
                // whether the user completed a share.
                java.io.File zip = app.update.LogUploader.INSTANCE.buildLogArchive(AppContext.getApplication());
                ShareHelper.shareFile(AppContext.getApplication(), AppContext.getApplication().getPackageName() + ".fileprovider", zip.getAbsolutePath());
                return zip.exists();
            }
        }).subscribeOn(Schedulers.io());
    }
}
