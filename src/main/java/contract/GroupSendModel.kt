/*
 * Sends the three requests the create-group-send presenter needs. Through ApiCallbacks.map, each
 * callback gets only the part it wants: the friends list, the groups list, or the whole
 * CreateGroupSendResp.
 */
package contract

import api.ApiCallbacks
import api.ApiCallbacks.ResponseCallback
import com.oblaria.httpclient.model.request.CreateGroupSendReq
import com.oblaria.httpclient.model.request.MailListReq
import com.oblaria.httpclient.model.response.CreateGroupSendResp
import com.oblaria.httpclient.model.response.MailListResp
import net.HttpSender

/** Friends and groups from the mail list, filtered by the keyword, and new group sends. */
class GroupSendModel {

    companion object {
        /**
         * Passed to MailListReq with the keyword; getFriends picks friends and getGroups picks
         * groups, so each mode must stay paired with its field.
         */
        const val MODE_FRIENDS = "1"
        const val MODE_GROUPS = "2"
    }

    fun getFriends(keyword: String?, callback: ResponseCallback<List<MailListResp.Friend>>) =
            HttpSender.send(MailListReq(MODE_FRIENDS, keyword), ApiCallbacks.map(callback) { it.friends })

    fun getGroups(keyword: String?, callback: ResponseCallback<List<MailListResp.Group>>) =
            HttpSender.send(MailListReq(MODE_GROUPS, keyword), ApiCallbacks.map(callback) { it.groups })

    fun createGroupSend(callback: ResponseCallback<CreateGroupSendResp?>) =
            HttpSender.send(CreateGroupSendReq(), ApiCallbacks.map(callback) { it })
}
