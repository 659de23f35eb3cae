/*
 * Retrofit GET whose full URL is supplied on each call, emitting the parsed DHProjectVideoResponse
 * through an RxJava Flowable.
 */
package app.network.video;

import com.telrolia.dahuavideowithtalk.api.bean.DHProjectVideoResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ProjectVideoService {
    @GET
    Flowable<DHProjectVideoResponse> getProjectVideo(@Url String url);
}
