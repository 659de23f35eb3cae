/*
 * Shows the stored network records in a vertical list and reloads them on every resume or refresh.
 * Each load shows a non-cancelable progress dialog, converts repository records to list items on
 * the IO dispatcher, then swaps them into the list the adapter holds and switches between the list
 * and the empty text. The dialog reference is cleared on dismissal and when the view is destroyed,
 * so the next load creates a new dialog.
 */
package app.requestrecord

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debuginfo.list.RecordListAdapter
import app.support.FormatHelper
import com.telrolia.debuginfo.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.ProgressDialog
import app.requestrecord.AdapterRequestRecordDataWrapper as RequestRecordWrapper
import request.cache.RecordRepository

class NetworkRecordFragment : Fragment() {

  private lateinit var recordList: RecyclerView
  private lateinit var emptyView: TextView

  /**
   * The adapter holds this same list instance, so it is changed in place rather than reassigned.
   */
  private val records = arrayListOf<RequestRecordWrapper>()

  private lateinit var adapter: RecordListAdapter

  /**
   * A null or non-showing dialog tells showLoadingDialog to build a new one.
   */
  var loadingDialog: ProgressDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_network_request_record, container, false)
    initView(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    loadingDialog?.let {
      // Allows dismissal even after the fragment's state has been saved.
      if (it.isShowing) it.dismissAllowingStateLoss()
    }
    loadingDialog = null
  }

  /**
   * Registered as the dialog's dismiss listener, so a dismissed dialog is never reused.
   */
  fun onDialogDismissed(dialogInterface: DialogInterface) {
    loadingDialog = null
  }

  fun refresh() {
    // Halts any running fling before the list contents are replaced.
    recordList.stopScroll()
    loadRecords()
  }

  private fun initView(view: View) {
    recordList = view.findViewById(R.id.rvRequestRecord)
    emptyView = view.findViewById(R.id.tvNoData)
    adapter = RecordListAdapter(records)
    val layoutManager = LinearLayoutManager(requireContext())
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    recordList.layoutManager = layoutManager
    recordList.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    // Reloading here means records stored while the fragment was away appear on return.
    loadRecords()
  }

  private fun loadRecords() {
    // The coroutine is tied to the fragment's lifecycle and is cancelled when that lifecycle ends.
    lifecycleScope.launch {
      showLoadingDialog()
      // The items are built into a local list off the main thread and swapped into the shared list
      // on the main thread, so the adapter never sees a partly filled list.
      // Build the list items from the stored records off the main thread; records that fail to convert are skipped
      val loaded = withContext(Dispatchers.IO) {
        val result = arrayListOf<RequestRecordWrapper>()
        val recordRepository = RecordRepository.getInstance()
        recordRepository.loadAll().forEach { record ->
          runCatching {
            val generalInfo = record.generalInfo
            val rec = RequestRecordWrapper(
              url = generalInfo.url,
              method = generalInfo.requestMethod.uppercase(Locale.getDefault()),
              status = generalInfo.statusCode.toString(),
              contentType = generalInfo.contentType,
              duration = FormatHelper.formatDuration(generalInfo.parserDuration),
              size = FormatHelper.formatSize(generalInfo.bodySize),
              date = FormatHelper.formatDate(generalInfo.requestDate),
              fullData = record
            )
            /**
             * The local list is filled here; the shared list and the adapter are only updated after
             * returning to the main thread.
             */
            result.add(rec)
          }
        }
        result
      }
      // The dialog is dismissed before the list is updated, whether or not any records converted.
      dismissLoadingDialog()
      records.clear()
      records.addAll(loaded)
      adapter.notifyDataSetChanged()
      // With no loaded records the list is hidden and the empty text shown instead.
      if (records.isNotEmpty()) {
        recordList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
      } else {
        recordList.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
      }
    }
  }

  private fun showLoadingDialog() {
    // Creating a dialog only when none is showing keeps overlapping loads, such as a resume
    // followed by a refresh, from stacking dialogs.
    if (loadingDialog == null || !loadingDialog!!.isShowing) {
      loadingDialog = ProgressDialog()
      // Both flags stop the user from closing the dialog while a load is running.
      loadingDialog!!.isCancelable = false
      loadingDialog!!.isCanceledOnTouchOutside = false
      loadingDialog!!.setOnDismissListener { di: DialogInterface -> onDialogDismissed(di) }
      loadingDialog!!.show(childFragmentManager)
    }
  }

  private fun dismissLoadingDialog() {
    loadingDialog?.let {
      // Dismissal is skipped unless the dialog is both added and showing.
      if (it.isAdded && it.isShowing) it.dismissAllowingStateLoss()
    }
  }
}
