/*
 * Backs a Spinner with a fixed list of wrappers. Each entry is drawn as one TextView that shows
 * the wrapper's name and carries the wrapper as its tag, so callers can read the item back from
 * the view. The closed spinner reuses the drop-down view and then right-aligns it, while open
 * entries stay centred.
 */
package inspect.adapter

import android.database.DataSetObserver
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView
import app.core.AppConfig
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.IssueSpinnerWrapper

class IssueSpinnerAdapter(
    private val spinnerItems: List<IssueSpinnerWrapper>
) : SpinnerAdapter {
    /**
     * Observers are not stored, so this adapter never tells the spinner about list changes.
     */
    override fun registerDataSetObserver(observer: DataSetObserver?) {

    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {

    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Without a parent, the application context from AppConfig is used for inflation. A new
        // view is inflated on every call and convertView is not reused.
        val view = LayoutInflater.from(parent?.context ?: AppConfig.instance.application)
            .inflate(R.layout.adapter_issue_spinner_item, null, false)
        if (view is TextView) {
            view.textAlignment = View.TEXT_ALIGNMENT_CENTER
            view.gravity = Gravity.CENTER
            view.text = spinnerItems[position].name
            view.tag = spinnerItems[position]
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getDropDownView(position, convertView, parent).also {
            if (it is TextView) {
                it.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                it.gravity = Gravity.END
            }
        }
    }

    override fun getItem(position: Int): IssueSpinnerWrapper {
        return spinnerItems[position]
    }

    override fun getCount(): Int {
        return spinnerItems.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return spinnerItems.isEmpty()
    }

    /**
     * Matches the single type declared by getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

}
