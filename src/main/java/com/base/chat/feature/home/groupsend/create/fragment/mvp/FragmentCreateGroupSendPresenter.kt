/*
 * Drives a picker that lets the user choose either friends or groups as recipients of a group
 * send, with one RecyclerView shared between two adapters. setupViews must run first: it builds
 * both adapters, whose selection callbacks refresh a confirm button and a select-all toggle.
 * loadFriends or loadGroups then puts the matching adapter on the list and fills it from the
 * model. bindFriendButtons and bindGroupButtons write the same two button fields, so the last one
 * called decides which flow the buttons drive. Confirming asks the model to create a group send
 * and, on success, opens the session screen with the chosen ids and display names.
 */
package com.base.chat.feature.home.groupsend.create.fragment.mvp

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter
import com.base.chat.feature.home.groupsend.adapter.ExCreateGroupSendAdapter
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity
import com.base.chat.widget.ContactsCatalogView
import com.oblaria.httpclient.model.response.CreateGroupSendResp
import com.oblaria.httpclient.model.response.MailListResp

import listener.OnCopyClickListener

import api.ApiCallbacks.ResponseCallback

import util.ToastUtil

import contract.BasePresenter
import contract.ContextView
import contract.GroupSendModel

import java.util.LinkedList
import java.util.Locale

class FragmentCreateGroupSendPresenter(view: ContextView) :
    BasePresenter(GroupSendModel(), view) {
    /**
     * Shared list; loadFriends and loadGroups swap which adapter it shows.
     */
    private var recyclerView: RecyclerView? = null
    var friendAdapter: ExCreateGroupAdapter? = null
        private set
    var groupAdapter: ExCreateGroupSendAdapter? = null
        private set
    private var confirmButton: TextView? = null
    private var selectAllButton: TextView? = null

    override fun setupViews(recyclerView: RecyclerView?, contacts: ContactsCatalogView?) {
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // Anonymous subclasses hook each selection change so the button labels and enabled state
        // follow the current selection; if no button is bound yet, the update does nothing.
        friendAdapter = object : ExCreateGroupAdapter() {
            override fun onSelectionChanged(list: LinkedList<String>?) {
                super.onSelectionChanged(list)
                updateFriendButtons(list)
            }
        }
        groupAdapter = object : ExCreateGroupSendAdapter() {
            override fun onSelectionChanged(list: LinkedList<String>?) {
                super.onSelectionChanged(list)
                updateGroupButtons(list)
            }
        }
        // Only the friend adapter is tied to the contacts catalog view, and it stays on the list
        // until loadGroups swaps it.
        friendAdapter?.bindCatalogView(contacts, this.recyclerView)
        this.recyclerView?.adapter = friendAdapter
        // Caps friend selection at 200; updateFriendButtons also treats reaching this cap as
        // everything selected. The group adapter's cap is not set here.
        friendAdapter?.maxCount = 200
    }

    override fun loadFriends(keyword: String?) {
        // Returns before touching the list when setupViews has not run.
        val adapter = friendAdapter ?: return
        recyclerView?.setAdapter(adapter)

        getModel()?.getFriends(keyword, object : ResponseCallback<List<MailListResp.Friend>>() {
            override fun onFailure(errorMsg: String) {
                super.onFailure(errorMsg)
                ToastUtil.show(errorMsg)
            }

            // The keyword is passed along with the results, and the adapter is checked again
            // because the reply arrives later.
            override fun onSuccess(friendList: List<MailListResp.Friend>) {
                if (friendAdapter != null) {
                    friendAdapter!!.setData(friendList, keyword, true)
                }
            }
        })
    }

    override fun loadGroups(keyword: String?) {
        recyclerView?.setAdapter(groupAdapter)
        if (groupAdapter == null) {
            return
        }
        // Same request-and-fill flow as loadFriends, against the group list of the model.
        getModel()?.getGroups(keyword, object : ResponseCallback<List<MailListResp.Group>>() {
            override fun onFailure(errorMsg: String) {
                super.onFailure(errorMsg)
                ToastUtil.show(errorMsg)
            }

            override fun onSuccess(groupList: List<MailListResp.Group>) {
                if (groupAdapter != null) {
                    groupAdapter!!.setData(groupList, keyword, true)
                }
            }
        })
    }

    /**
     * A null list counts as empty, and with no confirm button bound neither button is touched.
     * Example: with totalCount 30 and 30 selected, the confirm label shows 30 and the toggle
     * switches to cancel mode (tag "0"); with 300 friends and 200 selected, it also switches,
     * because matching either the total or the cap is enough.
     */
    private fun updateFriendButtons(selected: LinkedList<String>?) {
        val selectedList = if (selected != null) selected else LinkedList<String>()
        if (confirmButton == null) {
            return
        }
        confirmButton!!.setEnabled(selectedList.size != 0)
        if (selectedList.size != 0) {
            confirmButton!!.setText(String.format(Locale.getDefault(), "确定(%d)", selectedList.size))
            if ((friendAdapter != null) && (selectedList.size == friendAdapter!!.totalCount) ||
                (friendAdapter != null) && (selectedList.size == friendAdapter!!.maxCount)
            ) {
                selectAllButton?.tag = "0"
                selectAllButton?.text = "取消"
                return
            }
            selectAllButton?.tag = "1"
            selectAllButton?.text = "全选"
            return
        }
        // Empty selection: confirm is disabled, its count suffix is dropped, and the toggle goes
        // back to select-all mode.
        confirmButton!!.text = "确定"
        selectAllButton?.tag = "1"
        selectAllButton?.text = "全选"
    }

    /**
     * Mirror of updateFriendButtons, comparing against the group adapter's total and cap.
     */
    private fun updateGroupButtons(selected: LinkedList<String>?) {
        val selectedList = if (selected != null) selected else LinkedList<String>()
        if (confirmButton == null) {
            return
        }
        confirmButton!!.setEnabled(selectedList.size != 0)
        if (selectedList.size != 0) {
            confirmButton!!.setText(String.format(Locale.getDefault(), "确定(%d)", selectedList.size))
            if ((groupAdapter != null) && (selectedList.size == groupAdapter!!.totalCount) ||
                (groupAdapter != null) && (selectedList.size == groupAdapter!!.maxCount)
            ) {
                selectAllButton?.tag = "0"
                selectAllButton?.text = "取消"
                return
            }
            selectAllButton?.tag = "1"
            selectAllButton?.text = "全选"
            return
        }
        confirmButton!!.text = "确定"
        selectAllButton?.tag = "1"
        selectAllButton?.text = "全选"
    }

    /**
     * Stores the buttons that the selection callbacks update; calling this after bindGroupButtons
     * points both buttons at the friend flow.
     */
    override fun bindFriendButtons(confirmButton: TextView?, selectAllButton: TextView?) {
        this.confirmButton = confirmButton
        if (confirmButton != null) {
            confirmButton.setOnClickListener(object : OnCopyClickListener {
                override fun onViewClick(v: View) {
                    submitFriendGroupSend()
                }
            })
        }

        this.selectAllButton = selectAllButton
        if (selectAllButton != null) {
            selectAllButton.visibility = View.VISIBLE
            // Tag "1": a click selects all; tag "0": a click cancels the selection
            selectAllButton.setTag("1")
            // The tag is only read on each click, not changed here; the update methods rewrite it
            // from the selection size.
            selectAllButton.setOnClickListener(View.OnClickListener {
                if ("1" == selectAllButton.tag) {
                    if (friendAdapter != null) {
                        friendAdapter!!.selectAll()
                    }
                } else {
                    if (friendAdapter != null) {
                        friendAdapter!!.cancelAll()
                    }
                }
            })
        }
    }

    /**
     * Same wiring as bindFriendButtons, aimed at groupAdapter and the group submit.
     */
    override fun bindGroupButtons(confirmButton: TextView?, selectAllButton: TextView?) {
        this.confirmButton = confirmButton
        if (confirmButton != null) {
            confirmButton.setOnClickListener(object : OnCopyClickListener {
                override fun onViewClick(v: View) {
                    submitGroupGroupSend()
                }
            })
        }

        this.selectAllButton = selectAllButton
        if (selectAllButton != null) {
            selectAllButton.visibility = View.VISIBLE
            selectAllButton.setTag("1")
            selectAllButton.setOnClickListener(View.OnClickListener {
                if ("1" == selectAllButton.tag) {
                    if (groupAdapter != null) {
                        groupAdapter!!.selectAll()
                    }
                } else {
                    if (groupAdapter != null) {
                        groupAdapter!!.cancelAll()
                    }
                }
            })
        }
    }

    /**
     * The create request carries no selection; the selected ids reach the session screen only
     * after the model reports success.
     */
    private fun submitFriendGroupSend() {
        getModel()?.createGroupSend(object : ResponseCallback<CreateGroupSendResp?>() {
            override fun onFailure(errorMsg: String?) {
                super.onFailure(errorMsg)
                ToastUtil.show(errorMsg)
            }

            override fun onSuccess(groupSendResp: CreateGroupSendResp?) {
                // A missing view yields no activity, and the result is then dropped without
                // navigating.
                val activity = if (getView() == null) null else getView()!!.getActivity()
                if (activity == null) {
                    return
                }
                // Each display name prefers a non-empty remark name and falls back to the nick, in
                // the order the adapter returns the checked friends.
                val friendsNames = friendAdapter?.checkedFriends?.map { friend ->
                    if (TextUtils.isEmpty(friend.remarkname)) friend.nick else friend.remarkname
                }
                // The final false marks the recipients as friends; the group flow passes true.
                GroupSendSessionActivity.start(
                    activity,
                    if (friendAdapter == null) null else friendAdapter!!.selectedList,
                    friendsNames,
                    groupSendResp?.chatlinkid,
                    false
                )
                // Closes the picker's activity once the session screen has been started.
                activity.finish()
            }
        })
    }

    private fun submitGroupGroupSend() {
        getModel()?.createGroupSend(object : ResponseCallback<CreateGroupSendResp?>() {
            override fun onFailure(errorMsg: String?) {
                super.onFailure(errorMsg)
                ToastUtil.show(errorMsg)
            }

            override fun onSuccess(groupSendResp: CreateGroupSendResp?) {
                val activity = if (getView() == null) null else getView()!!.getActivity()
                if (activity == null) {
                    return
                }
                // Groups are listed by name only, with no fallback.
                val groupNames = groupAdapter?.checkedFriends?.map { group -> group.name }
                GroupSendSessionActivity.start(
                    activity,
                    if (groupAdapter == null) null else groupAdapter!!.selectedList,
                    groupNames,
                    groupSendResp?.chatlinkid,
                    true
                )
                activity.finish()
            }
        })
    }
}
