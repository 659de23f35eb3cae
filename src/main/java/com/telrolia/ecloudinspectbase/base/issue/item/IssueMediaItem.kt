/*
 * Collects photos and videos for one inspection-issue field, shows them in a three-column grid and
 * writes them into two JSON objects. The add button opens a choice dialog whose entries depend on
 * the config value. Each entry starts either the record page or the album picker, through
 * launchers registered on the hosting BaseIssueActivity just before launch. Each result is
 * uploaded with UploadRepository in the host's lifecycleScope and appended to mediaItems.
 * refreshFilledState then rebuilds showJsonObject and serverJsonObject and stores both in
 * itemValue. mediaItems is the one list shared by the adapter, the JSON output and validation.
 */
package com.telrolia.ecloudinspectbase.base.issue.item

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.core.AppConfig
import app.core.AppProvider

import upload.UploadRepository

import com.google.gson.reflect.TypeToken

import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudbase.record.RecordActivity
import com.telrolia.ecloudbase.video.VideoActivity
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.issue.BaseIssueItem
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueCaptureActionWrapper
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.view.activity.BaseIssueActivity
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueViewModel
import com.telrolia.ecloudinspectbase.bean.common.ItemValue
import com.telrolia.ecloudinspectbase.bean.type.IssueItemViewType
import com.telrolia.ecloudinspectbase.databinding.WidgetIssueTypeMediaLayoutBinding
import com.telrolia.imgsel.bean.Image
import com.telrolia.imgsel.image.ImageSelectActivity
import com.telrolia.imgsel.preview.ImagePreviewActivity

import dialog.ChoiceDialogHelper

import util.FileUtils

import inspect.adapter.MediaAdapter

import java.lang.reflect.Type

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import imageselect.ScanOptions

/**
 * Description: 巡查问题项目 多媒体
 */
class IssueMediaItem(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseIssueItem<WidgetIssueTypeMediaLayoutBinding>(context, attrs, defStyleAttr),
    MediaAdapter.MediaItemClickListener {

    /**
     * For creation from code: no attributes and a default style of 0.
     */
    constructor(context: Context) : this(context, null, 0)

    /**
     * Created in bindMainBodyViews; until then every mediaAdapter?. call does nothing.
     */
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Both launchers are set by registerLaunchers right before a launch and cleared on detach;
     * they stay null when the host is not a usable BaseIssueActivity.
     */
    private var captureLauncher: ActivityResultLauncher<Intent>? = null
    private var selectLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by the dialog lambdas before openRecorder reads it: 1 means photo, 2 means video.
     */
    private var captureType = 0
    /**
     * The adapter gets this same instance, so the list is changed in place and then pushed again
     * with setMediaList.
     */
    private val mediaItems = mutableListOf<MediaItemDataWrapper>()
    private val mediaListType: Type

    /**
     * The subclass keeps the generic type List<MediaItemDataWrapper> at runtime, so Gson can read
     * and write the list despite type erasure.
     */
    internal class MediaItemListTypeToken : TypeToken<List<MediaItemDataWrapper>>()

    init {
        mediaListType = MediaItemListTypeToken().type
    }

    override fun bindMainBodyViews() {
        mainBodyItemConfig?.let {
            // When required is anything but false (null included), " *" is appended and only the
            // asterisk turns red. For a 6-character name, "Photos *" gets the span 7..8.
            mainBodyViewBinding.tvItemName.text =
                if (it.required == false) it.name
                else SpannableStringBuilder().append(it.name).append(" *").apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        it.name.length + 1,
                        it.name.length + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            mainBodyViewBinding.apply {
                rvMediaItem.layoutManager = GridLayoutManager(rvMediaItem.context, 3)
                mediaAdapter = MediaAdapter(mediaItems, this@IssueMediaItem)
                // Items are view-only when editing is disabled.
                mediaAdapter?.setViewOnly(!editEnable)
                rvMediaItem.adapter = mediaAdapter
            }
        }
    }

    override fun onInitLayout() {

    }

    /**
     * Restores items from the saved show JSON. A missing or empty media key keeps the current
     * list. refreshFilledState(true) still runs whenever show is non-null, and malformed JSON
     * makes JSONObject throw.
     */
    override fun fillValue() {
        mainBodyItemConfig?.run {
            itemValue?.run {
                show?.let { showJson ->
                    val itemJson = JSONObject(showJson)
                    val listString = itemJson.optString(IssueItemViewType.TYPE_MEDIA.type)
                    if (!TextUtils.isEmpty(listString)) {
                        val list = AppConfig.instance.gson.fromJson<List<MediaItemDataWrapper>>(
                            listString,
                            mediaListType
                        )
                        // Replaces rather than appends, so filling twice does not duplicate items.
                        mediaItems.clear()
                        mediaItems.addAll(list)
                        mediaAdapter?.setMediaList(mediaItems)
                    }
                    refreshFilledState(true)
                }
            }
        }
    }

    override fun onAddClick() {
        // The dialog opens when the host is not a BaseIssueActivity, or when that host reports
        // auto save as enabled; otherwise the tap does nothing.
        if (context !is BaseIssueActivity<*, *> || (context as BaseIssueActivity<*, *>).isAutoSaveEnabled()) {
            showCaptureDialog()
        }
    }

    private fun showCaptureDialog() {
        val action = getCaptureAction()
        val actionNameArray = action.actionNameArray
        // The listeners are spread as varargs and pair with the names by position.
        ChoiceDialogHelper.showChoiceDialog(
            actionNameArray, context as BaseActivity<*, *>,
            *action.actionListenerList
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the launchers here is fine, because every launch registers them again first.
        captureLauncher = null
        selectLauncher = null
    }

    override fun onMediaPreview(position: Int, media: MediaItemDataWrapper) {
        // Type 0 opens the image preview with the paths of all items, starting at the tapped
        // position; type 1 plays the video; any other type is ignored.
        if (media.type == 0) {
            val list = mutableListOf<String>()
            mediaItems.forEach {
                list.add(it.path)
            }
            previewImages(position, list)
        } else if (media.type == 1) {
            playVideo(media)
        }
    }

    override fun onMediaRemoved(position: Int, media: MediaItemDataWrapper) {
        // Only rebuilds the stored JSON from mediaItems as it is now.
        refreshFilledState(false)
    }

    private fun addMedia(mediaItem: MediaItemDataWrapper) {
        mediaItems.add(mediaItem)
        mediaAdapter?.setMediaList(mediaItems)
        refreshFilledState(false)
    }

    /**
     * Valid as soon as at least one item exists.
     */
    override fun isValueValid(): Boolean {
        return mediaItems.isNotEmpty()
    }

    private fun getCaptureAction(): IssueCaptureActionWrapper {
        // A null config value, or any unmatched string, falls to the three-entry set. For example,
        // "pictureAndAlbum" gives two entries: photo capture (captureType 1) and the album.
        return when (mainBodyItemConfig?.value ?: "pictureAndVideoAndAlbum") {
            "onlyPicture" -> IssueCaptureActionWrapper(
                arrayOf("相机拍照"), arrayOf({ captureType = 1;openRecorder() })
            )
            "onlyVideo" -> IssueCaptureActionWrapper(
                arrayOf("录制视频"), arrayOf({ captureType = 2;openRecorder() })
            )
            "pictureAndAlbum" -> IssueCaptureActionWrapper(
                arrayOf("相机拍照", "手机相册"), arrayOf(
                    { captureType = 1;openRecorder() },
                    ::goToAlbumSelect
                )
            )
            "pictureAndVideo" -> IssueCaptureActionWrapper(
                arrayOf("相机拍照", "录制视频"), arrayOf(
                    { captureType = 1;openRecorder() },
                    { captureType = 2;openRecorder() }
                )
            )
            "videoAndAlbum" -> IssueCaptureActionWrapper(
                arrayOf("录制视频", "手机相册"), arrayOf(
                    { captureType = 2;openRecorder() },
                    ::goToAlbumSelect
                )
            )
            else -> IssueCaptureActionWrapper(
                arrayOf("相机拍照", "录制视频", "手机相册"), arrayOf(
                    { captureType = 1;openRecorder() },
                    { captureType = 2;openRecorder() },
                    ::goToAlbumSelect
                )
            )
        }
    }

    /**
     * Under the TYPE_MEDIA key, show gets the full Gson list, while server gets only a path array
     * under the config key. An empty list removes both keys instead of storing empty values.
     * itemValue is rebuilt only when a config exists.
     */
    override fun refreshFilledState(resumeOrInitData: Boolean) {
        super.refreshFilledState(resumeOrInitData)
        val array = JSONArray()
        mediaItems.forEach {
            array.put(it.path)
        }
        if (mediaItems.isNotEmpty()) {
            showJsonObject.put(
                IssueItemViewType.TYPE_MEDIA.type,
                AppConfig.instance.gson.toJson(mediaItems, mediaListType)
            )
            mainBodyItemConfig?.key?.let {
                serverJsonObject.put(it, array)
            }
        } else {
            showJsonObject.remove(IssueItemViewType.TYPE_MEDIA.type)
            mainBodyItemConfig?.key?.let {
                serverJsonObject.remove(it)
            }
        }
        mainBodyItemConfig?.run {
            val show = showJsonObject.toString()
            val server = serverJsonObject.toString()
            itemValue = ItemValue(show, server)
        }
    }

    /**
     * Wraps each path in an Image, taking its name from FileUtils.getFileName, so the preview page
     * can list them.
     */
    private fun previewImages(position: Int, photoPathList: List<String>) {
        val intent = Intent(context, ImagePreviewActivity::class.java)
        intent.putExtra(ImagePreviewActivity.indexKey, position)
        val list = ArrayList<Image>()
        photoPathList.forEach {
            val image = Image()
            image.name = FileUtils.getFileName(it)
            image.path = it
            list.add(image)
        }
        intent.putExtra(ImagePreviewActivity.imageListKey, list)
        context.startActivity(intent)
    }

    private fun playVideo(mediaItem: MediaItemDataWrapper) {
        val intent = Intent(context, VideoActivity::class.java)
        // The video page gets the item path as "url" and a blank title.
        intent.putExtra("url", mediaItem.path)
        intent.putExtra("title", "")
        context.startActivity(intent)
    }

    /**
     * Paths of the images already held, passed to the picker as preselected, since an album result
     * replaces the images.
     */
    private fun getSelectedImgList(): ArrayList<String> {
        val list = arrayListOf<String>()
        mediaItems.forEach {
            if (it.type == 0) {
                list.add(it.path)
            }
        }
        return list
    }

    /**
     * Returns copies of the video items, keeping type, path and sandboxPath.
     */
    fun getVideoMediaList(): List<MediaItemDataWrapper> {
        val list = mutableListOf<MediaItemDataWrapper>()
        mediaItems.forEach {
            if (it.type == 1) {
                list.add(MediaItemDataWrapper(it.type, it.path, it.sandboxPath))
            }
        }
        return list
    }

    private fun goToAlbumSelect() {
        val videoMediaList = getVideoMediaList()
        val config: ScanOptions =
            ScanOptions.ScanOptionsBuilder().setMaxCount(9 - videoMediaList.size).setTitle("选择照片")
                .setMultiple(true).setSelectedPaths(getSelectedImgList()).build()
        val albumIntent = Intent(context, ImageSelectActivity::class.java)
        albumIntent.putExtra("config", config)
        registerLaunchers()
        // A null launcher means registration was skipped, so a retry toast is shown instead.
        selectLauncher?.launch(albumIntent) ?: Toast.makeText(
            AppProvider.application,
            "出现错误，请重试！",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun openRecorder() {
        // record page mode: 257 for photo, 258 for video, 259 otherwise
        var state = 259
        if (captureType == 1) {
            state = 257
        } else if (captureType == 2) {
            state = 258
        }
        // Without a BaseIssueActivity host, no watermark extra is added.
        val cameraIntent = Intent(context, RecordActivity::class.java)
        cameraIntent.putExtra("state", state)
        // Only a BaseIssueActivity host supplies a watermark. The watermark extra is
        // added only when one is created.
        val watermarkBean = (context as? BaseIssueActivity<*, *>)?.createWatermark(
            mainBodyItemConfig?.mode
        )
        watermarkBean?.let {
            cameraIntent.putExtra(
                "watermarkText",
                WatermarkBean.convertToJson(watermarkBean)
            )
        }
        // Registering right before launch gives a fresh launcher even after a detach.
        registerLaunchers()
        captureLauncher?.launch(cameraIntent)
            ?: Toast.makeText(AppProvider.application, "出现错误，请重试！", Toast.LENGTH_SHORT).show()
    }

    private fun registerLaunchers() {
        // Each call replaces both launchers, and only on a BaseIssueActivity that is not
        // finishing.
        if (context is BaseIssueActivity<*, *> && !(context as BaseIssueActivity<*, *>).isFinishing) {
            captureLauncher =
                (context as BaseIssueActivity<*, *>).launchPrimaryResult { result: ActivityResult ->
                    val it = result.data ?: return@launchPrimaryResult
                    val path = it.getStringExtra("path") ?: return@launchPrimaryResult
                    // The media type comes from the result (default 0), and sandboxPath starts
                    // null.
                    val mdw = MediaItemDataWrapper(
                        it.getIntExtra("type", 0),
                        path,
                        null
                    )
                    (context as BaseIssueActivity<*, *>).lifecycleScope.launch {
                        ((context as BaseIssueActivity<*, *>).viewModel as BaseIssueViewModel<*>)
                            .startLoadingData()
                        // The loading state covers the suspended upload, and the uploaded wrapper,
                        // not the local one, is what gets added.
                        val dataWrapper = UploadRepository.upload(mdw)
                        addMedia(dataWrapper)
                        ((context as BaseIssueActivity<*, *>).viewModel as BaseIssueViewModel<*>)
                            .loadDataSuccess()
                    }
                }
            selectLauncher =
                (context as BaseIssueActivity<*, *>).launchSecondaryResult { result: ActivityResult ->
                    val it = result.data ?: return@launchSecondaryResult
                    // Paths of the chosen images; a null list adds no images.
                    val list = it.getStringArrayListExtra("result")
                    // The videos are copied before the list is cleared, because the album result
                    // replaces everything; they are uploaded again and placed before the images.
                    val videoMediaList = getVideoMediaList()
                    // Clearing and saving the empty state first means partial uploads are still
                    // reflected if the coroutine stops early.
                    mediaItems.clear()
                    mediaAdapter?.setMediaList(mediaItems)
                    refreshFilledState(false)
                    ((context as BaseIssueActivity<*, *>).viewModel as BaseIssueViewModel<*>)
                        .startLoadingData()
                    (context as BaseIssueActivity<*, *>).lifecycleScope.launch {
                        videoMediaList.forEach {
                            addMedia(
                                UploadRepository.upload(
                                    MediaItemDataWrapper(
                                        it.type, it.path, null
                                    )
                                )
                            )
                        }
                        // Each picked path becomes a type 0 item and is added once its upload
                        // finishes, one at a time.
                        list?.forEach {
                            addMedia(
                                UploadRepository.upload(
                                    MediaItemDataWrapper(
                                        0, it, null
                                    )
                                )
                            )
                        }
                        ((context as BaseIssueActivity<*, *>).viewModel as BaseIssueViewModel<*>)
                            .loadDataSuccess()
                    }
                }
        }
    }
}
