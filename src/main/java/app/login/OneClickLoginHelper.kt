/*
 * Sets up and tears down the UMeng one-click phone-number login page. configure installs a click
 * callback, replaces any earlier custom registrations with one "other login" text view, and
 * applies the page's look and privacy-agreement options. Tapping that view runs
 * navigateToLoginAndQuit, which opens the /login/entry route and then closes the SDK page. release
 * clears the callbacks and custom registrations on the same verifyHelper, and also clears an auth
 * listener, which configure does not set. The activity is used only for resources and as the
 * Context of the custom view.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.core2.AppConstants
import app.core2.AppContext
import router.Router2
import util.ScreenUtils
import com.telrolia.module_login.R
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * verifyHelper is private but is also read from the companion through a helper reference, so both
 * paths act on the same SDK instance.
 */
class OneClickLoginHelper(
    private var activity: Activity,
    private var verifyHelper: UMVerifyHelper
) {

    /**
     * isAgreePolicy only sets the initial state of the privacy checkbox; every other page option
     * is fixed.
     */
    fun configure(isAgreePolicy: Boolean) {
        // 设置授权点击事件回调
        verifyHelper.setUIClickListener { code, context, jsonString ->
            handleAuthCallback(code, context, jsonString)
        }
        // Clearing XML and view registrations first means a repeated configure call starts from no
        // custom views before adding the switch view again.
        verifyHelper.removeAuthRegisterXmlConfig()
        verifyHelper.removeAuthRegisterViewConfig()

        // 设置自定义布局

        // 切换其他登录方式自定义
        verifyHelper.addAuthRegistViewConfig(
            "switch_msg", UMAuthRegisterViewConfig.Builder()
                .setView(createSwitchMessageView(350f))
                .setRootViewId(0)
                .setCustomInterface { context ->
                    navigateToLoginAndQuit(this, context)
                }
                .build()
        )
        // 设置授权界面UI
        verifyHelper.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                //设置状态栏背景颜色
                .setStatusBarColor(Color.WHITE)
                //设置状态栏字体颜色是否为深色
                .setLightColor(true)
                // 设置授权页logo图片
                .setLogoImgDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.mipmap.app_launcher,
                        null
                    )
                )
                // 设置授权页logo图片高度
                .setLogoHeight(100)
                // 设置授权页logo图片宽度
                .setLogoWidth(100)
                // 设置授权页slogan文字大小
                .setSloganTextSize(10)
                // 设置授权页slogan偏移量(y坐标偏移量)
                .setSloganOffsetY(160)
                // 设置授权页一键登录按钮文字
                .setLogBtnText("本机号码一键登录")
                // 设置一键登录按钮背景
                .setLogBtnBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.drawable.reservior_login_btn_background,
                        null
                    )
                )
                // 设置授权页切换账号隐藏
                .setSwitchAccHidden(true)
                // 设置协议勾选框默认状态
                .setPrivacyState(isAgreePolicy)
                // 设置协议前的文字
                .setPrivacyBefore("已阅读并同意")
                // 设置运营商协议前缀
                .setVendorPrivacyPrefix("《")
                // 设置运营商协议后缀
                .setVendorPrivacySuffix("》")
                // 设置协议动作
                .setProtocolAction("com.telrolia.web.policyWeb")
                // 设置协议勾选框选中图片
                .setCheckedImgDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.mipmap.login_agree,
                        null
                    )
                )
                // 设置协议勾选框未选中图片
                .setUncheckedImgDrawable(
                    ResourcesCompat.getDrawable(
                        activity.resources,
                        R.mipmap.login_disagree,
                        null
                    )
                )
                // 设置协议名称及链接
                .setAppPrivacyTwo("《隐私政策》", AppConstants.privacyUrl)
                .setAppPrivacyThree("《服务协议》", AppConstants.serviceUrl)
                // 设置是否隐藏登录按钮toast
                .setLogBtnToastHidden(false)
                // 设置是否隐藏导航栏
                .setNavHidden(true)
                .create()
        )

    }

    /**
     * Builds a TextView that wraps its width, is 50dp tall, is centred horizontally and sits
     * marginTop dp below the top; configure passes 350f, so the top margin is 350dp converted to
     * pixels.
     */
    fun createSwitchMessageView(marginTop: Float): View {
        val tvSwitchLogin = TextView(activity)
        val marginLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            ScreenUtils.dpToPx(AppContext.application, 50f)
        )
        // dp values are converted with the application context, not the activity, so the pixel
        // count follows the application's display metrics.
        marginLp.setMargins(0, ScreenUtils.dpToPx(AppContext.application, marginTop), 0, 0)
        marginLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        tvSwitchLogin.setText(R.string.login_other_login_text)
        tvSwitchLogin.setTextColor(
            ResourcesCompat.getColor(
                AppContext.application.resources,
                R.color.theme_color,
                null
            )
        )
        // Using the SP unit lets the 15 scale with the user's font-size setting.
        tvSwitchLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvSwitchLogin.layoutParams = marginLp
        return tvSwitchLogin
    }


    /**
     * Call when the login page is no longer needed; the activity reference held by this helper is
     * not cleared here.
     */
    fun release() {
        verifyHelper.setAuthListener(null)
        verifyHelper.setUIClickListener(null)
        verifyHelper.removeAuthRegisterXmlConfig()
        verifyHelper.removeAuthRegisterViewConfig()
    }


    companion object {
        /**
         * The payload is parsed and the result discarded, then the code string picks a branch; a
         * JSONException from a malformed payload is caught and ignored.
         */
        private fun handleAuthCallback(code: String?, context: Context?, jsonString: String?) {
            try {
                JSONObject(jsonString)
                when (code) {
                    "700001" -> {
                    }
                    "700002" -> {
                    }
                    "700004" -> {
                    }
                    else -> {
                    }
                }
            } catch (e: JSONException) {
                // 忽略解析错误
            }
        }

        private fun navigateToLoginAndQuit(helper: OneClickLoginHelper, context: Context?) {
            // The new route is started before the SDK page is closed, so the login entry screen is
            // already launching when the one-click page goes away.
            Router2.build("/login/entry")
                .start()
            helper.verifyHelper.quitLoginPage()
        }
    }
}
