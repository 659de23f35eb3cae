/*
 * Callbacks the presenter uses to show paged search results, the user list, an empty state and
 * progress.
 */
package app.contacts4

import androidx.paging.PagingData
import com.telrolia.module_contacts.api.bean.Contacts
import ui.ProgressView

interface ContactsView : ProgressView {
    fun showSearchResults(datasBeanPagingData: PagingData<Map<String, Any?>>)
    fun showUsers(userList: List<Contacts.DataBean.UserBean>)
    fun showEmpty()
}
