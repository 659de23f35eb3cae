/*
 * Runs the device inspection screen. It reads the launch extras, then takes one of three paths: it
 * resumes the stored inspection, archives one that started before today and begins a new one, or
 * prepares a new one. DeviceInspectPresenter does the network, database and timer work and answers
 * through this view's callbacks, such as requestStartInspectSuccess and
 * getInspectTaskPointSuccess. Task points appear as one TabLayout tab per group, with the selected
 * group's items in a RecyclerView. currentInspectStatus drives the bottom buttons, the title, the
 * timer and whether items can be tapped. Tapping an item while inspecting opens the issue upload
 * screen, and its result is written back into the tapped item.
 */
package com.telrolia.inspectpage.view.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.telrolia.inspectbase.adapter.TaskPointItemDecoration
import com.telrolia.inspectbase.adapter.TaskPointItemGroupAdapter
import com.telrolia.inspectbase.base.BaseFragment
import com.telrolia.inspectbase.base.inspect.view.activity.BaseInspectActivity
import com.telrolia.inspectbase.data.InspectLaunchMode
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.StopOrTemporaryType
import com.telrolia.inspectbase.data.wrapper.TaskPointGroupDataWrapper
import com.telrolia.inspectbase.data.wrapper.TaskPointHeadGroup
import com.telrolia.inspectbase.data.wrapper.TaskPointItemData
import com.telrolia.inspectbase.data.wrapper.TaskPointShowWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspectpage.R
import com.telrolia.inspectpage.constant.InspectStatus
import com.telrolia.inspectpage.constant.StartInspectWay
import com.telrolia.inspectpage.contract.DeviceInspectContract
import com.telrolia.inspectpage.databinding.ActivityDeviceInspectBinding
import com.telrolia.inspectpage.presenter.DeviceInspectPresenter
import com.telrolia.issueupload.item.data.wrapper.IssueUploadResultWrapper
import com.telrolia.issueupload.item.data.wrapper.TransferValue
import com.telrolia.issueupload.item.data.wrapper.TransferValueWrapper
import logging.LogUtil
import event.EventBus as StatusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备巡查页面
 */
@Route(path = "/inspect/device/page")
class DeviceInspectActivity : BaseInspectActivity<DeviceInspectPresenter>(),
    DeviceInspectContract.IDeviceInspectView,
    TaskPointItemGroupAdapter.ITaskPointItemClickListener {

    /**
     * Assigned in bindLayout; every view lookup in this class goes through it, so it must not be
     * read before bindLayout runs.
     */
    lateinit var binding: ActivityDeviceInspectBinding
    /**
     * Replaced on every tab switch; kept so dealIssueResult can refresh the rows after an issue
     * comes back.
     */
    private var adapter: TaskPointItemGroupAdapter? = null

    //分组头布局装饰类
    private var taskPointItemDecoration: TaskPointItemDecoration? = null

    /**
     * Comes from the "startInspectRightNow" extra; when true, prepareStartNewInspect sends the
     * start request at once instead of loading task points first.
     */
    private var startInspectRightNow: Boolean = false // 是否立即开始巡查
    /**
     * Matched against InspectLaunchMode values in dealLaunchMode; when the extra is missing, the
     * direct-launch mode is used.
     */
    private var launchModeCode: Int = InspectLaunchMode.DIRECTLY_LAUNCH.mode // 启动模式
    /**
     * RESUME_INSPECT makes requestTaskPointOrDirectlyStart fetch task points even though
     * currentInspect is already set.
     */
    private var currentInspectStartWay: StartInspectWay =
        StartInspectWay.NEW_INSPECT // 开始巡查的方式，新的还是继续之前的
    /**
     * Filled by getInspectTaskPointSuccess; tab positions index into its taskPointShow list, and
     * its taskPointOriginData is copied onto the inspection when the start succeeds.
     */
    private var taskPointShowWrapper: TaskPointShowWrapper? =
        null // 从服务器获取下来的巡查任务点组 包装
    /**
     * This class only ever moves it to INSPECTING or PAUSE; it decides whether items can be
     * tapped, whether back is allowed and which way the pause button toggles.
     */
    private var currentInspectStatus: InspectStatus = InspectStatus.PREPARE //当前的巡查状态
    private var nowClickTaskPosition: Int = -1 //当前点击的巡查任务点对应的下标
    /**
     * Remembered when the issue upload screen is opened, so the returned issue and state can be
     * written into this same object.
     */
    private var nowClickTask: TaskPointItemData? = null //当前点击的巡查任务点

    override fun beforeSetContent() {
        super.beforeSetContent()
        //保持亮屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun bindLayout(): View {
        // The inflated root is returned to the base class, which sets it as the content view.
        binding = ActivityDeviceInspectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): DeviceInspectPresenter {
        // Sets the inherited presenter field as well as returning it, so later presenter calls in
        // this class reach this instance.
        presenter = DeviceInspectPresenter(this)
        return presenter
    }

    override fun initView() {
        super.initView()
        binding.root.findViewById<TextView>(R.id.tvTitle).text = "设备巡查"
        // getIntentData suspends, so both steps run in one coroutine; this makes dealLaunchMode
        // see the launch mode only after the extras have been read.
        lifecycleScope.launch {
            //处理其他页面传递过来的数据
            getIntentData()
            dealLaunchMode()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.root.findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        //开始巡查点击事件
        binding.btnStartAction.setOnClickListener {
            showLoadingDialog()
            // The buttons switch to the started layout before the start request returns.
            setBottomBtnToAlreadyStart()
            // 1.开始的一系列操作
            requestStartInspect()
        }

        //暂停 or 恢复 点击事件
        binding.btnPauseAction.setOnClickListener {
            // The state is toggled first, so the posted event reflects the new state; relation
            // falls back to an empty string when there is no inspection.
            pauseOrResumeInspect()

            // 发送一个 巡查状态更改了的 event事件
            val statusEvent = StatusEvent("InspectStatusRefresh")
            statusEvent.put(
                "relation",
                currentInspect?.relation ?: ""
            )
            StatusEvent.post(statusEvent)
        }

        //结束巡查 和 暂停整个项目巡查 点击事件
        binding.btnStopAction.setOnClickListener {
            // A running inspection is paused first, so its timer is stopped before the stop or
            // temporary dialog appears.
            if (currentInspectStatus == InspectStatus.INSPECTING) {
                //如果是巡查状态，点击后需要先暂停，再显示弹窗
                pauseOrResumeInspect()
            }
            showStopOrTemporaryInspectDialog(StopOrTemporaryType.CURRENT, null, true)
        }

        //任务组 顶部切换事件
        binding.tlGroupName.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val position = tab.position

                //切换分组时，重新设置对应的任务点数据源
                setupTaskPointAdapter(
                    (taskPointShowWrapper?.taskPointShow?.get(position)?.taskPointGroupDataList
                        ?: arrayListOf()) as MutableList<TaskPointGroupDataWrapper>
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * 处理传递过来的数据
     */
    private fun dealLaunchMode() {
        LogUtil.log("处理intent数据")
        binding.tvProjectName.text = taskName
        // The when has no else branch, so any other launch code leaves the screen unstarted.
        when (launchModeCode) {
            InspectLaunchMode.DIRECTLY_LAUNCH.mode -> {
                LogUtil.log("直接启动方式")
                beforeStartInspectCheck()
            }
            InspectLaunchMode.HOME_LAUNCH.mode -> {
                LogUtil.log("首页跳转方式")
                // 1.判断是否存储了当前巡查任务 存储了，是否是昨天或者更早存储的 是的话：暂存昨天的巡查，然后开始新巡查
                if (currentInspect != null) {
                    // 这个就是检测不为null，是否早于今天
                    if (currentInspect!!.startTime < TrueTimeUtils.getTodayStartTimeMillis(
                            TrueTimeUtils.nowDate
                        )
                    ) {
                        // lifecycleScope启动的协程和Activity生命周期一致
                        lifecycleScope.launch {
                            presenter.temporaryYesterdayResumeInspect(currentInspect!!)
                        }
                    } else {
                        //否则继续之前的巡查
                        resumeInspect()
                    }
                } else {
                    //2 如果没有，准备开始新的巡查
                    prepareStartNewInspect()
                }
            }
        }
    }

    /**
     * 获取从其他页面传递过来的数据
     */
    private suspend fun getIntentData() {
        // The base class reads its extras first; the two fields below read only this screen's
        // extras, and they fall back to defaults when the extras bundle is null.
        preGetIntentData()
        launchModeCode =
            intent.extras?.getInt("inspectLaunchMode") ?: InspectLaunchMode.DIRECTLY_LAUNCH.mode
        startInspectRightNow = intent.extras?.getBoolean("startInspectRightNow", false) ?: false
    }

    /**
     * 开始巡查逻辑
     */
    private fun requestStartInspect() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The outcome comes back through requestStartInspectSuccess.
            presenter.requestStartNewInspect(inspectTypeCode, taskName, relationData)
        }
    }

    /**
     * 判断调用获取任务点接口，还是直接初始化页面数据
     */
    private fun requestTaskPointOrDirectlyStart() {
        //巡查为null 或者 是继续巡查时，需要获取任务点；否则直接设置为巡查已开始状态
        if (currentInspect == null || currentInspectStartWay == StartInspectWay.RESUME_INSPECT) {
            //显示加载对话框
            showLoadingDialog()
            // Three cases: with no inspection yet (a new one not started) or a resumed one, the
            // points are fetched; a new inspection that was just started skips the fetch and goes
            // straight to the started state.
            LogUtil.log("获取任务点")
            //开始获取任务点信息
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.getInspectTaskPoint(currentInspect, relationData)
            }
        } else {
            if (currentInspect != null) {
                // Reached after requestStartInspectSuccess on a new inspection, whose task points
                // were loaded before the start button was pressed.
                LogUtil.log("不需要获取任务点，设置为巡查已经开始状态")
                setBottomBtnToAlreadyStart()
                setInspectStatusToAlreadyStarted()
            }
            // Closes the dialog that the start button opened.
            cancelLoadingDialog()
        }
    }

    //设置开始巡查时页面更改为开始巡查状态
    private fun setBottomBtnToAlreadyStart() {
        //显示除最后一个以外的按钮，隐藏最后一个
        for (i in 0 until binding.llBtnRoot.childCount - 1) {
            // Every child except the last is shown, and the last child is hidden on the next line,
            // so llBtnRoot must hold at least one child.
            binding.llBtnRoot.getChildAt(i).visibility = View.VISIBLE
        }
        binding.llBtnRoot.getChildAt(binding.llBtnRoot.childCount - 1).visibility = View.GONE
    }

    //设置巡查为开始之后的一系列设置
    private fun setInspectStatusToAlreadyStarted() {
        // The timer restarts from the text currently shown, for example "00:12:30", so the elapsed
        // time keeps counting instead of starting from zero.
        currentInspectStatus = InspectStatus.INSPECTING
        //开始巡查时钟计时
        presenter.startInspectTimer(binding.tvDuration.text.toString())
        //页面变更
        runOnUiThread {
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
        }
    }

    //状态恢复了但是要设置为暂停状态
    private fun setStateToResumeInspectButPauseState() {
        // Setting INSPECTING and then toggling routes through the pause branch: it stops the
        // timer, records pauseTime and sets the paused title and button text, so a resumed
        // inspection always opens paused.
        LogUtil.log("继续巡查，但是设置为暂停状态")
        //修改UI:改变按钮状态，将状态改为INSPECTING，再切换为暂停
        setBottomBtnToAlreadyStart()
        currentInspectStatus = InspectStatus.INSPECTING
        pauseOrResumeInspect()
    }

    //设置任务点数据源
    private fun setupTaskPointAdapter(dataList: MutableList<TaskPointGroupDataWrapper>) {
        // A new adapter and LayoutManager are made on each call, so the list returns to its top
        // whenever the tab changes.
        adapter = TaskPointItemGroupAdapter(this).apply {
            taskPointItemDataList = dataList
        }
        binding.rvItemRoot.layoutManager = LinearLayoutManager(this)
        binding.rvItemRoot.adapter = adapter
        //已有分组头装饰时只更新标题来源，否则新建并添加
        if (binding.rvItemRoot.itemDecorationCount > 0) {
            taskPointItemDecoration?.titleListener = {
                dataList[it].groupName
            }
        } else {
            val decoration = TaskPointItemDecoration().apply {
                titleListener = {
                    dataList[it].groupName
                }
            }
            binding.rvItemRoot.addItemDecoration(decoration)
            taskPointItemDecoration = decoration
        }
    }

    override fun initSensorHelper() {

    }

    /**
     * Any status other than INSPECTING, including PREPARE, falls into the resume branch.
     */
    override fun pauseOrResumeInspect() {
        val btnPauseAction = binding.btnPauseAction
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            currentInspectStatus = InspectStatus.PAUSE
            //现在按钮是暂停巡查：1.点击后，按钮会变成继续巡查 2.head状态上也要发生变化 3.时钟暂停
            presenter.stopInspectTimer()
            //记录暂停时间
            pauseTime = TrueTimeUtils.getNowTimeMillis()
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查暂停"
            LogUtil.log("暂停巡查点击，当前暂停按钮是矩形按钮")
            btnPauseAction.text = "继续巡查"
        } else {
            currentInspectStatus = InspectStatus.INSPECTING
            //现在按钮是继续巡查：1.点击后，按钮会变成暂停巡查 2.head状态上也要发生变化 3.时钟恢复
            presenter.startInspectTimer(binding.tvDuration.text.toString())
            binding.root.findViewById<TextView>(R.id.tvTitle).text = "巡查中"
            LogUtil.log("继续巡查点击，当前暂停按钮是矩形按钮")
            btnPauseAction.text = "暂停巡查"
        }
    }

    override fun onFragmentInteraction(message: BaseFragment.FragmentInteractionMessage) {

    }

    /**
     * Adding the first tab to an empty TabLayout selects it, and the tab listener then builds the
     * adapter for group 0.
     */
    override fun getInspectTaskPointSuccess(taskPointWrapper: TaskPointShowWrapper) {
        taskPointShowWrapper = taskPointWrapper
        // 处理groupName显示
        for (i in 0 until taskPointWrapper.taskPointShow.size) {
            val taskHeadGroup: TaskPointHeadGroup = taskPointWrapper.taskPointShow[i].taskHeadGroup
            //顶部添加分组Group Name
            addNewTabForTaskPointShow(taskHeadGroup)
        }
        // A non-null inspection means a resumed or already started one, so it is shown paused; a
        // new, unstarted inspection stays in PREPARE.
        if (currentInspect != null) {
            setStateToResumeInspectButPauseState()
        }
        cancelLoadingDialog()
    }

    override fun getInspectTaskPointFailed() {
        cancelLoadingDialog()
        // Retrying fetches again with the same inspection and relation; declining closes the
        // screen.
        showAlertDialog("获取巡查任务失败了，再次试试？", {
            //重新获取任务点
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.getInspectTaskPoint(currentInspect, relationData)
            }
        }, {
            finish()
        })
    }

    override fun getRequestPermissionList(): MutableList<String> {
        return mutableListOf<String>().apply {
            add(Manifest.permission.ACCESS_NETWORK_STATE)
            add(Manifest.permission.ACCESS_WIFI_STATE)
            add(Manifest.permission.CHANGE_WIFI_STATE)

            // WRITE_EXTERNAL_STORAGE is requested only below Android 10 (Q).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * 现场的巡查开始
     *
     * @param inspect 巡查实体
     */
    override fun requestStartInspectSuccess(inspect: Inspect) {
        // Set before requestTaskPointOrDirectlyStart, so a NEW_INSPECT start takes its
        // direct-start branch.
        currentInspect = inspect

        //把原始数据放到currentInspect所属属性中
        if (taskPointShowWrapper != null) {
            // With startInspectRightNow no points were loaded yet, so the wrapper is null and
            // nothing is attached or saved here.
            inspect.taskPointList = taskPointShowWrapper!!.taskPointOriginData

            //进入数据库
            lifecycleScope.launch(Dispatchers.IO) {
                // The database write runs on the IO dispatcher.
                val inspectDao = InspectDataBaseUtil.getInspectRepository()
                inspectDao.updateInspect(inspect)
            }
        }
        //开始下一步 请求任务点或直接开始
        requestTaskPointOrDirectlyStart()
    }

    /**
     * 设备巡查准备开始新巡查
     */
    override fun prepareStartNewInspect() {
        LogUtil.log("走开始新巡查逻辑")
        // Marking NEW_INSPECT makes the later start skip the second task point fetch.
        currentInspectStartWay = StartInspectWay.NEW_INSPECT
        if (startInspectRightNow) {
            //立即开始巡查
            requestStartInspect()
        } else {
            //先获取任务点数据，新的巡查要等待点击开始按钮后才开始
            requestTaskPointOrDirectlyStart()
        }
    }

    /**
     * 设备巡查恢复已有的巡查数据
     */
    override fun resumeInspect() {
        binding.tvProjectName.text = taskName
        //是继续之前的巡查
        currentInspect?.let {
            LogUtil.log("走继续巡查逻辑")
            currentInspectStartWay = StartInspectWay.RESUME_INSPECT

            //刷新问题个数 时间等数据
            relationData = currentInspect?.relation ?: ""

            //获取问题个数（协程）
            lifecycleScope.launch(Dispatchers.Main) {
                // The suspend calls run in order, so the issue count and the last duration are
                // refreshed before the task points are requested.
                presenter.getIssueCount(it)
                //刷新上一个巡查的巡查时间
                presenter.getLastInspectDuration(it)
                //刷新任务点 处理逻辑
                requestTaskPointOrDirectlyStart()
            }
        }
    }

    /**
     * 暂存昨天的巡查完成后开始新巡查
     */
    override fun temporaryYesterdayResumeInspectSuccess() {
        // Clearing currentInspect makes requestTaskPointOrDirectlyStart fetch points for a fresh
        // inspection.
        LogUtil.log("暂存昨天的继续巡查，完成！")
        //直接请求开始新巡查数据
        currentInspect = null
        prepareStartNewInspect()
    }

    /**
     * 更新巡查时长
     */
    override fun updateInspectDuration(duration: String) {
        // The duration is saved on IO, and the text view is updated only after switching back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            //把时长写入数据库
            currentInspect?.let {
                it.inspectDuration = duration ?: "00:00:00"
                InspectDataBaseUtil.getInspectRepository().updateInspect(it)
            }

            withContext(Dispatchers.Main) {
                binding.tvDuration.text = duration
            }
        }
    }

    override fun updateIssueCount(count: String) {
        binding.tvIssueCount.text = count
    }

    /**
     * Refreshes the issue count when returning from other screens, such as the issue upload
     * screen.
     */
    override fun onResume() {
        super.onResume()
        // 刷新问题个数
        currentInspect?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.getIssueCount(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped when the screen is destroyed.
        presenter.stopInspectTimer()
    }

    /**
     * 任务点 被点击后
     */
    override fun onTaskPointItemClick(taskPointItemData: TaskPointItemData, position: Int) {
        // Items can be opened only while INSPECTING; the bundle carries the group, the item, the
        // task name, the inspection and any bound issue.
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            val bundle = bundleOf(
                "transferValue" to TransferValueWrapper(
                    TransferValue(
                        taskPointItemData.groupId ?: "",
                        taskPointItemData.groupName ?: ""
                    ),
                    TransferValue(
                        taskPointItemData.id,
                        taskPointItemData.name
                    ),
                    taskName
                ),
                "inspectParcelable" to currentInspect,
                "bindIssueParcelable" to taskPointItemData.bindIssue,
                "inspectType" to inspectTypeCode,
                "issuePageConfigCode" to IssueReportCode.TASK_POINT_ITEM
            )
            // The target screen is named by its class string; request code 3734 is matched again
            // in onActivityResult.
            val intent = Intent().setClassName(this, "com.telrolia.issueupload.view.activity.IssueUploadActivity")
            intent.putExtras(bundle)
            startActivityForResult(intent, 3734)
            nowClickTaskPosition = position
            nowClickTask = taskPointItemData
        } else {
            showTipsDialog("请先开始或者继续巡查！")
        }
    }

    override fun onBackPressed() {
        // The on-screen back arrow also comes here, so leaving the screen is blocked while the
        // inspection is running.
        if (currentInspectStatus == InspectStatus.INSPECTING) {
            showTipsDialog("请先结束或者暂停巡查")
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //问题上传返回成功时处理结果
        if (resultCode == RESULT_OK && requestCode == 3734) {
            dealIssueResult(data)
        } else {
            dealOtherActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 其他页面返回结果处理
     */
    protected fun dealOtherActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    /**
     * 问题上传结果处理
     *
     * @param data Intent
     */
    protected fun dealIssueResult(data: Intent?) {
        // A missing extra or a null intent leaves the tapped item unchanged.
        val issueUploadResultWrapper =
            data?.getParcelableExtra<IssueUploadResultWrapper>("issueUploadResult")

        issueUploadResultWrapper?.let { resultWrapper ->
            nowClickTask?.let {
                // Updates the tapped item's issue and state, then refreshes every row rather than
                // only its position.
                it.bindIssue = resultWrapper.issue
                it.status = resultWrapper.state
                //更新完，直接通知更新
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 添加头部分组tab
     * @param taskHeadGroup TaskPointHeadGroup
     */
    private fun addNewTabForTaskPointShow(
        taskHeadGroup: TaskPointHeadGroup
    ) {
        //添加tab item
        val tabView =
            LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null, false).apply {
                // The custom tab view is inflated without a parent and shows the group name.
                this.findViewById<TextView>(R.id.tvSubProjectDetailName).text =
                    taskHeadGroup.name
            }

        binding.tlGroupName.run {
            // Tabs are appended in group order, so a tab's position equals its group's index in
            // taskPointShow.
            newTab().run {
                customView = tabView
                addTab(this)
            }
        }
    }
}
