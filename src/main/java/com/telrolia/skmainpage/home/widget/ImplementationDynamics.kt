/*
 * Home-page card titled "落实动态" that lists status items in a SquareColorfulStatus view. Data comes
 * from the helper's viewData, which is observed with the widget's lifecycle owner. Each new value
 * goes through the property setter to updateView. Because the layout is inflated asynchronously,
 * updateView is also called after inflation so that data arriving earlier is still drawn.
 */
package com.telrolia.skmainpage.home.widget

import android.content.Context
import android.util.AttributeSet
import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.bean.ImplementationDynamicsBean
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.widget.title.HeadTitleView
import com.telrolia.skmainpage.widget.view.SquareColorfulStatus

class ImplementationDynamics @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseAdminWidget<ImplementationDynamicsBean>(context, attrs) {

    private lateinit var headTitleView: HeadTitleView
    private lateinit var squareColorfulStatus: SquareColorfulStatus

    /**
     * Every assignment redraws, even when the value is unchanged.
     */
    var inspectDynamicsItemBean: ImplementationDynamicsBean? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        asyncLayoutInflater.inflate(
            R.layout.skmainpage_implementation_dynamics,
            this
        ) { view, _, _ ->
            headTitleView = view.findViewById(R.id.headTitle)
            squareColorfulStatus = view.findViewById(R.id.squareColorStatus)
            headTitleView.setTitleText("落实动态")
            // Draws any data that was assigned before the views existed.
            updateView()
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            addView(view, -1, -2)
        }
    }

    private fun updateView() {
        // the layout is inflated asynchronously, so the views may not exist yet
        if (::headTitleView.isInitialized) {
            // A null bean or a null itemList leaves the previously shown list in place.
            inspectDynamicsItemBean?.itemList?.let {
                squareColorfulStatus.setColorfulStatusItemList(
                    it
                )
            }
        }
    }

    override fun bindHelper(helper: BaseAdminWidgetHelper<ImplementationDynamicsBean>) {
        // Without a lifecycle owner nothing is observed, and the card never receives data.
        getLifecycleOwner()?.let {
            helper.viewData.observe(it) { data ->
                inspectDynamicsItemBean = data
            }
        }
    }
}
