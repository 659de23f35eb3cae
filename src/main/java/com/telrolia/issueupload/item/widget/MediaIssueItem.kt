/*
 * A form item that collects photos and videos for an issue report and shows them in a three-column
 * grid. It keeps three copies of the selection in step: mediaList, which the adapter displays;
 * nowItemValue.itemList, which is persisted through saveNowItemValue; and a JSONArray of paths
 * stored in serverParams under the configured param key. initItemByConfigValue must run before the
 * others, since it creates the stored value and the serverParams object that later steps update
 * through null-safe calls. The add button opens a three-choice dialog that starts either
 * RecordActivity or the album scanner, each with a request code from the companion object.
 * addMedia is public and is the only place in this class that appends media.
 */
package com.telrolia.issueupload.item.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.ecloudbase.preview.MediaPreviewActivity
import com.telrolia.ecloudbase.record.RecordActivity
import com.telrolia.ecloudbase.video.VideoActivity
import imageselect.ScanOptions
import com.telrolia.imgsel.bean.Image
import com.telrolia.imgsel.preview.ImagePreviewActivity
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.util.MediaCaptureUtil
import com.telrolia.issueupload.R
import com.telrolia.issueupload.item.adapter.MediaItemAdapter
import com.telrolia.issueupload.item.base.BaseIssueItem
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.MediaItemData
import com.telrolia.issueupload.item.data.value.MediaValueData
import com.telrolia.issueupload.item.data.wrapper.MediaItemDataWrapper
import com.telrolia.issueupload.view.activity.IssueUploadActivity

import imageselect.ScanLauncher

import logging.LogUtil

import util.FileUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * 类说明：媒体问题上报
 */
class MediaIssueItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIssueItem<MediaValueData>(context, attrs, defStyleAttr), MediaItemAdapter.OnMediaItemClickListener {
    private lateinit var rootLayout: ViewGroup
    protected lateinit var tvItemName: TextView
    protected lateinit var rvMediaItem: RecyclerView
    /**
     * The adapter is built with this same list instance, so every mutation here must be followed
     * by adapter.update to keep the grid in sync.
     */
    protected val mediaList = mutableListOf<MediaItemDataWrapper>()
    protected lateinit var adapter: MediaItemAdapter
    /**
     * The dialog sets this to 1 or 2 before starting a capture; the initial 0 maps to the default
     * record state.
     */
    protected var recordType = 0

    init {
        initLayout()
    }

    /**
     * Rebuilds the whole server JSON array from itemList instead of appending one path, so the
     * array always mirrors itemList order. For example, itemList [a.jpg] plus b.mp4 gives
     * ["a.jpg","b.mp4"].
     */
    fun addMedia(media: MediaItemDataWrapper) {
        mediaList.add(media)
        nowItemValue?.itemList?.add(MediaItemData(path = media.path, type = media.type))
        nowItemValue?.let {
            // The outside preview value is the first displayed path, or an empty string when
            // nothing is shown.
            it.outSideShowValue = mediaList.firstOrNull()?.path ?: ""
        }
        saveNowItemValue()
        itemWrapperData?.serverParams?.let { json ->
            val jsonArray = JSONArray()
            nowItemValue?.itemList?.let {
                it.forEach { media ->
                    jsonArray.put(media.path)
                }
            }
            // Falls back to the "attachment" key only when the config or its param is null.
            json.put(itemWrapperData?.itemConfigData?.param
                    ?: "attachment", jsonArray)
        }
        // Tips are shown only while no media is attached, so any add hides them.
        itemWrapperData?.showTips = mediaList.isEmpty()
        adapter.update(mediaList)

    }

    /**
     * Empties both lists and writes an empty array under the same key, so the saved value, the
     * request parameters and the grid all end up empty together.
     */
    fun clearMedia() {
        mediaList.clear()
        nowItemValue?.itemList?.clear()
        nowItemValue?.let {
            it.outSideShowValue = mediaList.firstOrNull()?.path ?: ""
        }
        saveNowItemValue()
        itemWrapperData?.serverParams?.let { json ->
            val jsonArray = JSONArray()
            json.put(itemWrapperData?.itemConfigData?.param
                    ?: "attachment", jsonArray)
        }

        itemWrapperData?.showTips = mediaList.isEmpty()
        adapter.update(mediaList)
    }

    /**
     * Collects paths whose type is 0; the album scanner receives them as already-selected paths.
     */
    private fun getSelectedImgList(): ArrayList<String> {
        val list = arrayListOf<String>()
        mediaList.forEach {
            if (it.type == 0) {
                list.add(it.path)
            }
        }
        return list
    }

    /**
     * Wraps each path in an Image whose name comes from FileUtils.getFileName, and sends the start
     * index with the list.
     */
    private fun goImagePreViewActivity(position: Int, photoPathList: List<String>) {
        val intent = Intent(context, ImagePreviewActivity::class.java)
        intent.putExtra(ImagePreviewActivity.indexKey, position)
        val list = arrayListOf<Image>()
        photoPathList.forEach {
            val image = Image()
            image.name = FileUtils.getFileName(it)
            image.path = it
            list.add(image)
        }
        intent.putExtra(ImagePreviewActivity.imageListKey, list)
        context.startActivity(intent)
    }

    /**
     * 转向图片选择
     */
    private fun goToAlbumSelect() {
        // Type 1 entries reduce the picker limit; for example, two videos leave 9 - 2 = 7.
        val size = getVideoMediaList().size
        val config = ScanOptions.ScanOptionsBuilder().setMaxCount(9 - size).setTitle("选择照片").setShowCamera(true).setSelectedPaths(getSelectedImgList()).build()
        ScanLauncher.getInstance().start(context, config, ALBUM_SELECT_REQUEST_CODE)
    }

    /**
     * The index is a position in mediaList, and the path list is built from mediaList in the same
     * order, so it points at the tapped entry.
     */
    private fun goToMediaPreview(position: Int, media: MediaItemDataWrapper) {
        val intent = Intent(context, MediaPreviewActivity::class.java)
        intent.putExtra("index", position)
        val tempList = arrayListOf<String>()
        mediaList.forEach { tempList.add(it.path) }
        intent.putStringArrayListExtra("path", tempList)
        context.startActivity(intent)
    }

    /**
     * Sends the media path and an empty title to VideoActivity.
     */
    private fun goVideoActivity(mediaItem: MediaItemDataWrapper) {
        val intent = Intent(context, VideoActivity::class.java)
        intent.putExtra("url", mediaItem.path)
        intent.putExtra("title", "")
        context.startActivity(intent)
    }

    /**
     * 转向录像录音
     */
    private fun goToSmallVideoCapture() {
        // record mode passed to RecordActivity
        var state = 259
        // Maps 0, 1 and 2 to 259, 257 and 258; any other value keeps 259.
        when (recordType) {
            0 -> state = 259
            1 -> state = 257
            2 -> state = 258
            else -> {}
        }
        // The final launch casts context to Activity, so this item only works when hosted directly
        // by an Activity; otherwise that cast throws.
        var intent = Intent(context, RecordActivity::class.java)

        intent.putExtra("state", state)
        // Location and project name are read only from an IssueUploadActivity host; any other host
        // gives null, and the watermark then carries null fields.
        val position = when (context) {
            is IssueUploadActivity -> {
                (context as IssueUploadActivity).position?.let { it.data }
            }
            else -> {
                null
            }
        }

        val projectName = when (context) {
            is IssueUploadActivity -> {
                (context as IssueUploadActivity).transferValue?.projectName
            }
            else -> {
                null
            }
        }

        position?.let {
            LogUtil.log("${it.city},,,${it.district},,,${it.poiName}")
        }

        // The address joins city, district and poiName with no separator, and is null when no
        // position is known.
        var watermarkBean = com.telrolia.camera.bean.WatermarkBean(
                "cover",
                projectName,
                position?.latitude,
                position?.longitude,
                if (position != null) {
                    "${position.city}${position.district}${position.poiName}"
                } else {
                    null
                })
        intent.putExtra("watermarkText", WatermarkBean.convertToJson(watermarkBean))
        (context as Activity).startActivityForResult(intent, RECORD_ACTIVITY_REQUEST_CODE)
    }

    private fun initLayout() {
        // Inflated without attaching, then added explicitly with MATCH_PARENT width and
        // WRAP_CONTENT height. Running from init ensures the lateinit views exist before any other
        // method uses them.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.issue_item_media, this, false) as ViewGroup
        addView(rootLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvItemName = rootLayout.findViewById(R.id.tvItemName)
        rvMediaItem = rootLayout.findViewById(R.id.rvMediaItem)
        rvMediaItem.setHasFixedSize(true)
        rvMediaItem.layoutManager = GridLayoutManager(context, 3)
        // Nested scrolling is off so that scrolling is left to the enclosing container.
        rvMediaItem.isNestedScrollingEnabled = false
        adapter = MediaItemAdapter(mediaList, this)
        rvMediaItem.adapter = adapter
    }

    private fun showMediaCaptureTypeDialog() {
        // The three callbacks follow the label order: camera and video set recordType before
        // capturing, and album opens the scanner. The context must be a BaseActivity.
        MediaCaptureUtil.showTypeSelectDialog(arrayOf("相机拍照", "录制视频", "手机相册"), context as BaseActivity<*>, {
            recordType = 1
            goToSmallVideoCapture()
        }, {
            recordType = 2
            goToSmallVideoCapture()

        }, {
            goToAlbumSelect()
        })

    }

    override fun initItemByConfigValue(itemWrapperData: ItemData) {
        // A non-empty mustDes marks the field as required. The span covers only the asterisk: for
        // a name of length 6, " *" occupies indices 6 and 7, and the span runs from 7 to 8.
        val des = if (!TextUtils.isEmpty(itemWrapperData.itemConfigData.mustDes)) {
            SpannableStringBuilder().append(itemWrapperData.itemConfigData.name).append(" *").apply {
                setSpan(ForegroundColorSpan(Color.RED), itemWrapperData.itemConfigData.name.length + 1, itemWrapperData.itemConfigData.name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            itemWrapperData.itemConfigData.name
        }
        tvItemName.text = des
        // Clears the display list without calling adapter.update, so the grid keeps its old rows
        // until the next update.
        mediaList.clear()
        // A value that was already restored is kept, so configuring again does not wipe saved
        // media.
        if (nowItemValue == null) {
            nowItemValue = initNowItemValue()
            saveNowItemValue()
        }
        if (itemWrapperData.serverParams == null) {
            val temp = JSONObject()
            temp.put(itemWrapperData.itemConfigData.param, JSONArray())
            itemWrapperData.serverParams = temp
        }
    }

    override fun onAddClick() {
        showMediaCaptureTypeDialog()
    }

    override fun onMediaClick(position: Int, media: MediaItemDataWrapper) {
        goToMediaPreview(position, media)
    }

    /**
     * Places the single child at the origin at its measured size and ignores the given bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    /**
     * This view takes exactly the size of its child.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(rootLayout, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(rootLayout.measuredWidth, rootLayout.measuredHeight)
    }

    override fun initNowItemValue(): MediaValueData {
        return MediaValueData(mutableListOf())
    }

    override fun parseItemValue(json: String): MediaValueData {
        // Parses the stored JSON back into a MediaValueData with the shared Gson instance.
        return GenericInspect.GSONInstance.fromJson(json, MediaValueData::class.java)
    }

    /**
     * The loop keeps overwriting temp, so the last itemList entry with a matching path is removed.
     * If the same path occurs twice, only one copy goes. mediaList is only read here, for the
     * preview value and the tips flag.
     */
    override fun onMediaDelete(position: Int, media: MediaItemDataWrapper) {
        var temp: MediaItemData? = null
        nowItemValue?.itemList?.let {
            it.forEach { item ->
                if (item.path == media.path) {
                    temp = item
                }
            }
        }
        nowItemValue?.itemList?.remove(temp)

        nowItemValue?.let {
            it.outSideShowValue = mediaList.firstOrNull()?.path ?: ""
        }
        saveNowItemValue()
        itemWrapperData?.serverParams?.let { json ->
            val jsonArray = JSONArray()
            nowItemValue?.itemList?.let {
                it.forEach { media ->
                    jsonArray.put(media.path)
                }
            }
            json.put(itemWrapperData?.itemConfigData?.param
                    ?: "attachment", jsonArray)
        }
        itemWrapperData?.showTips = mediaList.isEmpty()
    }

    /**
     * Touches only the display list; the saved value and serverParams are left as they are.
     */
    override fun reInitAfterRecycle() {
        mediaList.clear()
        // Rebuilds the display list from the stored value. The adapter is refreshed once
        // afterwards, also when the stored list is empty.
        nowItemValue?.itemList?.let {
            it.forEach { media ->
                mediaList.add(MediaItemDataWrapper(media.type, media.path))
            }
        }
        adapter.update(mediaList)
    }

    companion object {
        /**
         * Two distinct request codes, so results from the album scanner and from RecordActivity
         * can be told apart.
         */
        const val ALBUM_SELECT_REQUEST_CODE = 0x1DF6
        const val RECORD_ACTIVITY_REQUEST_CODE = 0x1DF5
    }

    override fun changeEditState(justForWatch: Boolean) {
        // Forwards the read-only flag to the adapter, which controls how the grid behaves when
        // viewed only.
        adapter.setForWatch(justForWatch)
    }


    override fun whileParentChangeSonShowStatus(parentStatus: ItemStatus) {
        // Only SHOW and HIDE are mapped; any other parent status leaves the child's visibility
        // unchanged.
        if (parentStatus == ItemStatus.ITEM_STATUS_SHOW) {
            changeSonShowStatus(true)
        } else if (parentStatus == ItemStatus.ITEM_STATUS_HIDE) {
            changeSonShowStatus(false)
        }
    }

    override fun changeShowFormat() {
    }

    /**
     * Returns new wrapper objects for the type 1 entries, so changes to the result never reach
     * mediaList. goToAlbumSelect uses its size to lower the picker limit.
     */
    fun getVideoMediaList(): List<MediaItemDataWrapper> {
        var temp = mutableListOf<MediaItemDataWrapper>()
        mediaList.forEach {
            if (it.type == 1) {
                temp.add(MediaItemDataWrapper(it.type, it.path))
            }
        }
        return temp
    }

}
