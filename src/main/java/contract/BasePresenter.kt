/*
 * Keeps a model and a view, either possibly null, and declares what the fragment calls. That
 * covers setting up the list and letter index, loading friends or groups by keyword, and binding
 * the two buttons per mode.
 */
package contract

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.chat.widget.ContactsCatalogView

/** Presenter of the create-group-send screen: the model it sends through and the view it serves. */
abstract class BasePresenter(private val mModel: GroupSendModel?, private val mView: ContextView?) {

    fun getModel() = mModel

    fun getView() = mView

    abstract fun setupViews(recyclerView: RecyclerView?, contacts: ContactsCatalogView?)

    abstract fun loadFriends(keyword: String?)

    abstract fun loadGroups(keyword: String?)

    abstract fun bindFriendButtons(confirmButton: TextView?, selectAllButton: TextView?)

    abstract fun bindGroupButtons(confirmButton: TextView?, selectAllButton: TextView?)
}
