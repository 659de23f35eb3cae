package expresslive;

import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;

import app.base.Destroyable;
import app.network.video.ProjectVideoService;
import app.util.UrlHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiManager;

/**
 * Loads the reservoirs and their video points (platform address, account and channel of each)
 * from the inspection server for the Dahua live screen.
 */
public class ExpressLivePresenter extends BasePresenter<ExpressLiveView, Destroyable> {

    /**
     * The path is appended to UrlHelper.getBaseUrl() on every call, so a changed base URL is
     * picked up.
     */
    public static final String PROJECT_VIDEO_PATH = "/api/app/v1/video/projectVideo";

    @Override
    public Destroyable getModel() {
        return new Destroyable();
    }

    public void loadVideoList() {
        // The request runs on io and the answer arrives on the main thread. The disposable is kept
        // in mCompositeDisposable with the presenter's other calls.
        mCompositeDisposable.add(ApiManager.getInstance().create(ProjectVideoService.class)
                .getProjectVideo(UrlHelper.getBaseUrl() + PROJECT_VIDEO_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view may be gone by the time the answer arrives; the result is then
                    // dropped.
                    if (mView == null) return;
                    // A success flag without data counts as a failure, the same as an error
                    // response or a thrown error.
                    if (response.isSuccess() && response.getData() != null) {
                        mView.onVideoListLoaded(response.getData());
                    } else {
                        mView.onDeviceListError();
                    }
                }, throwable -> {
                    if (mView != null) mView.onDeviceListError();
                }));
    }
}
