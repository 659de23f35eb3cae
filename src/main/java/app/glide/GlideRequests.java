package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 创建 GlideRequest 的 RequestManager，设置的请求选项统一转换为 GlideOptions
 */
public class GlideRequests extends RequestManager {

    /**
     * 非 GlideOptions 的选项先套入 GlideOptions 再设置
     */
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options are always stored as GlideOptions, so casts in GlideOptions chains built from
        // the stored options do not fail.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A fresh GlideOptions takes on the caller's settings through apply. The object passed
            // in is not the one stored.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder is a GlideRequest. The casts in asBitmap(), asDrawable(), asFile() and load() hold only if
        // the superclass creates its builders through this method.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * This gives asFile() the narrowed GlideRequest<File> type.
     */
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }
}
