/*
 * Drives sending a notice from a screen. It checks that receivers were chosen, compresses the
 * picked images, uploads them, then posts the notice, reporting each stage to NoticeSendView.
 * startSend builds one RxJava chain that runs view calls on the main thread and compression and
 * network work on the IO scheduler, using NoticeRepository for the upload and send requests. The
 * presenter is also the upload's ProgressListener and turns byte counts into a percentage.
 * sendDisposable holds the running chain, so a second start is ignored and cancelSend can stop it.
 */
package app.notification;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_notification.api.bean.FileUpload;
import com.telrolia.module_notification.api.bean.NoticeSend;

import app.core2.AppContext;

import app.retry.DataTransformer;

import error.MessageException;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download2.ProgressListener;

public class NoticeSendPresenter extends BasePresenter<NoticeSendView, NoticeRepository> implements ProgressListener
{

    /**
     * Non-null and not disposed while a send is in progress; startSend and cancelSend both check
     * it.
     */
    public Disposable sendDisposable;


    /**
     * Disposing stops whichever stage is running, and no success or failure callback is delivered
     * after that.
     */
    public void cancelSend()
    {
        if (sendDisposable != null && !sendDisposable.isDisposed())
        {
            sendDisposable.dispose();
        }
    }

    public void startSend(final AppCompatActivity activity, final String title, final String content, final List<String> files, final JSONObject selectedReceivers, final boolean needReceipt, final boolean needMsg)
    {

        if (selectedReceivers == null)
        {
            mView.onNoReceivers();
            return;
        }

        JSONArray groups = selectedReceivers.optJSONArray("groupChoiceDataList");
        JSONArray departments = selectedReceivers.optJSONArray("departmentList");
        JSONArray users = selectedReceivers.optJSONArray("userList");
        // At least one of the three lists must be non-empty; a selection whose lists are all
        // missing or empty is treated like no selection.
        if ((departments == null || departments.length() == 0) && (users == null || users.length() == 0) && (groups == null || groups.length() == 0))
        {
            mView.onNoReceivers();
            return;
        }

        // A repeated start while a send is running is ignored instead of starting a second chain.
        if (sendDisposable != null && !sendDisposable.isDisposed())
        {
            return;
        }

        sendDisposable = Flowable.create(new FlowableOnSubscribe<List<String>>()
        {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception
            {
                // Runs on the main thread because of the subscribeOn below, so the view can be
                // touched here.
                mView.showFileLoading();
                if (files == null)
                {
                    // A null list is replaced by an empty one, so later stages always receive a
                    // list.
                    emitter.onNext(new ArrayList<String>());
                } else
                {
                    emitter.onNext(files);
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>()
                {
                    @Override
                    public List<File> apply(List<String> filesPathList) throws Exception
                    {
                        // Compressed copies are written to the external download directory, which
                        // is created first if it is missing.
                        File file = new File(AppContext.getExternalDownloadDir());
                        if (!file.exists())
                        {
                            file.mkdirs();
                        }
                        // Luban compresses on this IO thread. setFocusAlpha keeps transparency,
                        // and ignoreBy(100) leaves images under 100 KB uncompressed.
                        List<File> compressFile = Luban.with(activity)
                                .load(filesPathList)
                                .setFocusAlpha(true).filter(new CompressionPredicate()
                                {
                                    @Override
                                    public boolean apply(String path)
                                    {
                                        // Empty or missing paths are filtered out before
                                        // compression.
                                        return !TextUtils.isEmpty(path) && new File(path).exists();
                                    }
                                })
                                .ignoreBy(100)
                                .setTargetDir(file.getAbsolutePath())
                                .get();
                        // A null result becomes an empty list, so the size check in the upload
                        // stage always has a list to test.
                        if (compressFile == null)
                        {
                            compressFile = new ArrayList<>();
                        }
                        return compressFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<File>, List<File>>()
                {
                    @Override
                    public List<File> apply(List<File> files) throws Exception
                    {
                        // Compression is done, so the file loading indicator is hidden on the main
                        // thread before the upload starts.
                        mView.hideFileLoading();
                        return files;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<List<File>, Publisher<FileUpload>>()
                {
                    @Override
                    public Publisher<FileUpload> apply(List<File> files) throws Exception
                    {
                        // An empty list skips the upload request; a new FileUpload marked
                        // successful is passed on instead.
                        if (files.size() == 0)
                        {
                            FileUpload fileUpload = new FileUpload();
                            fileUpload.setSuccess(true);
                            return Flowable.just(fileUpload);
                        }
                        // The presenter itself receives upload progress through onProgress.
                        return mModel.uploadFiles(files, NoticeSendPresenter.this);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<FileUpload, FileUpload>()
                {
                    @Override
                    public FileUpload apply(FileUpload fileUpload) throws Exception
                    {
                        // Shown before the success check, so the error consumer hides it again
                        // when the upload is rejected.
                        mView.showProgress();
                        if (!fileUpload.isSuccess())
                        {
                            // An unsuccessful upload ends the chain in the error consumer, so no
                            // notice is sent.
                            throw new MessageException("附件上报失败！");
                        }
                        return fileUpload;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<FileUpload, Publisher<NoticeSend>>()
                {
                    @Override
                    public Publisher<NoticeSend> apply(FileUpload fileUpload) throws Exception
                    {
                        // Runs on IO; the upload result supplies the attachment ids for the notice
                        // body.
                        return mModel.sendNotice(title, content,
                                fileUpload, selectedReceivers, needReceipt, needMsg);
                    }
                })
                .compose(DataTransformer.bindLifecycle(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoticeSend>()
                {
                    @Override
                    public void accept(NoticeSend noticeSend) throws Exception
                    {
                        mView.hideProgress();
                        mView.onSendSuccess();
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Both indicators are cleared because the error can come from any stage:
                        // compression, upload or send.
                        mView.hideProgress();
                        mView.hideFileLoading();
                        mView.onSendFailure();
                    }
                });

        // Kept in both places: the field serves the in-flight check and cancelSend, and the
        // composite groups it with the presenter's other subscriptions.
        mCompositeDisposable.add(sendDisposable);

    }

    @Override
    public NoticeRepository getModel()
    {
        // Each call builds a new repository, and no state is shared between instances.
        return new NoticeRepository();
    }

    @Override
    public void onProgress(long completedSize, long totalSize, boolean isCompleted)
    {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int percent = (int) (completedSize * 100 / totalSize);
        mView.showUploadProgress(percent, isCompleted);
    }
}
