/*
 * Shows one group of selectable items as a vertical list inside the item dialog's pager. The group
 * arrives in the arguments bundle and is read in onAttach, before onCreateView inflates the layout
 * and builds the adapter, so the list is filled only when that argument holds a group with
 * non-null data.
 */
package ui.itemselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.databinding.FragmentItemSelectBinding
import inspect.adapter.DialogItemSelectAdapter

class ItemSelectFragment(private val itemClickListener: DialogItemSelectAdapter.OnItemClickListener?) :
    Fragment() {

    /**
     * Used when the framework re-creates the fragment; such an instance hands a null listener to
     * its adapter, so its clicks do not reach the dialog.
     */
    constructor() : this(null)

    private lateinit var rootView: View
    private lateinit var binding: FragmentItemSelectBinding

    private var itemData: DialogItemSelectDataWrapper? = null
    private var adapter: DialogItemSelectAdapter? = null

    private fun setupRecyclerView() {
        itemData?.let { itemDataWrapper ->
            itemDataWrapper.data?.let { dataList ->
                adapter = DialogItemSelectAdapter(dataList, itemClickListener)
                binding.rvItemRoot.layoutManager =
                    LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                binding.rvItemRoot.adapter = adapter
            }
        }

    }

    private fun bindViews() {
        // binding must be assigned before setupRecyclerView, which writes to its rvItemRoot.
        binding = FragmentItemSelectBinding.bind(rootView)
        setupRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        itemData = arguments?.getParcelable("dialogItemSelectData")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_item_select, container, false)
        bindViews()
        return rootView
    }

}
