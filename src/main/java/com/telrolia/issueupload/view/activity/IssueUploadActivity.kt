/*
 * Builds a data-driven issue-report form, collects the user's input, stores the issue in the local
 * database and hands the result back to the launching screen. initView binds the views and, unless
 * the page is view-only, starts location updates; initData reads the launch extras and asks the
 * presenter for the page configuration; getConfigSuccess then fills the shared item list, creates
 * the bottom buttons and attaches the adapter. LocationPointListener records the first valid
 * location fix in position and refreshes the address item. The save button runs saveAction, which
 * checks required items, gathers server parameters and media keys, then updates the bound issue or
 * inserts a new one before setBackResult finishes the screen.
 */
package com.telrolia.issueupload.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseActivity
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.config.IssueActionBtn
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.IssueServerJsonWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.service.LocationService
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueUploadUtil
import com.telrolia.inspectbase.util.LocationUtil
import com.telrolia.inspectbase.util.MediaCaptureUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.issueupload.BuildConfig
import com.telrolia.issueupload.R
import com.telrolia.issueupload.contract.IssueUploadContract
import com.telrolia.issueupload.item.adapter.IssueItemAdapter
import com.telrolia.issueupload.item.adapter.LineItemDecoration
import com.telrolia.issueupload.item.data.IssuePageConfig
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.wrapper.IssueUploadResultWrapper
import com.telrolia.issueupload.item.data.wrapper.MediaItemDataWrapper
import com.telrolia.issueupload.item.data.wrapper.TransferValue
import com.telrolia.issueupload.item.data.wrapper.TransferValueWrapper
import com.telrolia.issueupload.presenter.IssueUploadPresenter
import com.telrolia.issueupload.util.ItemWrapperDataCache
import com.telrolia.widget.view.AlphaButton
import logging.LogUtil
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 问题/隐患上报界面
 * 核心布局由一个RV组成，其里面的子项数据是后台配置的
 * 每一个子项代表一个用户输入点，RV的Adapter需要正确的解析服务器返回的数据
 */
@Route(path = "/issue/upload")
open class IssueUploadActivity :
        BaseActivity<IssueUploadPresenter>(), IssueUploadContract.IIssueUploadView {

    /**
     * Bound in initView, so initView must run before initData or getConfigSuccess touch it. The
     * title is set up to three times: from configTitleName in initView, from getTitleByConfigCode
     * in initData, and from the configured title in getConfigSuccess.
     */
    protected lateinit var tvTitle: TextView

    /**
     * Stays empty until getConfigSuccess runs; while it is empty, initData falls back to
     * getTitleByConfigCode.
     */
    private var configTitleName = "" //外部配置title字段

    protected lateinit var ivBack: ImageView
    /**
     * initView always makes it visible, but it only gets a click handler (uploadIssue) when
     * BuildConfig.RUN_ALONE is true.
     */
    protected lateinit var tvMore: TextView  //点击【上报】按钮
    protected lateinit var rvItem: RecyclerView
    /**
     * Holds the configured action buttons; it is hidden when the page is view-only.
     */
    protected lateinit var llBtnRoot: LinearLayout

    /**
     * The same list instance is handed to IssueItemAdapter and to the presenter queries.
     * saveAction and onBackPressed decide what to do by filtering it on visible and showTips, so
     * its contents must be replaced in place rather than reassigned.
     */
    protected val itemAdapterDataWrapperList: MutableList<ItemData> = mutableListOf()

    /**
     * Only contentData.id is used here: it goes into the relation JSON of every saved issue, and
     * it is null when no extra was passed.
     */
    var transferValue: TransferValueWrapper? = null //传递过来的组织和内容
        private set

    /**
     * Its id keys the config request and becomes the parent id of inserted issues. When it is
     * null, initData requests no config and saveAction writes nothing, but it still returns a
     * result.
     */
    var inspect: Inspect? = null //正在进行的任务
        private set

    /**
     * When set, saving updates this record instead of inserting a new one. setBackResult returns
     * it in preference to a new issue, and back navigation skips the discard prompt.
     */
    protected var bindIssue: Issue? = null  //传入的绑定问题

    /**
     * Written only by LocationPointListener on a valid fix; the nested class may use the private
     * setter. saveAction refuses to store an issue while this is null.
     */
    var position: ValidAMapLocation? = null //经纬度相关信息
        private set

    /**
     * Created once per activity and reused both to register and to stop location updates, so the
     * same instance must be passed to LocationUtil each time.
     */
    protected val locationPointListener = LocationPointListener(this) //定位监听

    /**
     * Read from the "issueJustForWatch" extra in initView and passed to the adapter. When true, it
     * hides the buttons, skips location updates and makes back navigation immediate.
     */
    private var justForWatch: Boolean = false //是否只是查看当前的问题(无上报按钮)

    /**
     * Makes the network-failure tip appear at most once per activity instance.
     */
    private var networkErrorTipsBeShown: Boolean = false //网络异常提示是否已经显示

    /**
     * 以下信息为单独运行本组件时的测试数据
     *
     * */
    //定位点信息
    private val debugPosition = "{\n" +
            "\t\t\"time\": \"2020-12-12 09:43:12\",\n" +
            "\t\t\"lttd\": 39.91639720208057,\n" +
            "\t\t\"lgtd\": 116.41025228085532,\n" +
            "\t\t\"type\": 1,\n" +
            "\t\t\"speed\": 0.02,\n" +
            "\t\t\"accuracy\": 0.02036\n" +
            "\t}"

    //业务参数
    private val debugRelation = "{\n" +
            "\t\t\"areaCode\": \"440705103001000\",\n" +
            "\t\t\"inspectType\": \"reservoir\",\n" +
            "\t\t\"inspectWay\": \"日常巡查\",\n" +
            "\t\t\"projectId\": \"27191DA9-38F5-11EB-A92E-FA163ECACF2D\",\n" +
            "\t\t\"projectName\": \"南泥湾水库\",\n" +
            "\t\t\"ruleId\": \"1337288644705939458\",\n" +
            "\t\t\"scaleName\": \"小一型\",\n" +
            "\t\t\"stcd\": \"41812612\"\n" +
            "\t}"

    //界面参数
    protected var configCode = IssueReportCode.COMMON_REPORT_CODE //默认为普通问题上报页面

    /**
     * Taken from the "inspectType" extra, or left empty when it is absent, and passed unchanged to
     * the presenter's config request.
     */
    private var inspectTypeCode = "" //上报任务的业务类型


    /**
     * The presenter calls this after getConfigData. It replaces the list contents and builds a new
     * adapter over that same list.
     */
    override fun getConfigSuccess(issuePageConfig: IssuePageConfig) {
        configTitleName = issuePageConfig.title
        tvTitle.text = configTitleName

        itemAdapterDataWrapperList.clear()
        itemAdapterDataWrapperList.addAll(issuePageConfig.itemDataList)

        //根据按钮设置，动态初始化底部按钮根View
        initBottomBtn(issuePageConfig.btnActionList)

        // The justForWatch flag lets the adapter render the items read-only.
        val itemAdapter = IssueItemAdapter(itemAdapterDataWrapperList, justForWatch)
        rvItem.layoutManager = LinearLayoutManager(this)
        rvItem.adapter = itemAdapter
        rvItem.addItemDecoration(LineItemDecoration())

        //rv滚动监听，及时清除输入框的焦点
        rvItem.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // When a drag starts, walks only the children currently attached to the layout
            // manager. It asks the presenter for the edit texts inside each one and clears their
            // focus, so an input that scrolls away does not keep focus.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val childCount = recyclerView.layoutManager?.childCount ?: 0
                    for (i in 0 until childCount) {
                        val childAt = recyclerView.layoutManager?.getChildAt(i) ?: continue
                        val findEditTextView = getPresenter().findEditTextView(childAt)
                        findEditTextView.forEach {
                            it.clearFocus()
                        }
                    }
                }
            }
        })
    }

    /**
     * A button's router string chooses its action: "save" and "cancel" are handled locally, and
     * any other non-empty value is treated as an ARouter path.
     */
    private fun dealClickByType(btnData: IssueActionBtn) {
        when (btnData.router) {
            "save" -> {
                // A save is blocked with a toast only when there is no fix yet and the form
                // contains a location-address item. A form without such an item goes on to
                // saveAction, which handles a missing position itself.
                if (position == null &&
                        getPresenter().getLocationAddressItem(rvItem) != null) {
                    Toast.makeText(this@IssueUploadActivity, "正在获取位置信息请稍后...", Toast.LENGTH_SHORT).show()
                } else {
                    //【保存】按钮默认处理
                    saveAction()
                }

            }
            "cancel" -> {
                onBackPressed()
            }
            else -> {
                // An empty router does nothing. A non-empty url is passed under the key "url";
                // otherwise the route is opened with a null bundle.
                if (!TextUtils.isEmpty(btnData.router)) {
                    //其它按钮按外部路由定义及参数自动跳转
                    val bundle = if (TextUtils.isEmpty(btnData.url))
                        null else bundleOf("url" to btnData.url)
                    ARouter.getInstance().build(btnData.router)
                            .with(bundle)
                            .navigation()
                }
            }
        }
    }

    /**
     * 动态添加底部保存等按钮，各按钮均分宽度
     * */
    private fun initBottomBtn(btn: List<IssueActionBtn>) {
        // Buttons are created in configuration order, each with a rounded background. For example,
        // with a density of 3 the corner radius is 15 px, and when borderColor is set the stroke
        // is 3 px wide. bgColor, textColor and any borderColor must be strings that
        // Color.parseColor accepts.
        btn.forEach {
            val roundBg = GradientDrawable()
            roundBg.cornerRadius = GenericInspect.density * 5
            roundBg.setColor(Color.parseColor(it.bgColor))
            if (!TextUtils.isEmpty(it.borderColor)) {
                roundBg.setStroke(GenericInspect.density.toInt(), Color.parseColor(it.borderColor))
            }
            val root = LayoutInflater.from(this)
                    .inflate(R.layout.issue_bottom_btn_action,
                            null, false) as LinearLayout
            val btnAction = root.findViewById<AlphaButton>(R.id.btnAction)
            btnAction.background = roundBg
            btnAction.text = it.name
            btnAction.setTextColor(Color.parseColor(it.textColor))
            // The listener captures this button's own IssueActionBtn, so each button dispatches
            // its own router and url.
            btnAction.setOnClickListener { _ ->
                dealClickByType(it)
            }
            llBtnRoot.addView(root,
                    LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * 插入新的问题记录到本地数据库
     * @param inspectNotNull 绑定的任务记录
     * @param mediaKeyList 媒体的本地路径
     * @param jsonObject 服务器需要的信息：媒体及其它非媒体类别字段
     * */
    protected open suspend fun insertNewIssue(inspectNotNull: Inspect,
                                              mediaKeyList: List<String>,
                                              jsonObject: JSONObject): Issue {
        // Lowercasing with Locale.US keeps the generated id the same whatever the device's locale
        // is.
        val pageIssueRunId = UUID.randomUUID().toString().lowercase(Locale.US)

        val parentId = inspectNotNull.id

        //位置信息字符串
        val positionJson = position?.let {
            // The location is stored as a JSON string. A null position would leave the column
            // null, but saveAction only calls this after checking that position is non-null.
            ECloudConfig.validAMapLocation2JsonObject(it).toString()
        }

        val time = TrueTimeUtils.nowTimeMillis

        //此问题对应业务附件
        val gsonInstance = GenericInspect.GSONInstance
        // The relation JSON bundles the content id, the form's issue state, the item bridge from
        // the presenter, and the server payload (media keys plus the serialized parameters).
        val relationString = gsonInstance.toJson(IssueRelationWrapper(transferValue?.contentData?.id,
                getPresenter().getIssueState(rvItem, itemAdapterDataWrapperList),
                getPresenter().getItemBridge(itemAdapterDataWrapperList),
                IssueServerJsonWrapper(mediaKeyList, jsonObject.toString())))
        // configCode.code records which page type created the issue. The last argument stores the
        // deal-by-self choice as 1 or 0.
        val newIssue = Issue(pageIssueRunId,
                parentId,
                positionJson,
                time, null,
                relationString,
                configCode.code,
                whetherDealBySelfOrNot(jsonObject))
        InspectDataBaseUtil.issueRepository.insertIssue(newIssue)
        LogUtil.log("插入问题记录成功:${newIssue.relationData}")
        return newIssue
    }

    /**
     * 刷新绑定的问题字段值
     */
    protected open suspend fun refreshIssue(dataBaseIssue: Issue,
                                            mediaKeyList: List<String>,
                                            jsonObject: JSONObject) {
        //此问题对应业务附件
        val gsonInstance = GenericInspect.GSONInstance
        // Mutates the entity that was passed in before persisting it. For a bound issue, the
        // object later returned by setBackResult therefore already carries the new values.
        dataBaseIssue.relationData = gsonInstance.toJson(
                IssueRelationWrapper(transferValue?.contentData?.id,
                        getPresenter().getIssueState(rvItem, itemAdapterDataWrapperList),
                        getPresenter().getItemBridge(itemAdapterDataWrapperList),
                        IssueServerJsonWrapper(mediaKeyList, jsonObject.toString())))
        dataBaseIssue.position = position?.let {
            ECloudConfig.validAMapLocation2JsonObject(it).toString()
        }
        // Each save stamps the record with the current time, replacing the time it was created
        // with.
        dataBaseIssue.time = TrueTimeUtils.nowTimeMillis
        dataBaseIssue.isDealBySelf = whetherDealBySelfOrNot(jsonObject)
        InspectDataBaseUtil.issueRepository.updateIssue(dataBaseIssue)
        LogUtil.log("更新问题记录成功:${dataBaseIssue.relationData}")
    }

    /**
     * 将结果数据返回给上一界面并关闭当前界面
     */
    private fun setBackResult(issue: Issue?) {
        // Wraps bindIssue if it is set, otherwise the given issue, which may be null. The issue
        // state defaults to false when the presenter returns null.
        val intent = Intent()

        intent.putExtra(
                "issueUploadResult", IssueUploadResultWrapper(bindIssue
                ?: issue, getPresenter().getIssueState(rvItem, itemAdapterDataWrapperList) ?: false
        ))
        setResult(Activity.RESULT_OK, intent)

        // The loading dialog shown by saveAction is dismissed here, on the success path, just
        // before the screen closes.
        cancelLoadingDialog()

        finish()
    }

    /**
     * 立即上报当前问题
     * */
    private fun uploadIssue() {
        // Only reachable in RUN_ALONE mode. It uploads the first stored issue of the current
        // inspect, and falls back to the literal id "1" when inspect is null.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val issue =
                    InspectDataBaseUtil.issueRepository.getAllTypeIssueByLocalInspectId(
                            inspect?.id ?: "1").firstOrNull() ?: run {
                        // When no issue is found, it reports this on the main thread, hides the
                        // dialog and ends the coroutine early.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@IssueUploadActivity, "暂未找到问题", Toast.LENGTH_SHORT)
                                    .show()
                            cancelLoadingDialog()
                        }
                        return@launch
                    }
            // Runs on the IO dispatcher. The screen closes only when the upload returns true; on
            // false it stays open so the user can try again.
            val uploadState = IssueUploadUtil.uploadSingleIssue(issue, inspect)
            LogUtil.log("问题上报结束，状态:$uploadState")
            withContext(Dispatchers.Main) {
                cancelLoadingDialog()
                if (uploadState) {
                    Toast.makeText(this@IssueUploadActivity, "上报成功！", Toast.LENGTH_SHORT).show()
                    finish()
                } else Toast.makeText(this@IssueUploadActivity, "问题上报失败！",
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 判断当前处理方式为自己处理还是联系相关人
     * */
    private fun whetherDealBySelfOrNot(jsonObject: JSONObject) =
            if (getPresenter().getTabSelectChildItem(rvItem)?.isDealBySelf() == true) 1 else 0

    /**
     * 从启动参数中读取组、内容、任务、绑定问题及页面类型，再请求页面配置
     * */
    override fun initData() {
        // The order matters here: the extras are read first, then RUN_ALONE may override them, the
        // item cache is initialised, and only then is the config requested.
        super.initData()

        inspectTypeCode = intent.extras?.getString("inspectType") ?: ""
        //依次从启动参数中获取 组，内容，上报任务，绑定的问题
        transferValue = intent.extras?.getParcelable("transferValue")
        inspect = intent.extras?.getParcelable("inspectParcelable")
        bindIssue = intent.extras?.getParcelable("bindIssueParcelable")
        configCode = intent.extras?.getParcelable("issuePageConfigCode")
                ?: IssueReportCode.COMMON_REPORT_CODE  //默认是普通问题

        // At this point configTitleName is normally still empty, so the title comes from
        // getTitleByConfigCode until the config arrives.
        tvTitle.text = if (TextUtils.isEmpty(configTitleName)) getTitleByConfigCode(configCode) else configTitleName

        // In standalone mode, the built-in test values replace whatever transferValue and inspect
        // came from the extras.
        if (BuildConfig.RUN_ALONE) {
            //单独运行模式
            transferValue = TransferValueWrapper(TransferValue("组id", "组名"),
                    TransferValue("内容id", "内容content"), "测试水库")
            inspect = Inspect("123456",
                    ECloudConfig.sysId,
                    "7c8b3cff-0e69-42e3-b267-555334f4d84c", "reservoir", debugPosition,
                    null, ECloudConfig.userInfo, debugRelation,
                    "测试任务", null, "00:00:00",
                    TrueTimeUtils.nowTimeMillis)
        }
        LogUtil.log("查看传入问题上报页面的参数:$transferValue,,,$inspect,,,$bindIssue,,,$configCode")

        // Initialised before the item config is loaded and cleared again in onDestroy.
        ItemWrapperDataCache.init()

        // The config is requested only when inspect has an id; otherwise the list stays empty and
        // no buttons are built.
        lifecycleScope.launch(Dispatchers.Main) {
            inspect?.id?.let {
                getPresenter().getConfigData(it, inspectTypeCode, configCode, bindIssue)
            }
        }
    }

    /**
     * Open so that subclasses can map further page codes. Any code not matched here gets the
     * generic issue-report title.
     */
    open fun getTitleByConfigCode(configCode: IssueReportCode): String {
        return when (configCode) {
            IssueReportCode.SAFE_REPORT_REPORT_CODE -> "平安报"
            IssueReportCode.DAILY_CLEAN_REPORT_CODE -> "日常清洁"
            IssueReportCode.SNAPSHOT -> "随手拍"
            else -> "问题上报"
        }
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener {
            onBackPressed()
        }
        //立即上报按钮监听
        if (BuildConfig.RUN_ALONE) {
            tvMore.setOnClickListener {
                uploadIssue()
            }
        }
    }

    override fun initView() {
        super.initView()
        tvTitle = findViewById(R.id.tvTitle)

        tvTitle.text = configTitleName
        ivBack = findViewById(R.id.ivBack)
        tvMore = findViewById(R.id.tvMore)
        tvMore.visibility = View.VISIBLE
        rvItem = findViewById(R.id.rvUploadItem)
        llBtnRoot = findViewById(R.id.llBtnRoot)
        if (BuildConfig.RUN_ALONE) tvMore.text = "上报"

        // The extra defaults to false, so a caller that omits it gets an editable form with
        // location updates.
        justForWatch = intent?.extras?.getBoolean("issueJustForWatch", false) ?: false
        if (justForWatch) {
            llBtnRoot.visibility = View.GONE
        } else {
            llBtnRoot.visibility = View.VISIBLE
        }

        if (!justForWatch) {
            // Location updates are requested only for editable pages, because position is needed
            // only for saving.
            LocationUtil.registerLocationListener(locationPointListener)
            LocationUtil.startLocationService()
        }
    }

    /**
     * 需要申请的权限：定位权限，Android 10以下另需存储权限
     * */
    override fun getRequestPermissionList(): List<String> {
        // Location permissions are always requested. Storage write permission is added only below
        // API level Q (29).
        return arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For request code 7669, one captured file arrives as "path" plus "type" (default
                // 0) and is appended to the media item. A result without a path is ignored.
                7669 -> {
                    data?.getStringExtra("path")?.let { path ->
                        val type = data.getIntExtra("type", 0)
                        val item = MediaItemDataWrapper(type, path)
                        getPresenter().getMediaChild(rvItem)?.addMedia(item)
                    }
                }
                // For request code 7670, the media item is rebuilt: existing videos are kept,
                // everything is cleared, the videos are re-added, and then each returned path is
                // added as type 0. For example, 2 videos and 3 images, with 4 returned paths,
                // become 2 videos plus 4 type-0 items.
                7670 -> {
                    val filePathList = data?.getStringArrayListExtra("result")

                    val videoList = getPresenter().getMediaChild(rvItem)?.getVideoMediaList()
                    getPresenter().getMediaChild(rvItem)?.clearMedia()
                    videoList?.forEach { mp4File ->
                        getPresenter().getMediaChild(rvItem)?.addMedia(
                                MediaItemDataWrapper(mp4File.type, mp4File.path))
                    }
                    filePathList?.forEach {
                        getPresenter().getMediaChild(rvItem)?.addMedia(
                                MediaItemDataWrapper(0, it))
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 检查必填项后保存问题(如果上报页面有自定义布局，可覆盖此方法)
     * 注意：如果是【传入问题】不可以直接拷贝出新的ItemData，否则会导致ID被覆盖
     * */
    protected open fun saveAction() {
        // A visible item with showTips set to true blocks saving; the mustDes of the first such
        // item, in list order, is shown.
        showLoadingDialog()
        val jsonObject = JSONObject() //上报所需的非媒体类数据
        val needDealItem = itemAdapterDataWrapperList.filter {
            it.visible == View.VISIBLE && it.showTips == true
        }
        if (needDealItem.isEmpty()) {
            val mediaKeyList = mutableListOf<String>() //上报所需的媒体类数据
            //遍历answer生成json数据
            itemAdapterDataWrapperList.filter {
                it.visible == View.VISIBLE
            }.forEach { item ->
                item.serverParams?.keys()?.forEach {
                    jsonObject.put(it, item.serverParams?.opt(it))
                }
                if (item.itemConfigData.view == "media") {
                    mediaKeyList += item.itemConfigData.param
                }
            }
            LogUtil.log("上报json数据:$jsonObject")
            // In standalone mode, the assembled JSON is also shown in a dialog for inspection.
            if (BuildConfig.RUN_ALONE) {
                showTipsDialog(jsonObject.toString())
            }

            // A save with no location closes the loading dialog shown above, shows a tip and
            // returns.
            if (position != null) {
                // Launched on the main dispatcher because the database helpers are suspend
                // functions and setBackResult touches views.
                lifecycleScope.launch(Dispatchers.Main) {
                    var newIssue: Issue? = null //最终绑定上报界面的问题
                    inspect?.let {
                        // Standalone mode reuses the first issue already stored under the inspect,
                        // and inserts one only when none exists.
                        if (BuildConfig.RUN_ALONE) {
                            //单独运行时：任务下已有问题则直接更新，否则插入新记录
                            InspectDataBaseUtil.issueRepository.getAllTypeIssueByLocalInspectId(it.id).firstOrNull()?.let { dataBaseIssue ->
                                refreshIssue(dataBaseIssue, mediaKeyList, jsonObject)
                            } ?: run {
                                insertNewIssue(it, mediaKeyList, jsonObject)
                            }
                        } else {
                            //如果是从巡查传入需要绑定的问题，则直接更新信息
                            bindIssue?.let { issueNotNull ->
                                refreshIssue(issueNotNull, mediaKeyList, jsonObject)
                            } ?: run {
                                //如果是立即上报则直接插入新记录
                                newIssue = insertNewIssue(it, mediaKeyList, jsonObject)
                            }
                        }
                    }

                    // newIssue is set only by the insert branch in normal mode. In every other
                    // branch it stays null, so setBackResult relies on bindIssue.
                    setBackResult(newIssue)
                }
            } else {
                cancelLoadingDialog()
                showTipsDialog("正在获取位置信息...")
            }
        } else {
            cancelLoadingDialog()
            val firstItem = needDealItem.first()
            showTipsDialog(firstItem.itemConfigData.mustDes)
        }

    }

    override fun bindLayout(): Int {
        return R.layout.activity_issue_upload
    }

    /**
     * Stores the new presenter in the base class field and also returns it.
     */
    override fun setPresenter(): IssueUploadPresenter {
        presenter = IssueUploadPresenter(this)
        return presenter
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {
    }

    /**
     * On an editable page with no bound issue, it asks for confirmation when any visible item has
     * showTips equal to false. Confirming finishes the screen and cancelling does nothing; every
     * other case uses the normal back behaviour.
     */
    override fun onBackPressed() {
        if (!justForWatch) {
            if (bindIssue == null) {
                val needSaveItem = itemAdapterDataWrapperList.filter {
                    it.visible == View.VISIBLE && it.showTips == false
                }
                if (needSaveItem.isNotEmpty()) {
                    showAlertDialog("是否放弃编辑?", {
                        finish()
                    }, {

                    })
                } else super.onBackPressed()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    /**
     * Holds the activity only weakly, so a location service that still references the listener
     * does not keep a destroyed activity alive. Callbacks that arrive after the activity is
     * collected return without doing anything.
     */
    class LocationPointListener(issueUploadActivity: IssueUploadActivity) :
            LocationService.LocationPointListener {
        private val issueUploadActivityWeakReference = WeakReference(issueUploadActivity)

        override fun onGetLocationPoint(validAMapLocation: ValidAMapLocation) {
            // Invalid points are ignored entirely; position keeps its last value, which may be
            // null.
            if (validAMapLocation.isValid) {
                val issueUploadActivity = issueUploadActivityWeakReference.get() ?: return
                LogUtil.log("问题上报获取到定位点了:${validAMapLocation.data}")

                //新的定位点信息
                issueUploadActivity.position = validAMapLocation

                //刷新问题地址item
                val locationAddressItem = issueUploadActivity.getPresenter().getLocationAddressItem(issueUploadActivity.rvItem)
                // The address item is refreshed only when the fix carries data and the form
                // actually contains an address item.
                if (validAMapLocation.data != null && locationAddressItem != null) {
                    locationAddressItem.updateLocationAddress(validAMapLocation.data)
                }
                // Updates stop after the first valid fix, so position is not refreshed while the
                // page stays open.
                LocationUtil.stopService(issueUploadActivity.locationPointListener)
            }
        }

        override fun onGetLocationPointFailed(validAMapLocation: ValidAMapLocation) {
            // Failures do not clear position; they only show the network tip, and only the first
            // time.
            issueUploadActivityWeakReference.get()?.let {
                if (!it.networkErrorTipsBeShown) {
                    it.showTipsDialog("当前网络连接异常，可能导致定位点获取异常！")
                    it.networkErrorTipsBeShown = true
                }
            }
        }
    }

    /**
     * Stops location updates, removes the scroll listeners added in getConfigSuccess, and clears
     * the item cache initialised in initData.
     */
    override fun onDestroy() {
        super.onDestroy()

        LocationUtil.stopService(locationPointListener)

        rvItem.clearOnScrollListeners()

        ItemWrapperDataCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Uses dismissAllowingStateLoss because the dialog may be dismissed after the activity's
        // state has already been saved.
        MediaCaptureUtil.listDialog?.dismissAllowingStateLoss()
    }
}
