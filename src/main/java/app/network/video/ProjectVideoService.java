package app.network.video;

import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;

import io.reactivex.h_2;

import app.http.GET;
import app.http.Url;

public interface ProjectVideoService {
    /**
     * The full request address comes from the caller through the url argument rather than a fixed
     * path.
     */
    @GET
    h_2<DHProjectVideoResponse> getProjectVideo(@Url String url);
}
