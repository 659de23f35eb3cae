/*
 * Shows the simple class name of the host activity and lists each entry of the fragment's
 * arguments as "key ---> value" lines. onCreateView inflates the layout and assigns rootView, then
 * calls bindViews. bindViews looks its views up in rootView, so it must run after that assignment.
 */
package app.debuginfo.bundle

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrolia.debuginfo.R

class IntentBundleFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var activityNameView: TextView
    private lateinit var bundleInfoView: TextView
    private lateinit var hostContext: Context
    private fun bindViews() {
        activityNameView = rootView.findViewById(R.id.tvActivityName)
        bundleInfoView = rootView.findViewById(R.id.tvBundleInfo)
        // When the fragment has no activity, a fallback text is shown instead of a class name.
        var name = activity?.javaClass?.name ?: "获取失败"
        // Show only the simple class name
        name = name.substring(name.lastIndexOf(".") + 1)
        activityNameView.text = name
        bundleInfoView.text = buildBundleText()
    }

    private fun buildBundleText(): String {
        val builder = StringBuilder()
        val backString = "\n\n"
        SpannableStringBuilder()
                .append(" ---> ")
        val bundle = arguments
        bundle?.let {
            // Entries follow keySet order, and the separator goes only between entries. So {a=1,
            // b=2} gives "a ---> 1\n\nb ---> 2" with no trailing blank line. Null arguments or an
            // empty bundle give "".
            it.keySet().forEachIndexed { index, key ->
                builder.append(key).append(" ---> ").append(it.get(key))
                if (index != it.keySet().size - 1) {
                    builder.append(backString)
                }
            }
        }
        return builder.toString()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_intent_bundle, container, false)
        bindViews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
