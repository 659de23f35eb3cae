/*
 * Runs the screen for adding a patrol supplement record for a reservoir: a date, a water level,
 * and a switch state plus attached photos or videos for each configured item. observeStates reads
 * the intent extras and picks one of three modes. A new record is fully editable. A stored draft
 * is read-only and offers delete and upload. A record parsed from patrolAppendData is read-only
 * and shows no buttons. Before attaching media or opening the media dialog, the code records a row
 * in the currentItemWrapper and currentItemBinding pair; results are uploaded through
 * UploadRepository and appended to that item's media list. refreshImportItemView then redraws that
 * one row and clears the pair.
 */
package com.telrolia.inspect_for_skeg.issuepage.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.telrolia.camera.bean.WatermarkBean
import com.telrolia.dialog.datepicker.DatePickerDialog
import com.telrolia.ecloudbase.record.RecordActivity
import com.telrolia.ecloudinspectbase.base.BaseActivity
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import com.telrolia.ecloudinspectbase.bean.state.NetworkState
import com.telrolia.imgsel.image.ImageSelectActivity
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendReservoirWrapper
import com.telrolia.inspect_for_skeg.databinding.ActivitySkegIssueAppendBinding
import com.telrolia.inspect_for_skeg.databinding.SkegIssueAppendImportPartItemBinding
import com.telrolia.inspect_for_skeg.issuepage.viewmodel.SkegIssueAppendViewModel
import dialog.ChoiceDialogHelper
import app.dialog.AlertDialogFragment
import media.MediaPickerDialog
import app.core.AppProvider
import app.core2.AMapLocateUtil
import app.inspect.upload.TimeUtil
import upload.UploadRepository
import app.support2.DensityUtils
import skeg.importer.IssueAppend
import router.Router2
import imageselect.ScanOptions
import app.executor.ThreadPool
import logging.Logger2
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Description:巡查加报
 */
@Router(path = "/skeg/issue/append")
class SkegIssueAppendActivity :
    BaseActivity<ActivitySkegIssueAppendBinding, SkegIssueAppendViewModel>() {

    /**
     * Started in loadReservoirInfo and released in onDestroy; its callback fills location, which
     * the recorder watermark reads.
     */
    private val locationHelper = AMapLocateUtil()

    /**
     * 录制activity回调
     */
    private var recordLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 图片选择activity回调
     */
    private var imageLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 已有的加报记录
     */
    private var issueAppend: IssueAppend? = null

    /**
     * 当前操作的巡查项
     */
    private var currentItemWrapper: SkegImportItemWrapper? = null

    /**
     * Always set together with currentItemWrapper just before the picker, recorder or media dialog
     * opens. refreshImportItemView reads both and then nulls them, so a later result without a
     * fresh assignment updates no row.
     */
    private var currentItemBinding: SkegIssueAppendImportPartItemBinding? = null

    /**
     * 当前水库
     */
    private var gateValve: SkegIssueAppendReservoirWrapper? = null

    /**
     * 当前巡查加报日期
     */
    private var issueDate: Date? = null

    /**
     * Non-null only while a media dialog is open; its dismiss listener resets it, and the click
     * handler checks it to avoid opening a second dialog.
     */
    private var mediaPickerDialog: MediaPickerDialog? = null

    /**
     * 删除提示框
     */
    private var deleteDialog: AlertDialogFragment? = null

    /**
     * Stays null until the first location fix arrives; before that the watermark gets null
     * coordinates and a null address.
     */
    private var location: AMapLocation? = null

    /**
     * One instance is shared by the water level field's insertion and selection action modes.
     */
    private val actionModeCallback = SelectionCallback()

    /**
     * Read from the skegReservoirSwitch extra, defaulting to true, and consulted only in
     * new-record mode to show or hide the reservoir switch.
     */
    private var gateValveSwitchEnabled = true

    /**
     * 任务跳转水库的巡查加报：途径是通过任务跳转的水库的巡查加报，存在巡查数据，不可编辑，只能显示
     */
    private var patrolAppendData = ""

    /**
     * Requests phone state, network, Wi-Fi and location permissions; write storage is added only
     * below Android 10 (API level Q).
     */
    override fun getPermissions(): MutableList<String> {
        val list = mutableListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return list
    }

    /**
     * Network state changes trigger nothing on this screen.
     */
    override fun onNetworkStateChanged(state: NetworkState) {

    }

    /**
     * Inflates one item row and appends it to llImportItemRoot. With justShow true (read-only
     * records), the add button is hidden and the switch is disabled. The thumbnail and count show
     * only when media exist. Editable rows start with the thumbnail hidden, and
     * refreshImportItemView reveals it once media are added.
     */
    private fun addImportItemView(item: SkegImportItemWrapper, justShow: Boolean = false) {
        val itemView =
            LayoutInflater.from(this)
                .inflate(R.layout.skeg_issue_append_import_part_item, viewBinding.llImportItemRoot, false)
        val itemBinding = SkegIssueAppendImportPartItemBinding.bind(itemView)
        itemBinding.tvImportPartName.text = item.itemName
        if (justShow) {
            itemBinding.ivImgAdd.visibility = View.GONE
            if (item.itemMediaList.isNotEmpty()) {
                itemBinding.cvImgGroupRoot.visibility = View.VISIBLE
                itemBinding.tvImgGroupCount.text = item.itemMediaList.size.toString()
                itemBinding.tvImgGroupCount.visibility = View.VISIBLE
                val imgGroup = itemBinding.ivImgGroup
                // Glide's submit().get() blocks, so the load runs on the thread pool and only the
                // background assignment is posted to the UI thread. A failed load leaves the
                // thumbnail without a background.
                ThreadPool.getInstance().execute {
                    kotlin.runCatching {
                        val drawable = Glide.with(AppProvider.application)
                            .load(item.itemMediaList.first().path)
                            .centerCrop()
                            .submit(DensityUtils.dpToPxRounded(40), DensityUtils.dpToPxRounded(40))
                            .get() as Drawable
                        // imgGroup was captured before the background work, so the drawable lands
                        // on this row even if other rows were added meanwhile.
                        runOnUiThread {
                            imgGroup.background = drawable
                        }
                    }
                }
            } else {
                itemBinding.cvImgGroupRoot.visibility = View.GONE
            }
        } else {
            itemBinding.cvImgGroupRoot.visibility = View.GONE
        }

        // The initial state is set before the change listener is attached further down, so this
        // assignment does not write back into item.itemState.
        itemBinding.otsImportPartState.setChecked(item.itemState)

        if (!justShow) {
            itemBinding.ivImgAdd.setOnClickListener {
                // Attaching media requires a reservoir to be chosen first.
                if (gateValve != null) {
                    showAttachmentOptions(itemBinding, item)
                } else {
                    showMessage("请先选择水库!")
                }
            }
        }

        // Thumbnail clicks mark this row as current so that, for new records, dismissing the
        // dialog refreshes its count and thumbnail from item.itemMediaList, the same list the
        // dialog received.
        itemBinding.ivImgGroup.setOnClickListener {
            currentItemWrapper = item
            currentItemBinding = itemBinding
            if (mediaPickerDialog?.isShowing != true && !isFinishing) {
                // The flag passed is true whenever an existing record is shown, and in that case
                // the row is not refreshed on dismiss.
                val dialog = MediaPickerDialog(issueAppend != null)
                dialog.setMediaItems(item.itemMediaList)
                dialog.setOnDismissListener {
                    if (issueAppend == null) {
                        refreshImportItemView()
                    }
                    mediaPickerDialog = null
                }
                mediaPickerDialog = dialog
                dialog.show(supportFragmentManager)
            }
        }
        if (!justShow) {
            // The switch mutates the shared wrapper object directly, so any holder of the same
            // item sees the new state.
            itemBinding.otsImportPartState.setOnCheckedChangeListener { _, isChecked ->
                item.itemState = isChecked
            }
        } else {
            itemBinding.otsImportPartState.isEnabled = false
        }
        viewBinding.llImportItemRoot.addView(itemView)
    }

    /**
     * Wires every click handler on the form; the date picker is attached only if issueAppend is
     * still null when this runs.
     */
    override fun initBackButton() {
        super.initBackButton()
        /*
         * 判断是否是在暂存记录里点开的
         */
        if (issueAppend == null) {
            viewBinding.tvIssueAppendTime.setOnClickListener {
                val dialog = DatePickerDialog()

                kotlin.runCatching {
                    // Each bound and the preselected date are parsed in separate runCatching
                    // blocks, so one parse failure does not skip the others.
                    dialog.setMinDate(TimeUtil.dateTimeFormat().parse("1970-01-01 00:00"))
                }

                kotlin.runCatching {
                    dialog.setMaxDate(TimeUtil.dateTimeFormat().parse("2099-12-31 23:59"))
                }

                kotlin.runCatching {
                    // Preselects whatever the time label currently shows, which is the current
                    // time for a new record.
                    dialog.setSelectedDate(TimeUtil.dateTimeFormat().parse(viewBinding.tvIssueAppendTime.text.toString()))
                }
                dialog.setMode(4)
                dialog.setOnDateChangeListener { date ->
                    dateCallback(date)
                }
                dialog.show(supportFragmentManager)
            }
        }

        /*
         * 禁用输入框长按复制粘贴
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Custom insertion callbacks exist only from API 23, so on older versions only the
            // selection callback is installed.
            viewBinding.etWaterLevel.customInsertionActionModeCallback = actionModeCallback
        }
        viewBinding.etWaterLevel.customSelectionActionModeCallback = actionModeCallback
        viewBinding.etWaterLevel.isLongClickable = false
        viewBinding.etWaterLevel.setTextIsSelectable(false)
        // Replaces any existing filters with the single decimal filter defined below.
        viewBinding.etWaterLevel.filters = arrayOf(DecimalInputFilter())

        viewBinding.root.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            Router2.build("/skeg/temporary/list")
                .putExtra("skegTabIndex", 1)
                .start()
        }

        /**
         * 水库选择
         */
        viewBinding.tvSwitchReservoir.setOnClickListener {
            // The route result is forwarded into onActivityResult under request code 1217, so
            // reservoir selection is handled in one place.
            Router2.build("/skmainpage/locate")
                .start(
                    this,
                    object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            onActivityResult(
                                1217,
                                resultCode,
                                data
                            )
                        }
                    })
        }

        /**
         * 暂存按钮
         */
        viewBinding.btnTemporaryIssueAppend.setOnClickListener {
            // Checks run in order: reservoir, then a non-empty water level, then the date. The
            // first missing value shows its message and stops the save.
            gateValve?.let { wrapper ->
                val waterLevel = viewBinding.etWaterLevel.text.toString()
                if (waterLevel.isNotEmpty()) {
                    issueDate?.let { date ->
                        viewModel.temporaryIssueAppend(wrapper, date, waterLevel)
                    } ?: showMessage("时间获取异常，请退出重试！")
                } else {
                    showMessage("请输入当前水位")
                }
            } ?: showMessage("请先选择水库!")
        }

        /**
         * 上报按钮
         */
        viewBinding.btnUploadIssueAppend.setOnClickListener {
            // Same checks as the save button, but issueAppend is also passed; it is null for a new
            // record and set for a draft.
            gateValve?.let { wrapper ->
                val waterLevel = viewBinding.etWaterLevel.text.toString()
                if (waterLevel.isNotEmpty()) {
                    issueDate?.let { date ->
                        viewModel.uploadIssueAppend(wrapper, date, waterLevel, issueAppend)
                    } ?: showMessage("时间获取异常，请退出重试！")
                } else {
                    showMessage("请输入当前水位")
                }
            } ?: showMessage("请先选择水库!")
        }

        /**
         * 删除按钮
         */
        viewBinding.btnDeleteIssueAppend.setOnClickListener {
            showDeleteDialog()
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        /**
         * 获取到的巡查项配置刷新页面
         */
        viewModel.importItemWrapperList.observe(this) {
            // Every emission clears all rows and rebuilds them, so views from a previous
            // reservoir's configuration are discarded.
            viewBinding.llImportItemRoot.removeAllViews()
            for (item in it.orEmpty()) {
                addImportItemView(item)
            }
        }

        /**
         * 是否暂存成功
         */
        viewModel.temporaryIssueAppendResult.observe(this) {
            // On success the screen closes; on failure it stays open so the user can retry with
            // the same input.
            if (it) {
                showToast("暂存成功！")
                finish()
            } else {
                showMessage("暂存失败，请重试！")
            }
        }

        /**
         * 是否删除成功
         */
        viewModel.deleteIssueAppendResult.observe(this) {
            if (it) {
                showToast("删除成功！")
                finish()
            } else {
                showMessage("删除失败，请重试！")
            }
        }

        /**
         * 是否上报成功
         */
        viewModel.uploadIssueAppendResult.observe(this) {
            if (it) {
                showToast("上报成功！")
                finish()
            } else {
                showMessage("上报失败，请重试！")
            }
        }
    }

    override fun observeStates() {
        super.observeStates()

        val bundle = this.intent.extras
        // A missing extras bundle and a missing key both give true.
        gateValveSwitchEnabled = bundle?.getBoolean("skegReservoirSwitch", true) ?: true

        /*
         * 创建启动器
         */
        recordLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleRecordResult(it)
            }
        imageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleImageSelectResult(it)
            }

        viewBinding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查加报"

        issueAppend =
            this.intent.extras?.getParcelable("skegIssueAppend")
        // A non-empty patrolAppendData overrides any parcelable record, and its non-emptiness
        // later selects the view-only button set.
        patrolAppendData = this.intent.extras?.getString("patrolAppendData") ?: ""
        if (patrolAppendData.isNotEmpty()) {
            issueAppend = viewModel.parseToIssueAppend(patrolAppendData)
        }

        /*
         * 暂存记录跳转过来的加报
         */
        issueAppend?.let { append ->

            gateValve = viewModel.getReservoirFromIssueAppend(append)
            viewBinding.tvReservoirName.text = append.reservoirName
            viewBinding.tvSwitchReservoir.visibility = View.GONE

            // append.time is treated as epoch milliseconds for both the stored date and the label.
            issueDate = Date(append.time)
            viewBinding.tvIssueAppendTime.text = TimeUtil.dateTimeFormat().format(append.time)

            viewBinding.etWaterLevel.setText(append.waterLevel)
            // Stored or task records keep their water level read-only.
            viewBinding.etWaterLevel.isEnabled = false

            // Rows are rebuilt from the record's own items in read-only form.
            viewBinding.llImportItemRoot.removeAllViews()

            for (item in append.importItem) {
                addImportItemView(item, true)
            }

            if (patrolAppendData.isEmpty()) {
                /**
                 * 暂存记录跳转过来的
                 * 添加删除按钮、上报按钮
                 */
                viewBinding.btnDeleteIssueAppend.visibility = View.VISIBLE
                viewBinding.btnTemporaryIssueAppend.visibility = View.GONE
                viewBinding.btnUploadIssueAppend.visibility = View.VISIBLE
            } else {
                /**
                 * 任务跳转的巡查加报
                 * 隐藏按钮 只能看记录
                 */
                viewBinding.btnDeleteIssueAppend.visibility = View.GONE
                viewBinding.btnTemporaryIssueAppend.visibility = View.GONE
                viewBinding.btnUploadIssueAppend.visibility = View.GONE
            }
        } ?: run {
            // 正常加报
            /**
             * 添加暂存记录
             */
            viewBinding.root.findViewById<TextView>(R.id.tvMore).let {
                it.visibility = View.VISIBLE
                it.text = "暂存记录"
            }

            // A new record shows the reservoir switch unless the caller disabled it.
            if (!gateValveSwitchEnabled) {
                viewBinding.tvSwitchReservoir.visibility = View.GONE
            } else {
                viewBinding.tvSwitchReservoir.visibility = View.VISIBLE
            }

            /**
             * 隐藏删除按钮
             */

            viewBinding.btnDeleteIssueAppend.visibility = View.GONE
            viewBinding.btnTemporaryIssueAppend.visibility = View.VISIBLE

            // If no current reservoir is available, loadReservoirInfo does nothing, so no items
            // load until one is chosen.
            gateValve = viewModel.getCurrentReservoir()

            loadReservoirInfo()

            // A new record defaults to the current time, which also seeds the date picker's
            // preselection.
            val date = TimeUtil.instance.now()
            viewBinding.tvIssueAppendTime.text = TimeUtil.dateTimeFormat().format(date)
            issueDate = date
        }
    }

    /**
     * Keeps the label and issueDate in step, since the save and upload buttons read issueDate
     * rather than the label.
     */
    private val dateCallback: (s: Date) -> Unit = {
        viewBinding.tvIssueAppendTime.text = TimeUtil.dateTimeFormat().format(it)
        issueDate = it
    }

    /**
     * 选择图片启动器
     */
    private fun launchImagePicker(
        itemBinding: SkegIssueAppendImportPartItemBinding,
        item: SkegImportItemWrapper
    ) {
        // The picker cap is 9 minus existing videos; for example, 2 videos allow 7 photos. Images
        // already attached are preselected, because the result replaces the whole image set.
        val videoMediaList = viewModel.getVideoMediaList(item)

        val intent = Intent(this, ImageSelectActivity::class.java)
        val options = ScanOptions.ScanOptionsBuilder()
            .setMaxCount(9 - videoMediaList.size)
            .setTitle("选择照片")
            .setMultiple(true)
            .setSelectedPaths(viewModel.getSelectedImgList(item))
            .build()
        intent.putExtra("config", options)
        currentItemWrapper = item
        currentItemBinding = itemBinding
        // The launcher is null only if observeStates has not run; the pair is set before launch so
        // the result handler knows which row to fill.
        imageLauncher?.launch(intent)
            ?: Toast.makeText(AppProvider.application, "出现错误，请重试！", Toast.LENGTH_SHORT).show()
    }

    /**
     * 启动录制
     */
    private fun launchRecorder(
        mode: Int,
        itemBinding: SkegIssueAppendImportPartItemBinding,
        item: SkegImportItemWrapper
    ) {
        // 录制类型对应 RecordActivity 的状态值
        val state = when (mode) {
            // Choice 1 sends state 257, choice 2 sends 258, and any other value sends 259.
            1 -> 257
            2 -> 258
            else -> 259
        }

        val intent = Intent(this, RecordActivity::class.java)
        intent.putExtra("state", state)
        // Without a reservoir the watermark uses a fixed placeholder name.
        val reservoirName = gateValve?.reservoirName ?: "未选择水库"
        val watermark = WatermarkBean(
            "cover",
            reservoirName,
            location?.latitude,
            location?.longitude,
            location?.let {
                // City, district and POI name are joined without separators.
                it.city + it.district + it.poiName
            }
        )
        val jsonWatermark = WatermarkBean.convertToJson(watermark)
        intent.putExtra("watermarkText", jsonWatermark)

        currentItemWrapper = item
        currentItemBinding = itemBinding
        recordLauncher?.launch(intent)
            ?: Toast.makeText(AppProvider.application, "出现错误，请重试！", Toast.LENGTH_SHORT).show()
    }

    /**
     * 处理图片选择结果
     */
    private fun handleImageSelectResult(activityResult: ActivityResult) {
        // Rebuilds the item's media: the videos are collected first, the list is cleared, the
        // videos are uploaded again, and then each picked path is uploaded as type 0. Uploads run
        // one after another inside the coroutine, between the view model's loading start and
        // success calls.
        currentItemWrapper?.let { wrapper ->
            activityResult.data?.let {
                lifecycleScope.launch {
                    val result = it.getStringArrayListExtra("result")
                    val videoList = viewModel.getVideoMediaList(wrapper)
                    // The list is cleared only after getVideoMediaList has read it, so videos
                    // survive the image replacement.
                    wrapper.itemMediaList.clear()
                    viewModel.startLoadingData()
                    for (video in videoList) {
                        val mediaItem =
                            MediaItemDataWrapper(video.type, video.path, null)
                        wrapper.itemMediaList.add(UploadRepository.upload(mediaItem))
                    }

                    // With no result extra, only the re-added videos remain before the row is
                    // refreshed.
                    if (result == null) {
                        refreshImportItemView()
                        viewModel.loadDataSuccess()
                        return@launch
                    }
                    for (path in result) {
                        val mediaItem = MediaItemDataWrapper(0, path, null)
                        wrapper.itemMediaList.add(UploadRepository.upload(mediaItem))
                    }
                    refreshImportItemView()
                    viewModel.loadDataSuccess()
                }
            }
        }
    }

    /**
     * Only OK results with code 1217 are handled; a missing or empty result_data keeps the current
     * reservoir.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 水库选择结果
                1217 -> {
                    // Reservoir JSON is converted by the view model, then names, location and
                    // items reload for the new reservoir.
                    val json = data?.getStringExtra("result_data")
                    if (!json.isNullOrEmpty()) {
                        gateValve = viewModel.reservoirJsonToSkegReservoirWrapper(json)
                        loadReservoirInfo()
                    }
                }
            }
        }
    }

    /**
     * Stops location updates and dismisses open dialogs with state loss allowed, because the
     * activity state may already be saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationHelper.destroy()
        mediaPickerDialog?.let {
            if (it.isShowing) it.dismissAllowingStateLoss()
        }
        mediaPickerDialog = null

        deleteDialog?.let {
            if (it.isShowing) it.dismissAllowingStateLoss()
        }
        deleteDialog = null
    }

    /**
     * 录制完成结果
     */
    private fun handleRecordResult(activityResult: ActivityResult) {
        // The media type comes from the type extra, defaulting to 0. The row is refreshed even
        // when no path came back, which also clears the current pair.
        currentItemWrapper?.let { wrapper ->
            activityResult.data?.let {
                lifecycleScope.launch {
                    it.getStringExtra("path")?.let { path ->
                        val type = it.getIntExtra("type", 0)
                        val mediaItem = MediaItemDataWrapper(type, path, null)
                        viewModel.startLoadingData()
                        wrapper.itemMediaList.add(
                            UploadRepository.upload(mediaItem)
                        )
                        viewModel.loadDataSuccess()
                    }
                    refreshImportItemView()
                }
            }

        }
    }

    /**
     * 显示删除弹窗
     */
    private fun showDeleteDialog() {
        // Only one delete dialog can be shown; the dismiss listener resets the field so the next
        // click can create another.
        if (deleteDialog?.isShowing != true) {
            val dialog = AlertDialogFragment()
            dialog.setTitle("温馨提示")
            dialog.setMessage("确定删除？")
            dialog.setButtonText("取消", "确定")
            dialog.setButtonListeners({
                dialog.dismissAllowingStateLoss()
            }, {
                dialog.dismissAllowingStateLoss()
                // The delete button is visible only for drafts, so issueAppend is normally set
                // here.
                viewModel.deleteIssueAppend(issueAppend)
            })
            dialog.setOnDismissListener {
                deleteDialog = null
            }
            deleteDialog = dialog
            dialog.show(supportFragmentManager)
        }
    }

    private fun showAttachmentOptions(
        itemBinding: SkegIssueAppendImportPartItemBinding,
        item: SkegImportItemWrapper
    ) {
        // Option order matches the callback order: photo goes to recorder mode 1, video to mode 2,
        // and album to the image picker.
        val options = arrayOf("相机拍照", "录制视频", "手机相册")
        ChoiceDialogHelper.showChoiceDialog(
            options, this,
            {
                launchRecorder(1, itemBinding, item)
            },
            {
                launchRecorder(2, itemBinding, item)
            },
            {
                launchImagePicker(itemBinding, item)
            }
        )
    }

    /**
     * Redraws only the current row. The add button hides at 9 or more media, matching the picker's
     * cap of 9, and the pair is cleared even when no row was current.
     */
    private fun refreshImportItemView() {
        currentItemWrapper?.let { item ->
            val itemBinding = currentItemBinding
            if (item.itemMediaList.isNotEmpty()) {
                itemBinding?.cvImgGroupRoot?.visibility = View.VISIBLE
                itemBinding?.tvImgGroupCount?.text =
                    item.itemMediaList.size.toString()
                itemBinding?.tvImgGroupCount?.visibility = View.VISIBLE
                if (item.itemMediaList.size >= 9) {
                    itemBinding?.ivImgAdd?.visibility = View.GONE
                } else {
                    itemBinding?.ivImgAdd?.visibility = View.VISIBLE
                }
                val imgGroup = itemBinding?.ivImgGroup

                imgGroup?.let { image ->
                    ThreadPool.getInstance().execute {
                        // As in addImportItemView, a failed load is swallowed by runCatching, and
                        // the image is left unchanged.
                        kotlin.runCatching {
                            val drawable = Glide.with(AppProvider.application)
                                .load(item.itemMediaList.first().path)
                                .centerCrop()
                                .submit(DensityUtils.dpToPxRounded(40), DensityUtils.dpToPxRounded(40))
                                .get() as Drawable
                            runOnUiThread {
                                image.background = drawable
                            }
                        }
                    }
                }
            } else {
                itemBinding?.cvImgGroupRoot?.visibility = View.GONE
                itemBinding?.tvImgGroupCount?.visibility = View.GONE
                itemBinding?.tvImgGroupCount?.visibility = View.GONE
                // With no media left, the thumbnail group hides and adding is allowed again.
                itemBinding?.ivImgAdd?.visibility = View.VISIBLE
            }
        }
        currentItemBinding = null
        currentItemWrapper = null
    }

    /**
     * Does nothing without a reservoir. Otherwise it shows the name, starts location for the
     * watermark, and asks the view model for item configuration, whose list observer rebuilds the
     * rows.
     */
    private fun loadReservoirInfo() {
        gateValve?.let {
            viewBinding.tvReservoirName.text = it.reservoirName
            /*
             * 请求定位信息
             */
            locationHelper.startLocation(AppProvider.application) { location ->
                Logger2.e("巡查加报获取到定位点:$location")
                this.location = location
            }
            viewModel.getImportPartData()
        }
    }

    /**
     * Prevents leading zeros and keeps at most two decimals when typing at the end. With an empty
     * field, "." becomes "0.". With the field at "0", anything except "." is rejected, so "05"
     * cannot form. For "1.2", typing "3" gives decimalLen 0 and is accepted. For "1.23", typing
     * "4" (start 0, end 1) gives decimalLen 1 and newEnd 0, so subSequence(0, 0) returns empty and
     * the key is rejected.
     */
    class DecimalInputFilter : InputFilter {
        // 自定义过滤器 防止数字前面多个0
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // 获取目标字符串长度
            val destLen = dest.length
            // 若目标字符串长度为空，则直接替换
            return if (destLen > 0) {
                // 获取输入字符串长度
                val sourceLen = source.length
                if (sourceLen > 0) {
                    if (dest.toString() == "0") {
                        if (source.toString() != ".") {
                            ""
                        } else {
                            source
                        }
                    } else {
                        val destParts: List<String> = dest.split(".")
                        if (destParts.size == 2) {
                            val decimalPart = destParts[1]
                            val decimalLen = decimalPart.length - 1 // 小数位数减一
                            if (decimalLen > 0) {
                                val newEnd = end - decimalLen
                                val newStart = if (newEnd < start) start else newEnd
                                source.subSequence(start, newStart)
                            } else {
                                source
                            }
                        } else {
                            source
                        }
                    }
                } else {
                    source
                }
            } else {
                if (source.isNotEmpty() && source.toString() == ".") {
                    "0."
                } else {
                    source
                }
            }
        }
    }

    /**
     * onCreateActionMode returns false, which cancels the action mode, so the water level field
     * never shows a copy or paste toolbar.
     */
    private class SelectionCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, menu: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }
    }
}
