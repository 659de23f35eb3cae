/*
 * Dialog for choosing an area, with an AreaChildFragment embedded in its layout. getInstance packs
 * the optional current area code and the full area list into the arguments. getDialogView hands
 * that same Bundle to the child fragment when it adds it. The child's refresh callback records its
 * current selection. Tapping confirm closes the dialog and passes that recorded selection to
 * confirmAreaClickListener.
 */
package com.telrolia.skmainpage.widget.basedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.api.bean.AreaTreeBean
import com.telrolia.skmainpage.countchart.area.AreaChildFragment
import com.telrolia.widget.view.AlphaTextView
import base.BaseDialog2

/**
 * 地域选择弹窗
 */
class AdminMainPageAreaSelectDialog : BaseDialog2(), View.OnClickListener {

    private lateinit var areaChildFragment: AreaChildFragment
    private lateinit var btnConfirmArea: AlphaTextView
    var confirmAreaClickListener: AreaSelectConfirmClickListener? = null
    /**
     * Stays null until the child fragment first calls notifyReservoirDataRefresh; while it is
     * null, confirm only closes the dialog.
     */
    private var currentSelectedAreaData: AreaTreeBean.DataBean? = null

    companion object {
        @JvmStatic
        fun getInstance(
            nowSelectAreaCode: String?,
            allAreaBeanList: ArrayList<AreaTreeBean.DataBean>
        ): AdminMainPageAreaSelectDialog {
            val bundle = Bundle()
            // A null code leaves the "areaCode" key out of the arguments.
            if (nowSelectAreaCode != null) {
                bundle.putString("areaCode", nowSelectAreaCode)
            }
            bundle.putParcelableArrayList(
                "areaData", allAreaBeanList
            )
            return AdminMainPageAreaSelectDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun getDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.skmainpage_dialog_admin_mian_page_area_select, container, false)
        btnConfirmArea = dialogView.findViewById(R.id.btnConfirmArea)
        btnConfirmArea.setOnClickListener(this)

        addAreaSelectFragment()
        return dialogView
    }

    private fun addAreaSelectFragment() {
        val transaction = childFragmentManager.beginTransaction()
        areaChildFragment = AreaChildFragment()
        // The child receives this dialog's own Bundle, so the "areaCode" and "areaData" entries
        // from getInstance are what it is given.
        areaChildFragment.arguments = arguments
        areaChildFragment.setOnAreaChildItemClickListener(object : AreaChildFragment.OnAreaChildItemClickListener {

            // Item clicks are ignored; the selection is picked up only through
            // notifyReservoirDataRefresh.
            override fun onAreaChildItemClick(dataBean: AreaTreeBean.DataBean) {
            }

            override fun notifyReservoirDataRefresh() {
                currentSelectedAreaData = areaChildFragment.curSelectAreaData
            }
        })
        transaction.add(R.id.flAreaSelect, areaChildFragment)
        // commit is asynchronous, so areaChildFragment is assigned before it is attached; the
        // listener reads it only when called back.
        transaction.commit()
    }

    override fun onClick(v: View?) {
        // The dialog is dismissed before the listener runs, so the listener is called after
        // dismissal has already been requested.
        dismissAllowingStateLoss()
        currentSelectedAreaData?.let {
            confirmAreaClickListener?.onAreaConfirmSelected(it)
        }
    }

    interface AreaSelectConfirmClickListener {
        fun onAreaConfirmSelected(areaItem: AreaTreeBean.DataBean)
    }

}
