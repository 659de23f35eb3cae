package expresslive;

import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;

import java.util.List;

import ui.ProgressView;

/**
 * The Dahua live screen as its presenter sees it: the reservoirs with their video points, or the
 * failure to load them.
 */
public interface ExpressLiveView extends ProgressView {

    void onVideoListLoaded(List<DHProjectVideoResponse.DHProjectVideoData> verifyResult);

    /**
     * Called for a failed response, a success without data, or a network error.
     */
    void onDeviceListError();
}
