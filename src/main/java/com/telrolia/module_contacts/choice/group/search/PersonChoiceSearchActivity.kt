/*
 * Lets the user search for people and pick them from a paged result list, with a ContactsPresenter
 * doing the loading. onCreate attaches the presenter first, because findViews asks it which search
 * mode to use and then calls loadDepartmentUsers. The presenter later calls showUsers, which
 * builds the adapter; search results then arrive in showSearchResults and are submitted to that
 * adapter. The shared loadStateObserver turns each refresh into a loading, error or results view,
 * and searchMode decides both how searches start and which loading indicator is used.
 */
package com.telrolia.module_contacts.choice.group.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.FooterAdapter
import app.contacts4.ContactsPresenter
import app.contacts4.ContactsView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.telrolia.ecloudbase.base.BaseActivity
import com.telrolia.module_contacts.R
import com.telrolia.module_contacts.api.bean.Contacts
import com.telrolia.widget.view.AlphaImageButton
import com.telrolia.widget.view.AlphaTextView
import logging.Logger2

/**
 * Registers itself as the adapter's SelectStateListener, so selection changes come back to
 * onSelectStateChanged.
 */
class PersonChoiceSearchActivity : BaseActivity<ContactsPresenter>(), ContactsView,
    PersonChoiceSearchAdapter.SelectStateListener {
    private lateinit var imgBack: AlphaImageButton
    private lateinit var tvConfirm: AlphaTextView
    private lateinit var etSearch: EditText
    private lateinit var rvSearchResult: RecyclerView

    // 结果页
    private lateinit var loadingLayout: View
    private lateinit var flError: View
    private lateinit var llResultRoot: View
    private lateinit var tvSelectedAll: AlphaTextView
    private lateinit var rvResult: RecyclerView
    private lateinit var tvConfirmResult: AlphaTextView

    // 搜索模式 0:输入即搜索 其他:按搜索键搜索
    private var searchMode: Int = 0
    private var adapter: PersonChoiceSearchAdapter? = null

    /**
     * Watches only the refresh state, not append or prepend. For example, in mode 0 a refresh
     * going Loading then NotLoading shows loadingLayout, then hides it and shows the list; an
     * Error refresh shows flError instead.
     */
    private val loadStateObserver = { combinedLoadStates: CombinedLoadStates ->
        when (val refresh = combinedLoadStates.refresh) {
            is LoadState.Loading -> if (searchMode == 0) showLoading() else showProgress()
            else -> {
                if (searchMode == 0) hideLoading() else hideProgress()
                // Runs on every finished refresh, whether it ended in success or error, and before
                // the views are switched.
                adapter?.notifySelectionChanged()
                if (refresh is LoadState.Error) {
                    showErrorView()
                } else {
                    showResultsView()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_choice_search)

        // Must come before findViews, which queries the presenter to set searchMode and starts the
        // department user load.
        mPresenter = ContactsPresenter().also { it.attachView(this) }
        findViews()
        bindListeners()
    }

    override fun onSelectStateChanged(hasItemSelected: Boolean, allSelected: Boolean) {
        Logger2.e("选中状态变化:${hasItemSelected},${allSelected}")
    }

    override fun onBackPressed() {
        mPresenter.loadDepartmentTree()
    }

    override fun showUsers(userList: List<Contacts.DataBean.UserBean>) {
        setupSearchResults()
    }

    private fun setupSearchResults() {
        prepareSearchResults()

        rvSearchResult.layoutManager = LinearLayoutManager(this)
        // The adapter takes the presenter's modelName and users plus this listener. The load-state
        // listener is attached before the adapter is set on the RecyclerView.
        PersonChoiceSearchAdapter(mPresenter.modelName, mPresenter.users, this).also {
            it.addLoadStateListener(loadStateObserver)
            adapter = it
            // The footer's retry goes through the adapter field, so it acts on the adapter
            // currently stored there.
            rvSearchResult.adapter = it.withLoadStateFooter(FooterAdapter {
                adapter?.retry()
            })
        }
    }

    override fun showEmpty() {
        finish()
    }

    override fun showSearchResults(datasBeanPagingData: PagingData<Map<String, Any?>>) {
        // If showUsers has not yet built the adapter, the field is null and this page data is
        // dropped.
        adapter?.submitData(lifecycle, datasBeanPagingData)
    }

    private fun findViews() {
        imgBack = findViewById(R.id.imgBack)
        tvConfirm = findViewById(R.id.tvConfirm)
        etSearch = findViewById(R.id.etSearch)
        rvSearchResult = findViewById(R.id.rvSearchResult)
        // 选择结果布局
        loadingLayout = findViewById(R.id.loadingLayout)
        flError = findViewById(R.id.flError)
        llResultRoot = findViewById(R.id.llResultRoot)
        tvSelectedAll = findViewById(R.id.tvSelectedAll)
        rvResult = findViewById(R.id.rvResult)
        tvConfirmResult = findViewById(R.id.tvConfirmResult)

        // Mode 1 searches only on the keyboard search action. Mode 0 searches on every text
        // change.
        searchMode = if (mPresenter.isContactsEntryVisible()) 1 else 0

        // The IME option matches the mode, so only mode 1 shows a search action key.
        if (searchMode == 0) etSearch.imeOptions = EditorInfo.IME_NULL else etSearch.imeOptions =
            EditorInfo.IME_ACTION_SEARCH
        mPresenter.loadDepartmentUsers()
    }

    private fun bindListeners() {
        imgBack.setOnClickListener {
            onBackPressed()
        }
        // Only one trigger is installed, chosen by searchMode, so searchMode must be set before
        // this runs.
        if (searchMode == 0) {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field cancels the running load instead of searching for an
                    // empty string.
                    if (s == null || s.isEmpty()) {
                        // 取消搜索
                        mPresenter.cancelLoading()
                    } else {
                        // 开展新的搜索
                        mPresenter.searchUsers(s.toString())
                    }
                }
            })
        } else {
            // Only IME_ACTION_SEARCH is consumed (returns true), even when the input is empty.
            // Other actions return false so default handling continues.
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId === EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so an input of only spaces counts as empty and triggers the toast
                    // instead of a search.
                    val content = etSearch.text.toString().trim()
                    if (content.isNotEmpty()) {
                        mPresenter.searchUsers(content)
                    } else showToast("请输入需要搜索的内容")
                    true
                } else false
            }
        }
        tvSelectedAll.setOnClickListener {
            // 全选
            adapter?.toggleSelectAll()
        }

    }

    private fun prepareSearchResults() {

    }

    /**
     * Only flError and rvSearchResult are toggled here. loadingLayout is handled separately by the
     * loading methods.
     */
    private fun showResultsView() {
        flError.visibility = View.GONE
        rvSearchResult.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        flError.visibility = View.VISIBLE
        rvSearchResult.visibility = View.GONE
    }

    private fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    companion object {

    }
}
