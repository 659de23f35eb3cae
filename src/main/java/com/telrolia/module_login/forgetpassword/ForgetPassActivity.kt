/*
 * Runs a password reset in three steps, shown by swapping the visibility of three view groups:
 * phone verification by SMS code, then organisation choice with a new password typed twice, then a
 * completion screen. Input goes from the listeners to the presenter, and the presenter's results
 * come back through the view callbacks, which advance the step icons and groups. The phone
 * captured when verification succeeds and the key from onCacheKeyReceived are kept in fields and
 * sent with the new password. The password flags are recomputed on every edit but read only when
 * the password step's next button is pressed.
 */
package com.telrolia.module_login.forgetpassword

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.module_login.R
import com.telrolia.module_pritedor.bean.Org
import com.telrolia.module_login.widget.layout.VerificationInputLayout
import com.telrolia.widget.view.AlphaImageButton
import com.telrolia.widget.view.AlphaTextView

import util.RegexUtils

import app.password.ChangePwdPresenter as ForgetPassPresenter
import app.password.ChangePwdView as ForgetPassView
import password.OrgSpinnerAdapter

import app.dialog.AlertDialogFragment
import androidx.core.content.ContextCompat

import app.core2.AppContext

/**
 * Acts as the view for the presenter imported under the alias ForgetPassPresenter, which onCreate
 * creates and attaches.
 */
class ForgetPassActivity : BaseActivity<ForgetPassPresenter>(), ForgetPassView {

    /**
     * All views below are bound in initViews; touching any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnForgetPasswordBack: AlphaImageButton
    private lateinit var ivAuth: ImageView
    private lateinit var ivFrontArrow: ImageView
    private lateinit var ivPwd: ImageView
    private lateinit var ivBehindArrow: ImageView
    private lateinit var ivDone: ImageView
    private lateinit var tvAuth: TextView
    private lateinit var tvPwd: TextView
    private lateinit var tvDone: TextView
    private lateinit var groupAuth: Group
    private lateinit var groupPwd: Group
    private lateinit var groupComplete: Group
    private lateinit var etPhone: EditText
    private lateinit var etVerify: VerificationInputLayout
    private lateinit var btnAuthNext: AlphaTextView
    private lateinit var spinnerOrg: Spinner
    private lateinit var etNewPwd: EditText
    private lateinit var etConfirmPwd: EditText
    private lateinit var ivShowNewPwd: AlphaImageButton
    private lateinit var ivShowConfirmPwd: AlphaImageButton
    private lateinit var btnPwdNext: AlphaTextView
    private lateinit var btnCompleteLogin: AlphaTextView

    /**
     * Tracks whether the new password is currently shown as plain text; the toggle flips it only
     * after updating the icon and input type.
     */
    private var newPwdShown = false
    private var confirmPwdShown = false
    /**
     * Set only in onLoginSuccess, so it stays empty until verification succeeds.
     */
    private var phone: String = ""
    /**
     * Holds the key from onCacheKeyReceived, or an empty string when that key arrives null, and is
     * the first argument of the password submission.
     */
    private var orgCode: String = ""
    /**
     * Cached by updatePwdState on each edit of either password field.
     */
    private var pwdValid = false
    private var pwdsMatch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_forgetpassword)
        // The presenter is attached before views are bound, and views are bound before listeners,
        // because the listeners read the lateinit fields.
        mPresenter = ForgetPassPresenter()
        mPresenter.attachView(this)
        initViews()
        bindListeners()
    }

    fun initViews() {
        btnForgetPasswordBack = findViewById(R.id.btnForgetPasswordBack)
        ivAuth = findViewById(R.id.ivAuth)
        ivFrontArrow = findViewById(R.id.ivFrontArrow)
        ivPwd = findViewById(R.id.ivPwd)
        ivBehindArrow = findViewById(R.id.ivBehindArrow)
        ivDone = findViewById(R.id.ivDone)
        tvAuth = findViewById(R.id.tvAuth)
        tvPwd = findViewById(R.id.tvPwd)
        tvDone = findViewById(R.id.tvDone)
        groupAuth = findViewById(R.id.groupAuth)
        groupPwd = findViewById(R.id.groupPwd)
        groupComplete = findViewById(R.id.groupComplete)
        etPhone = findViewById(R.id.etPhone)
        etVerify = findViewById(R.id.etVerify)
        btnAuthNext = findViewById(R.id.btnAuthNext)
        spinnerOrg = findViewById(R.id.spinnerOrg)
        etNewPwd = findViewById(R.id.etNewPwd)
        etConfirmPwd = findViewById(R.id.etConfirmPwd)
        ivShowNewPwd = findViewById(R.id.ivShowNewPwd)
        ivShowConfirmPwd = findViewById(R.id.ivShowConfirmPwd)
        btnPwdNext = findViewById(R.id.btnPwdNext)
        btnCompleteLogin = findViewById(R.id.btnCompleteLogin)
    }

    fun bindListeners() {
        btnForgetPasswordBack.setOnClickListener {
            finish()
        }

        btnCompleteLogin.setOnClickListener {
            finish()
        }

        etPhone.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Re-evaluates whether the verification next button is enabled after every change
                // to the phone text.
                updateAuthNextButton()
            }
        })
        etVerify.setOnGetVerificationClickListener(object :
            VerificationInputLayout.VerificationCodeListener {
            override fun onGetCodeClicked() {
                // Checks the live phone field first; the code is requested only after the user
                // confirms in showSmsCodeDialog.
                if (isPhoneValid()) {
                    showSmsCodeDialog(etPhone.text.toString())
                } else {
                    showMsgDialog(getString(R.string.login_error_wrong_tel))
                }
            }

            override fun onCodeTextChanged(input: String) {
                updateAuthNextButton()
            }
        })

        btnAuthNext.setOnClickListener {
            // Sends the live phone and code; the button can only be pressed once
            // updateAuthNextButton has enabled it.
            mPresenter.loginWithSms(etPhone.text.toString(), etVerify.input)
        }

        etNewPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the eye toggle only while the field has text, so deleting the last
                // character hides it again.
                val hasText = !s.isNullOrEmpty()
                ivShowNewPwd.visibility = if (hasText) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
                updatePwdState()
            }
        })
        etConfirmPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasText = !s.isNullOrEmpty()
                ivShowConfirmPwd.visibility = if (hasText) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
                updatePwdState()
            }
        })

        btnPwdNext.setOnClickListener {
            // A null adapter counts as zero, which covers organisations never loaded. The checks
            // run in this order: organisation, match, strength. When both fields are empty they
            // match, since "" equals "", so the strength message is shown. Only when all three
            // pass is submitNewPassword reached.
            val orgsAvailable = spinnerOrg.adapter?.count ?: 0
            if (orgsAvailable <= 0) {
                showMsgDialog("未选择机构！")
            } else if (!pwdsMatch) {
                showMsgDialog("确认密码错误")
            } else if (!pwdValid) {
                showMsgDialog("8位字符以上，含大小写字母，数字，特殊字符中三种及以上")
            } else {
                submitNewPassword()
            }
        }

        // Switches the field between plain text and masked password input
        ivShowNewPwd.setOnClickListener {
            setPwdVisibleIcon(ivShowNewPwd, !newPwdShown)
            if (!newPwdShown) {
                // The visible variation is set on its own, without the text class, while masking
                // sets the text class and the password variation together.
                etNewPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                etNewPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor at the end of the existing text after the input type changes.
            etNewPwd.setSelection(etNewPwd.text.length)
            // The flag is flipped last, so the branch above reads the state from before the click.
            newPwdShown = !newPwdShown
        }

        // Works the same way as the new-password toggle, but for the confirmation field with its
        // own flag.
        ivShowConfirmPwd.setOnClickListener {
            setPwdVisibleIcon(ivShowConfirmPwd, !confirmPwdShown)
            if (!confirmPwdShown) {
                etConfirmPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                etConfirmPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            etConfirmPwd.setSelection(etConfirmPwd.text.length)
            confirmPwdShown = !confirmPwdShown
        }
    }

    fun updateAuthNextButton() {
        // Called from both the phone and code listeners, so the button tracks whichever field
        // changed last.
        btnAuthNext.isEnabled = isPhoneValid() && !etVerify.input.isNullOrEmpty()
    }

    fun updatePwdState() {
        val t1 = etNewPwd.text.toString()
        val t2 = etConfirmPwd.text.toString()
        // Validity needs both fields non-empty and the new password to pass the presenter's check.
        // Matching is plain string equality, so "Abc12345!" against "Abc12345" gives false.
        pwdValid = t1.isNotEmpty() && t2.isNotEmpty() && mPresenter.isValidPassword(t1)
        pwdsMatch = t1 == t2
    }

    fun isPhoneValid(): Boolean {
        // This local shadows the phone field and reads the live text, not the value captured at
        // verification.
        val phone = etPhone.text
        // isEmpty covers both null and empty before the regex runs, which is what the non-null
        // assertion depends on.
        return !TextUtils.isEmpty(phone) && RegexUtils.isMobile(phone!!)
    }

    override fun showError(msg: String) {
        // runOnUiThread lets this be called from any thread; it runs the block at once when
        // already on the UI thread.
        runOnUiThread {
            showMsgDialog(msg)
        }
    }

    override fun onSmsCodeSent() {
        // Starts the verification layout's countdown only once the code has been sent.
        etVerify.startCountdown()
    }

    /**
     * The password was changed: jumps to the completion step, hiding both earlier groups.
     */
    override fun onPwdChanged() {
        runOnUiThread {
            // Marks the second arrow and the final step icon as active.
            ivBehindArrow.setImageResource(R.mipmap.base_arrow_on)
            ivDone.setImageResource(R.mipmap.base_done_on)
            groupAuth.visibility = View.GONE
            groupPwd.visibility = View.GONE
            groupComplete.visibility = View.VISIBLE
        }
    }

    override fun onLoginFailed() {
        showMsgDialog("身份验证失败，请重试！")
    }

    /**
     * The SMS verification passed: moves from verification to the password step. The phone is
     * captured here, and the later organisation retry and password submission use this stored
     * value, not the live field.
     */
    override fun onLoginSuccess() {
        phone = etPhone.text.toString()
        ivFrontArrow.setImageResource(R.mipmap.base_arrow_on)
        ivPwd.setImageResource(R.mipmap.base_pwd_on)
        // Highlights the password step label to match its now-active icon.
        tvPwd.setTextColor(Color.parseColor("#434343"))
        groupAuth.visibility = View.GONE
        groupPwd.visibility = View.VISIBLE
        // Requests the organisation list for the captured phone as soon as the password step
        // appears.
        mPresenter.loadOrgs(phone)
    }

    override fun onCacheKeyReceived(cacheKey: String?) {
        orgCode = cacheKey ?: ""
    }

    override fun showOrgs(data: List<Org.DataBean>) {
        // An empty list leaves the adapter as it was, so the next-button check still finds no
        // organisations if none were set before.
        if (data.isNotEmpty()) {
            spinnerOrg.adapter = OrgSpinnerAdapter(data)
            // Selects the first entry, so selectedItem is set when submitNewPassword casts it.
            spinnerOrg.setSelection(0)
        }
    }

    override fun onOrgsFailed() {
        AlertDialogFragment().apply {
            setTitleText("温馨提示")
            setContentText("机构列表获取失败，是否重试?")
            setButtonTexts("确定", "取消")
            // Listeners pair with the button texts by position. The first reloads with the stored
            // phone, so a repeated failure can show this dialog again.
            setButtonListeners({
                dismissAllowingStateLoss()
                mPresenter.loadOrgs(phone)
            }, {
                dismissAllowingStateLoss()
            })
        }.show(supportFragmentManager)
    }

    fun setPwdVisibleIcon(pwdToggle: AlphaImageButton, visible: Boolean) {
        // The icon shows the state the field is switching to, since callers pass the negated flag.
        if (visible) {
            pwdToggle.setImageResource(R.mipmap.base_icon_visible)
        } else {
            pwdToggle.setImageResource(R.mipmap.base_icon_invisible)
        }
    }

    fun showSmsCodeDialog(phone: String) {
        AlertDialogFragment().apply {
            setTitleText(this@ForgetPassActivity.getString(R.string.login_sms_confirm_title))
            setContentText(String.format(this@ForgetPassActivity.getString(R.string.login_sms_confirm), phone))
            // Only the positive button gets the theme colour.
            setButtonTextColor(DialogInterface.BUTTON_POSITIVE, ContextCompat.getColor(AppContext.application, R.color.theme_color))
            setButtonTexts(
                this@ForgetPassActivity.getString(R.string.base_cancel),
                this@ForgetPassActivity.getString(R.string.base_ok)
            )
            // Listeners follow the button text order: the first only closes the dialog, and the
            // second closes it and requests a code for the phone shown in the message.
            setButtonListeners(
                {
                    dismiss()
                },
                {
                    dismiss()
                    mPresenter.sendSmsCode(phone)
                }
            )
        }.show(supportFragmentManager)
    }

    fun submitNewPassword() {
        val pwd = etNewPwd.text.toString()
        // The cast assumes the adapter holds Org.DataBean items with one selected, which the
        // next-button checks and showOrgs' setSelection(0) arrange.
        val org = spinnerOrg.selectedItem as Org.DataBean
        mPresenter.submitNewPassword(orgCode, phone, pwd, org)
    }
}
