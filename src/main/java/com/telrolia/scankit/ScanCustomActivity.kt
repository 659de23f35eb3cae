/*
 * Hosts a scanning screen that returns a scanned code to its caller. After camera and storage
 * permissions are granted, it puts a ScanFragment into fmContainer and listens for its result. On
 * denial it offers to close or to open app settings. onScanResult sends the code back under
 * code_content with RESULT_OK and finishes.
 */
package com.telrolia.scankit

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import util.AppInfoUtil
import util.StatusBarHelper
import app.dialog.AlertDialogFragment
import permission.PermissionHelper
import scan.ui.ScanFragment
import listener.ScanListener

class ScanCustomActivity : AppCompatActivity(), ScanListener {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		StatusBarHelper.setStatusBarDarkFont(this, false)
		StatusBarHelper.setTranslucentStatus(this)
		setContentView(R.layout.activity_scan_custom)
		initViews()
		requestPermissions()
	}

	fun initViews() {

	}

	fun requestPermissions() {
		PermissionHelper.with(this)
			.runtime()
			.permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
			.onGranted {
				// An existing ScanFragment in the container is reused and only gets the listener
				// again, so no second fragment is stacked on top.
				val existing = supportFragmentManager.findFragmentById(R.id.fmContainer)
				if (existing is ScanFragment) {
					existing.setScanListener(this)
					return@onGranted
				}
				val scanFragment = ScanFragment()
				val args = Bundle()
				// Caller extras pass through with defaults: the album entry shows unless showAlbum
				// is false, and the colour falls back to colorAccent.
				args.putBoolean("showAlbum", intent.getBooleanExtra("showAlbum", true))
				args.putInt("scanColor", intent.getIntExtra("scanColor", ContextCompat.getColor(baseContext, R.color.colorAccent)))
				scanFragment.arguments = args
				scanFragment.setScanListener(this)
				val beginTransaction = supportFragmentManager.beginTransaction()
				beginTransaction.add(R.id.fmContainer, scanFragment, null).commit()
			}
			.onDenied {
				showPermissionDeniedDialog()
			}
			.start()
	}

	fun showPermissionDeniedDialog() {
		val permissionDeniedDialog = AlertDialogFragment()
		// The tip string is formatted with the app name twice.
		permissionDeniedDialog.setMessage(String.format(getString(R.string.scankit_camera_permission_denied_tips), AppInfoUtil.getAppName(this), AppInfoUtil.getAppName(this)))
			.setButtonTexts(getString(R.string.scankit_btn_text_denied_cancel), getString(R.string.scankit_btn_text_denied_setting))
			.setButtonListeners({
				permissionDeniedDialog.dismiss()
				this.finish()
			}, {
				permissionDeniedDialog.dismiss()
				AppInfoUtil.openAppSettings(this)
			})
			.show(supportFragmentManager)
	}

	override fun onScanResult(code: String?) {
		val intent = Intent()
		intent.putExtra("code_content", code)
		setResult(Activity.RESULT_OK, intent)
		finish()
	}

	/**
	 * Resources are looked up through the application context rather than the activity.
	 */
	override fun getResources(): Resources {
		return applicationContext.resources
	}
}
