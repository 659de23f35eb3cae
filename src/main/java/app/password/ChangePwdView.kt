/*
 * Callbacks that ChangePwdPresenter invokes for organisation lookup, SMS code and login results,
 * password change outcomes and the received cache key. Progress show and hide come from
 * ProgressView.
 */
package app.password

import com.telrolia.module_pritedor.bean.Org
import ui.ProgressView

interface ChangePwdView : ProgressView {
    /**
     * 密码修改成功回调
     */
    fun onPwdChanged()

    /**
     * 登录成功回调
     */
    fun onLoginSuccess()

    /**
     * 登录失败回调
     */
    fun onLoginFailed()

    /**
     * 发送验证码回调
     */
    fun onSmsCodeSent()

    /**
     * 获取机构失败回调
     */
    fun onOrgsFailed()

    /**
     * 获取机构列表回调
     */
    fun showOrgs(data: List<Org.DataBean>)

    /**
     * 显示错误提示
     */
    fun showError(msg: String)

    /**
     * 接受用于修改密码的cacheKey
     */
    fun onCacheKeyReceived(cacheKey: String?)
}
