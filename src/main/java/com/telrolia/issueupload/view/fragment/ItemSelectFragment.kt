package com.telrolia.issueupload.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrolia.issueupload.R
import com.telrolia.issueupload.databinding.FragmentItemSelectBinding
import com.telrolia.issueupload.item.adapter.ItemSelectAdapter
import com.telrolia.issueupload.item.data.wrapper.DialogItemSelectDataWrapper

/**
 * The click listener comes in through the constructor, so a fragment the system recreates with the
 * no-argument constructor will not have it, and lists nothing: its dialog is gone by then.
 */
class ItemSelectFragment(private val itemClickListener: ItemSelectAdapter.ItemSelectItemClickListener? = null) : Fragment() {
    private lateinit var rootView: View
    private lateinit var binding: FragmentItemSelectBinding
    private var adapter: ItemSelectAdapter? = null
    private var dialogItemSelectData: DialogItemSelectDataWrapper? = null

    private fun initAdapter() {
        // With no parcelable argument, null data inside it or no listener, the list stays empty
        // and no adapter is set.
        if (dialogItemSelectData != null) {
            val data = dialogItemSelectData?.data
            if (data != null && itemClickListener != null) {
                adapter = ItemSelectAdapter(data, itemClickListener)
                binding.rvItemRoot.layoutManager = LinearLayoutManager(this.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                binding.rvItemRoot.adapter = adapter
            }
        }
    }

    private fun initView() {
        binding = FragmentItemSelectBinding.bind(rootView)
        initAdapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The data is read on attach, before onCreateView, so initAdapter sees it when the view is
        // built.
        dialogItemSelectData = arguments?.getParcelable("dialogItemSelectData")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_item_select, container, false)
        initView()
        return rootView
    }

}
