/*
 * Shows a dialog anchored to the bottom for picking one item out of grouped lists: each
 * DialogItemSelectDataWrapper becomes one ItemSelectFragment page in a ViewPager2 with a matching
 * tab, and a search box swaps the pager for one flat RecyclerView of matches. The init block
 * inflates the views and sizes the window before init builds pages, tabs and listeners. Clicks
 * from any page or from search results come back through onItemClick, which records a single
 * selection, notifies itemClickListener and cancels the dialog.
 */
package ui.itemselect

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolia.ecloudinspectbase.R
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.widget.view.AlphaImageButton
import inspect.adapter.DialogItemSelectAdapter
import app.inspect.ui.FragmentListAdapter
import app.inspect.upload.KeyboardHelper
import logging.Logger2

class ItemSelectDialog(
    context: Context,
    private val dataList: List<DialogItemSelectDataWrapper>,
    private val itemClickListener: DialogItemSelectAdapter.OnItemClickListener
) : Dialog(context, R.style.ItemSelectDialog), DialogItemSelectAdapter.OnItemClickListener {

    private var adapter: DialogItemSelectAdapter? = null
    /**
     * Index i holds the page built for dataList[i], which is also tab position i; the tab listener
     * relies on that order.
     */
    private val fragments = arrayListOf<ItemSelectFragment>()
    private val pendingItems = arrayListOf<DialogItemSelectDataWrapper>()

    private var selectedFragment: ItemSelectFragment? = null

    private lateinit var closeButton: AlphaImageButton
    private lateinit var searchInput: EditText
    private lateinit var itemList: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var clearButton: AlphaImageButton

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.popupwindow_item_select_root, null, false)
        closeButton = rootView.findViewById(R.id.ivClosePopupWindow)
        searchInput = rootView.findViewById(R.id.etSearch)
        itemList = rootView.findViewById(R.id.rvItemSelect)
        tabLayout = rootView.findViewById(R.id.tlItemSelect)
        viewPager = rootView.findViewById(R.id.vp2ItemSelectRoot)
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow when swiping past the first or last page.
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        clearButton = rootView.findViewById(R.id.ivClearInput)
        // 70% of the display height, e.g. 2400 px gives 1680.0, truncated to 1680 in setLayout.
        val dialogHeight =
            context.applicationContext.resources.displayMetrics.heightPixels * 0.7

        setContentView(rootView)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight.toInt())
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            it.setWindowAnimations(R.style.ItemSelectDialogAnimation)
        }

        init()
    }

    override fun onItemClick(position: Int, itemSelectData: DialogItemSelectData) {
        // Clearing every item in every group first keeps at most one item marked selected; search
        // results hold the same item objects, so they share the flag.
        dataList.forEach { data ->
            data.data.forEach {
                it.selected = false
            }
        }
        itemSelectData.selected = true

        itemClickListener.onItemClick(position, itemSelectData)
        cancel()
    }

    private fun setupTabs() {
        // The mediator builds one custom tab view per page position, titled from dataList at that
        // position; a null groupName leaves the layout's own text.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val itemTabRoot =
                LayoutInflater.from(context).inflate(R.layout.tab_dialog_item_select, null, false)
            val title = dataList[position].groupName
            title?.let {
                itemTabRoot.findViewById<TextView>(R.id.tvItemTab).text = title
            }
            itemTabRoot.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tab.customView = itemTabRoot
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The bounds check skips positions with no fragment; isSelected is set here
                    // and cleared in onTabUnselected so only the current tab's text is marked.
                    if (it.position >= 0 && it.position < fragments.size) {
                        selectedFragment = fragments[it.position]
                    }
                }
                val view = tab?.customView?.findViewById<TextView>(R.id.tvItemTab)
                view?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<TextView>(R.id.tvItemTab)
                view?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        if (fragments.size <= 1) {
            tabLayout.visibility = View.GONE
        }

    }

    private fun init() {
        createFragments()
        bindListeners()
    }

    /**
     * A new adapter and layout manager replace the previous ones on every search; this adapter
     * reports clicks to the dialog itself.
     */
    private fun showSearchResults(dataList: List<DialogItemSelectData>) {
        itemList.visibility = View.VISIBLE
        adapter = DialogItemSelectAdapter(dataList, this)
        itemList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        itemList.adapter = adapter
    }

    private fun bindListeners() {
        closeButton.setOnClickListener {
            cancel()
        }

        // Only the keyboard's search action is handled and consumed: the keyboard is hidden and
        // focus cleared first, then a non-empty query enters search mode and an empty one restores
        // the pages.
        searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Logger2.e("搜索按下:")
                KeyboardHelper.hideSoftInput(searchInput.context, searchInput)
                searchInput.clearFocus()
                val keywords = searchInput.text.toString()
                if (!TextUtils.isEmpty(keywords)) {
                    toggleSearchMode(searchItems(keywords), true)
                } else {
                    toggleSearchMode(null, false)
                }

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        clearButton.setOnClickListener {
            searchInput.setText("")
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Typing only toggles the clear button and never searches; emptying the box, including
            // through the clear button, immediately restores the pages.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val empty = TextUtils.isEmpty(s)
                if (!empty) {
                    clearButton.visibility = View.VISIBLE
                } else {
                    clearButton.visibility = View.GONE
                    toggleSearchMode(null, false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (TextUtils.isEmpty(searchInput.text)) {
                    toggleSearchMode(null, false)
                }
            }
        }
    }

    private fun createFragments() {
        // Each page gets the dialog as its listener and its group under the key
        // dialogItemSelectData, which ItemSelectFragment reads back with getParcelable in
        // onAttach.
        dataList.forEach { data ->
            val fragment = ItemSelectFragment(this)
            val args = bundleOf("dialogItemSelectData" to data)
            fragment.arguments = args
            fragments.add(fragment)
        }

        // The pager needs its adapter first, since TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        setupViewPager()
        setupTabs()
    }

    /**
     * Matching is a case-sensitive substring test over every group in dataList order, e.g.
     * keywords ab match cab but not AB; an item present in two groups is listed twice.
     */
    private fun searchItems(keywords: String): MutableList<DialogItemSelectData> {
        val results = arrayListOf<DialogItemSelectData>()
        dataList.forEach { data ->
            data.data.forEach { item ->
                if (item.name.contains(keywords)) {
                    results.add(item)
                }
            }
        }
        return results
    }

    private fun setupViewPager() {
        // Keeps every page alive at once; with no groups the value falls back to 1, because
        // ViewPager2 rejects 0.
        viewPager.offscreenPageLimit = if (dataList.size > 0) dataList.size else 1
        viewPager.isUserInputEnabled = true
        // The views were inflated with the constructor's context, so the cast needs that context
        // to be an AppCompatActivity itself, or it throws ClassCastException.
        viewPager.adapter = FragmentListAdapter(viewPager.context as AppCompatActivity, fragments)
    }

    private fun toggleSearchMode(
        searchResult: MutableList<DialogItemSelectData>?,
        bool: Boolean
    ) {
        // true hides the pager and tabs and shows the list, refilling it only when results are
        // given; false restores the pager, showing tabs only for more than one group, and keeps
        // the last search adapter.
        if (bool) {
            itemList.visibility = View.VISIBLE
            viewPager.visibility = View.GONE
            tabLayout.visibility = View.GONE
            if (searchResult != null) {
                showSearchResults(searchResult)
            }
        } else {
            itemList.visibility = View.GONE
            viewPager.visibility = View.VISIBLE
            if (fragments.size > 1) {
                tabLayout.visibility = View.VISIBLE
            }
        }
    }

}
