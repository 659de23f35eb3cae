/*
 * Shows a list of call records under a header holding the URL from the "title" argument. Tapping
 * the header scrolls the list back to the top, and a long press copies the URL to the clipboard.
 * onCreateView inflates the layout and then initViews finds the views, wires the header and builds
 * the adapter. rootView must be set before initViews runs.
 */
package debug.callrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.debuginfo.R
import clipboard.ClipboardUtils
import adapters.CallRecordAdapter
import parcel.ShareInfo2

/**
 * The list is set when the fragment is built directly; a fragment the system recreates (after a
 * rotation or process death) has none and lists its "records" argument, the list as it was when
 * the tab was made.
 */
class CallRecordFragment(private val callRecordWrapperList: List<ShareInfo2>? = null) : Fragment() {

    lateinit var rootView: View

    private lateinit var rvCallRecord: RecyclerView
    private lateinit var tvUrl: TextView
    private lateinit var adapter: CallRecordAdapter
    /**
     * Stays empty when the "title" argument is missing, so the header is blank and an empty string
     * is copied.
     */
    private var url = ""

    private fun scrollToTop(v: View) {
        rvCallRecord.smoothScrollToPosition(0)
    }

    private fun copyUrlOnLongClick(v: View): Boolean {
        ClipboardUtils.copyText(v.context, url)
        Toast.makeText(context, "url已复制！", Toast.LENGTH_SHORT).show()
        // Returning true consumes the long press, so the click listener does not also scroll the
        // list.
        return true
    }

    private fun setupRecyclerView() {
        // The constructor list is used first, then the parcelled "records" argument, and an empty
        // list when neither is present.
        adapter = CallRecordAdapter(callRecordWrapperList ?: arguments?.getParcelableArrayList("records") ?: emptyList())
        val layoutManager = LinearLayoutManager(context)
        rvCallRecord.layoutManager = layoutManager
        rvCallRecord.adapter = adapter
        rvCallRecord.smoothScrollToPosition(0)
    }

    private fun initViews() {
        url = arguments?.getString("title") ?: ""
        rvCallRecord = rootView.findViewById(R.id.rvCallRecord)

        tvUrl = rootView.findViewById(R.id.tvUrl)
        tvUrl.setOnClickListener {
            scrollToTop(it)
        }
        tvUrl.setOnLongClickListener {
            copyUrlOnLongClick(it)
        }
        tvUrl.text = url

        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_web_debug, container, false)
        initViews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
