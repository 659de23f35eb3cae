/*
 * Shows one colleague's details and the reservoirs they patrol. onCreate sets the layout, creates
 * and attaches an SkPersonPresenter, builds the top bar and reservoir list, then passes the
 * "personId" extra to the presenter. Data comes back through the SkPersonView callbacks:
 * setPersonInfo fills the name, posts, mobile actions, office-phone rows and department rows, and
 * setReservoirList feeds the adapter. Tapping a mobile or office-phone call button opens a confirm
 * dialog, and confirming requests CALL_PHONE before dialing, while the SMS button sends at once.
 */
package com.telrolia.skmainpage.contact

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.ecloudbase.widget.textview.CircleNameTextView
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.api.bean.CareReservoirBean
import com.telrolia.skmainpage.api.bean.PersonBean
import app.dialog.AlertDialogFragment
import permission.PermissionHelper
import util.AppInfoUtil
import util.ScreenUtils
import java.lang.ref.WeakReference

/**
 * 同事信息详情页面
 */
@Router(path = "/skmainpage/person")
class SkPersonActivity : BaseActivity<SkPersonPresenter>(), SkPersonView, View.OnClickListener {

    /**
     * 负责巡查的水库列表
     */
    private var mReservoirDataList: List<CareReservoirBean.DataBean>? = null
    /**
     * Created only in initReservoirRec, so setReservoirList would throw if it ran before
     * initViews; onCreate calls initViews ahead of initData for this reason.
     */
    private lateinit var mReservoirListRecAdapter: SkPersonReservoirRecAdapter

    private fun getCallPhonePermission(phone: String) {
        // The first lambda runs once the permission is granted and dials; the second runs on
        // refusal and only shows a toast.
        PermissionHelper.requestPermissions(this, listOf(Manifest.permission.CALL_PHONE), {
            //已经获取电话权限，直接拨打电话
            AppInfoUtil.callPhone(this, phone)
        }, {
            showToast("您拒绝了权限申请，暂时无法拨打电话！")
        })
    }

    /**
     * 获取岗位信息
     */
    private fun getUPost(dataBean: PersonBean.Data): String {
        // Joins every non-empty upost with "、". For example, posts "A", "" and "B" build "A、B、",
        // which is trimmed to "A、B".
        var uPost = ""
        val departments = dataBean.departments
        if (!departments.isNullOrEmpty()) {
            departments.forEach {
                if (!TextUtils.isEmpty(it.upost)) {
                    uPost += it.upost + "、"
                }
            }
            // This guard matters: if no department has a post, uPost stays "" and substring(0, -1)
            // would throw. The separator is one character, so length - 1 drops exactly it.
            if (uPost.isNotEmpty()) {
                //去掉最后一个分隔符
                uPost = uPost.substring(0, uPost.length - 1)
            }
        }
        return uPost
    }

    private fun initActions(dataBean: PersonBean.Data?) {
        //手机号
        if (dataBean == null) return
        // onClick later reads the number back from this TextView, so it is the single source for
        // SMS and calling.
        findViewById<TextView>(R.id.tvPhoneNum).text = dataBean.telephone
        // A blank number, or one containing "*", hides both action buttons, and they never get a
        // listener.
        if (TextUtils.isEmpty(dataBean.telephone) || dataBean.telephone!!.contains(
                "*"
            )
        ) {
            findViewById<View>(R.id.imgSendMessage).visibility = View.GONE
            findViewById<View>(R.id.imgCallPhone).visibility = View.GONE
        } else {//发短信和打电话
            findViewById<View>(R.id.imgSendMessage).setOnClickListener(this)
            findViewById<View>(R.id.imgCallPhone).setOnClickListener(this)
        }
    }

    private fun initData() {
        intent.extras?.let {
            // A missing or empty personId returns without a request, so the page stays unfilled.
            val personId = it.getString("personId") ?: return
            if (TextUtils.isEmpty(personId)) return
            mPresenter.getPersonAndReservoirData(personId)
        }
    }

    private fun initDepContainer(dataBean: PersonBean.Data?) {
        val llDepContainer = findViewById<LinearLayout>(R.id.llDepContainer)
        // Clears earlier rows so a repeated setPersonInfo does not stack duplicates. Null data or
        // null departments return only after this, leaving the container empty.
        llDepContainer.removeAllViewsInLayout()
        val depList = dataBean?.departments ?: return
        val inflater = LayoutInflater.from(this)
        depList.forEach {
            // Each department row gets a 1dp divider above it.
            val topSepLine = View(this)
            topSepLine.setBackgroundResource(R.color.base_color_sep_line)
            val params1 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(this, 1f)
            )
            llDepContainer.addView(topSepLine, params1)

            // Inflating with a null parent drops the root's XML layout params, so addView applies
            // the container's defaults.
            @SuppressLint("InflateParams") val depConView =
                inflater.inflate(R.layout.skmainpage_view_person_dep, null, false)
            val tvDep = depConView.findViewById<TextView>(R.id.tvDep)
            tvDep.text = it.fullDepName
            llDepContainer.addView(depConView)
        }
    }

    private fun initPersonalInfo(dataBean: PersonBean.Data?) {
        if (dataBean == null) return
        val ctvName = findViewById<CircleNameTextView>(R.id.ctvName)
        ctvName.setOriText(dataBean.realName)
        ctvName.setSexText(dataBean.sex)
        //姓名
        findViewById<TextView>(R.id.tvName).text =
            if (TextUtils.isEmpty(dataBean.realName)) "-" else dataBean.realName
        //岗位
        val uPost = getUPost(dataBean)
        // Hidden when no department carries a post.
        if (TextUtils.isEmpty(uPost)) {
            findViewById<TextView>(R.id.tvJob).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvJob).text = uPost
        }
        // Only "女" switches the icon; any other value, null included, keeps the layout's default
        // image.
        if ("女" == dataBean.sex) {
            findViewById<ImageView>(R.id.imgSex).setImageResource(R.mipmap.skmainpage_person_female)
        }
    }

    private fun initPlanes(dataBean: PersonBean.Data?) {
        // Unlike initDepContainer, a null value returns before the container is cleared.
        val depList = dataBean?.departments ?: return
        val llPlaneContainer = findViewById<LinearLayout>(R.id.llPlaneContainer)
        llPlaneContainer.removeAllViewsInLayout()
        val inflater = LayoutInflater.from(this)
        depList.forEach {
            // Departments without an office phone get neither a row nor a divider.
            if (TextUtils.isEmpty(it.officePhone)) return@forEach

            val topSepLineForSm = View(this)
            topSepLineForSm.setBackgroundResource(R.color.base_color_sep_line)
            val params2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(this, 1f)
            )
            llPlaneContainer.addView(topSepLineForSm, params2)

            @SuppressLint("InflateParams") val tvPlaneView =
                inflater.inflate(R.layout.skmainpage_view_person_telephone, null, false)
            tvPlaneView.findViewById<TextView>(R.id.tvPlaneNum).text = it.officePhone
            val imgCallPlane = tvPlaneView.findViewById<View>(R.id.imgCallPlane)
            // Every row's button shares one view id, so the tag carries each row's own number to
            // OnPlaneCallClickListener.
            imgCallPlane.tag = it.officePhone
            imgCallPlane.setOnClickListener(OnPlaneCallClickListener(this))
            llPlaneContainer.addView(tvPlaneView)
        }
    }

    private fun initReservoirRec() {
        val rvReservoirList = findViewById<RecyclerView>(R.id.rvReservoirList)
        // mReservoirDataList is still null here; real data arrives later through setReservoirList.
        mReservoirListRecAdapter = SkPersonReservoirRecAdapter(mReservoirDataList)
        rvReservoirList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvReservoirList.adapter = mReservoirListRecAdapter
    }

    private fun initTopBar() {
        val topBar = findViewById<Toolbar>(R.id.topBar)
        topBar.findViewById<View>(R.id.imgBack).setOnClickListener(this)
        // The back button's listener is attached before the toolbar becomes the action bar.
        setSupportActionBar(topBar)
    }

    private fun initViews() {
        //topbar
        initTopBar()
        //负责巡查水库列表
        initReservoirRec()
    }

    /**
     * Cancel only closes the dialog. Confirm closes it first, then asks for the call permission,
     * and dialing happens only after a grant.
     */
    private fun showCallPhoneDialog(phone: String) {
        val callPhoneDialog = AlertDialogFragment()
        callPhoneDialog.setMessage(phone).setButtonTexts(
            getString(R.string.base_cancel),
            getString(R.string.skmainpage_call)
        ).setButtonClickListeners({
            callPhoneDialog.dismiss()
        }, {
            callPhoneDialog.dismiss()
            getCallPhonePermission(phone)
        }).show(supportFragmentManager)
    }

    private fun showPermissionDeniedDialog(desc: String) {
        val permissionDeniedDialog = AlertDialogFragment()
        permissionDeniedDialog.setMessage(desc).setButtonTexts(
            getString(com.telrolia.ecloudbase.R.string.base_btn_text_denied_cancel),
            getString(com.telrolia.ecloudbase.R.string.base_btn_text_denied_setting)
        ).setButtonClickListeners({
            permissionDeniedDialog.dismiss()
        }, {
            AppInfoUtil.openAppSettings(this)
            permissionDeniedDialog.dismiss()
        }).show(supportFragmentManager)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgSendMessage -> {//发送短信
                val tvPhoneNum = findViewById<TextView>(R.id.tvPhoneNum)
                // Guards against an empty number, although these buttons only get listeners when a
                // number is present.
                if (TextUtils.isEmpty(tvPhoneNum.text)) return

                // Opens SMS to the mobile number with an empty message body.
                AppInfoUtil.sendSms(v.context, tvPhoneNum.text.toString(), "")
            }
            R.id.imgCallPhone -> {//拨打电话
                val tvPhoneNum = findViewById<TextView>(R.id.tvPhoneNum)
                if (TextUtils.isEmpty(tvPhoneNum.text)) return

                showCallPhoneDialog(tvPhoneNum.text.toString())
            }
            R.id.imgCallPlane -> {//拨打电话（具体部门）
                val tvPlaneNum = findViewById<TextView>(R.id.tvPlaneNum)
                if (TextUtils.isEmpty(tvPlaneNum.text)) return

                showCallPhoneDialog(tvPlaneNum.text.toString())
            }
            R.id.imgBack -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.skmainpage_activity_sk_person)
        // The presenter must be attached before initData, which calls mPresenter immediately.
        mPresenter = SkPersonPresenter()
        mPresenter.attachView(this)
        initViews()
        initData()
    }

    /**
     * Each step handles null data on its own, so a null result leaves the previous views as they
     * were, except the department rows, which are cleared.
     */
    override fun setPersonInfo(dataBean: PersonBean.Data?) {
        initPersonalInfo(dataBean)
        initActions(dataBean)
        initPlanes(dataBean)
        initDepContainer(dataBean)
    }

    override fun setReservoirList(data: List<CareReservoirBean.DataBean>) {
        // Keeps the list on the activity and hands the same list to the adapter.
        mReservoirDataList = data
        mReservoirListRecAdapter.setReservoirDataList(data)
    }

    /**
     * 监听部门电话拨打
     */
    class OnPlaneCallClickListener(personActivity: SkPersonActivity) : View.OnClickListener {

        /**
         * Held weakly, so views that keep this listener don't also keep the activity reachable
         * through it.
         */
        private val mPersonActivityWeakReference: WeakReference<SkPersonActivity> =
            WeakReference(personActivity)

        override fun onClick(view: View) {
            if (mPersonActivityWeakReference.get() != null) {
                // The tag is the office phone set in initPlanes, which is always non-empty there.
                val planeNum = view.tag as String
                mPersonActivityWeakReference.get()!!.showCallPhoneDialog(planeNum)
            }
        }

    }

    override fun onBackPressed() {
        // Plays the exit transition if one is set, otherwise finishes like finish().
        finishAfterTransition()
    }
}
