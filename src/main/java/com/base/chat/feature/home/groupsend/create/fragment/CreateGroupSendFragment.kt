/*
 * Sets up the presenter with the list and the letter index once. After that, load asks it for
 * friends or for groups depending on the switch, passing the current keyword. Flipping the switch
 * or pressing the keyboard's action key reloads, and a first load runs as soon as the view exists.
 */
package com.base.chat.feature.home.groupsend.create.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.base.chat.feature.home.groupsend.create.fragment.mvp.FragmentCreateGroupSendPresenter
import com.woiel.nd37.R
import contract.ContextView

/** Friends or groups, by the switch, filtered by the keyword, to pick for a new group send. */
class CreateGroupSendFragment : Fragment(R.layout.create_group_send_fragment), ContextView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = FragmentCreateGroupSendPresenter(this)
        presenter.setupViews(view.findViewById(R.id.recyclerView), view.findViewById(R.id.catalogView))
        val keyword = view.findViewById<EditText>(R.id.etKeyword)!!
        val groups = view.findViewById<CompoundButton>(R.id.swGroups)!!
        val confirm = view.findViewById<TextView>(R.id.btnConfirm)!!
        val selectAll = view.findViewById<TextView>(R.id.btnSelectAll)!!
        // Before each load, the buttons go to the presenter's bind method for the mode the switch
        // is in.
        fun load() {
            if (groups.isChecked) {
                presenter.bindGroupButtons(confirm, selectAll)
                presenter.loadGroups(keyword.text.toString())
            } else {
                presenter.bindFriendButtons(confirm, selectAll)
                presenter.loadFriends(keyword.text.toString())
            }
        }
        groups.setOnCheckedChangeListener { _, _ -> load() }
        keyword.setOnEditorActionListener { _, _, _ ->
            load()
            // Returning true marks every editor action as handled, whichever key sent it.
            true
        }
        load()
    }
}
