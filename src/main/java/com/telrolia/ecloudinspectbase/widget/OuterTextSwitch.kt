/*
 * Wraps a SwitchMaterial and a label that shows a different text and color for the checked and
 * unchecked states. initViews builds the switch from the same attribute set, inflates the row
 * layout, inserts the switch before the label and reads the state texts and colors. It then sets
 * the initial label and installs an internal listener. That listener first forwards each change to
 * the external listener and then updates the label, so both user toggles and setChecked keep the
 * label in sync. setEnabled forwards the flag to the switch once the switch exists.
 */
package com.telrolia.ecloudinspectbase.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.telrolia.ecloudinspectbase.R
import kotlin.jvm.JvmOverloads

/**
 * 封装成一个带文本提示的开关
 */
class OuterTextSwitch @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null
) : FrameLayout(context, attributes) {

    private lateinit var smState: SwitchMaterial
    private lateinit var tvSmState: TextView
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var checkText = ""
    private var unCheckText = ""
    private var checkTextColor = Color.parseColor("#0B9A00")
    private var unCheckTextColor = Color.parseColor("#F85A5A")
    private var textSize = 16f

    init {
        initViews()
    }

    fun initViews() {
        // The switch gets the container's attribute set, so switch attributes given in XML,
        // including the checked state, apply to it.
        smState = SwitchMaterial(context, attributes)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        smState.isEnabled = isEnabled
        val inflater = LayoutInflater.from(context)
        val linearLayout = inflater.inflate(
            R.layout.ecloud_inspect_base_outer_text_switch,
            this,
            false
        ) as LinearLayout
        tvSmState = linearLayout.findViewById(R.id.tvSmState)
        // Index 0 places the switch before the label inside the row.
        linearLayout.addView(smState, 0, layoutParams)

        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.OuterTextSwitch)
        checkText = typedArray.getString(R.styleable.OuterTextSwitch_outerStateCheckText) ?: ""
        unCheckText = typedArray.getString(R.styleable.OuterTextSwitch_outerStateUnCheckText) ?: ""
        checkTextColor = typedArray.getColor(
            R.styleable.OuterTextSwitch_outerStateCheckTextColor, Color.parseColor("#0B9A00")
        )
        unCheckTextColor = typedArray.getColor(
            R.styleable.OuterTextSwitch_outerStateUnCheckTextColor, Color.parseColor("#F85A5A")
        )
        textSize = typedArray.getDimension(R.styleable.OuterTextSwitch_outerStateTextSize, 16f)

        // Without a text for the current state the layout's own text is kept until the first
        // toggle.
        if (smState.isChecked) {
            if (checkText.isNotEmpty()) {
                tvSmState.text = checkText
            }
            tvSmState.setTextColor(checkTextColor)
        } else {
            if (unCheckText.isNotEmpty()) {
                tvSmState.text = unCheckText
            }
            tvSmState.setTextColor(unCheckTextColor)
        }
        // The single internal listener owns the switch's callback; external code hooks in through
        // checkedChangeListener. After a toggle, an empty state text clears the label, unlike the
        // initial setup.
        smState.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
            if (isChecked) {
                tvSmState.text = checkText
                tvSmState.setTextColor(checkTextColor)
            } else {
                tvSmState.text = unCheckText
                tvSmState.setTextColor(unCheckTextColor)
            }
        }
        typedArray.recycle()
        addView(linearLayout)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Guards calls that arrive before initViews has assigned smState.
        if (this::smState.isInitialized) {
            smState.isEnabled = enabled
        }
    }

    fun setOnCheckedChangeListener(
        checkedChangeListener: CompoundButton.OnCheckedChangeListener
    ) {
        // Only one external listener is kept; each call replaces the previous one.
        this.checkedChangeListener = checkedChangeListener
    }

    fun setChecked(isChecked: Boolean) {
        // Goes through the switch's change listener, so the label and the external listener update
        // only when the state actually changes.
        smState.isChecked = isChecked
    }
}
