/*
 * Checks the request models and HttpSender's multipart path. The first test walks a table of
 * requests and compares each one's path, params in order and response type with the expected
 * values. The second serves the group-send path on the base url's port, sends a file request
 * through HttpSender, and checks both the parsed answer and the raw multipart body.
 */
package com.oblaria.httpclient.model.request

import callback.HttpCallback
import com.google.gson.reflect.TypeToken
import com.oblaria.httpclient.model.BaseReq
import com.oblaria.httpclient.model.BaseResp
import com.oblaria.httpclient.model.response.GroupSendListResp
import com.oblaria.httpclient.model.response.GroupUserListResp
import com.oblaria.httpclient.model.response.ImServerListResp
import com.oblaria.httpclient.model.response.MailListResp
import com.sun.net.httpserver.HttpServer
import config.HostConfig
import net.HttpResult
import net.HttpSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.idleUntil
import java.io.File
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class RequestModelsTest {

    /**
     * Builds BaseResp parameterized by the data type, so type(String::class.java) is
     * BaseResp<String>, which can be compared with responseType through equals.
     */
    private fun type(data: Type): Type = TypeToken.getParameterized(BaseResp::class.java, data).type

    @Test
    fun eachRequestGivesItsPathParamsAndResponseType() {
        val string = type(String::class.java)
        val any = type(Any::class.java)
        val none = type(Void::class.java)
        // Each row holds a request, its expected path, and its expected params paired with the
        // response type. A null value, such as gifid, still has to appear as a key. ModifyApplyReq
        // maps true to mode "1" and false to "2", and KickGroupReq writes its flag as "true".
        val table: List<Triple<BaseReq<*>, String, Pair<Map<String, String?>, Type>>> = listOf(
                Triple(GroupSendListReq("2", "1"), "/mytio/chat/batchSend/list.tio_x", mapOf("pageNumber" to "2", "type" to "1") to type(GroupSendListResp::class.java)),
                Triple(GroupSendReq("9", "1,2", GroupSendReq.CONTENT_TYPE_TEXT, "hi", null, "1", "7", null), "/mytio/chat/batchSend/add.tio_x",
                        mapOf("chatlinkid" to "9", "uids" to "1,2", "contenttype" to "1", "content" to "hi", "gifid" to null, "type" to "1", "groupids" to "7") to string),
                Triple(GroupUserListReq("7", "1", "bo"), "/mytio/chat/groupUserList.tio_x", mapOf("pageNumber" to "1", "groupid" to "7", "searchkey" to "bo") to type(GroupUserListResp::class.java)),
                Triple(IgnoreApplyReq("5"), "/mytio/friend/ignoreApply.tio_x", mapOf("applyid" to "5") to any),
                Triple(ImServerReq(), "/mytio/im/imserver.tio_x", mapOf("tio_site_from_android" to "1") to type(ImServerListResp::class.java)),
                Triple(IsFriendReq("3"), "/mytio/chat/isFriend.tio_x", mapOf("touid" to "3") to type(Integer::class.java)),
                Triple(KickGroupReq("1,2", "7", true), "/mytio/chat/kickGroup.tio_x", mapOf("uids" to "1,2", "groupid" to "7", "delMsg" to "true") to string),
                Triple(LeaveGroupReq("3", "7"), "/mytio/chat/leaveGroup.tio_x", mapOf("uid" to "3", "groupid" to "7") to string),
                Triple(MailListReq("1", "bo"), "/mytio/chat/mailList.tio_x", mapOf("mode" to "1", "searchkey" to "bo") to type(MailListResp::class.java)),
                Triple(ModifyApplyReq(true, "7"), "/mytio/chat/modifyApply.tio_x", mapOf("mode" to "1", "groupid" to "7") to string),
                Triple(ModifyApplyReq(false, "7"), "/mytio/chat/modifyApply.tio_x", mapOf("mode" to "2", "groupid" to "7") to string),
                Triple(ModifyAtApplyReq("1", "7"), "/mytio/group/modifyAtflag.tio_x", mapOf("atflag" to "1", "groupid" to "7") to any),
                Triple(ModifyFriendFlagReq("2", "7"), "/mytio/group/modifyFriendFlag.tio_x", mapOf("friendflag" to "2", "groupid" to "7") to any),
                Triple(ModifyGroupNickReq("7", "Neo"), "/mytio/chat/modifyGroupNick.tio_x", mapOf("groupid" to "7", "nick" to "Neo") to string),
                Triple(ModifyIntroReq("7", "intro"), "/mytio/group/modifyIntro.tio_x", mapOf("groupid" to "7", "intro" to "intro") to none),
                Triple(ModifyMemberReq("1", "7"), "/mytio/group/modifyMemberflag.tio_x", mapOf("memberflag" to "1", "groupid" to "7") to any),
                Triple(ModifyNameReq("7", "Work"), "/mytio/group/modifyName.tio_x", mapOf("groupid" to "7", "name" to "Work") to string),
                Triple(ModifyNoticeReq("7", "notice"), "/mytio/group/modifyNotice.tio_x", mapOf("groupid" to "7", "notice" to "notice") to none),
                Triple(ModifyPayPwdReq("111111", "222222"), "/mytio/user/updatepaypwd.tio_x", mapOf("initPwd" to "111111", "newPwd" to "222222") to any),
                Triple(ModifyReviewReq("1", "7"), "/mytio/group/modifyReview.tio_x", mapOf("mode" to "1", "groupid" to "7") to any),
                Triple(ModifyRoleReq("2", "7"), "/mytio/group/modifyRoleflag.tio_x", mapOf("roleflag" to "2", "groupid" to "7") to any))
        for ((req, path, expected) in table) {
            val name = req.javaClass.simpleName
            // The class name labels each failure, so a broken row names its request.
            assertEquals(name, path, req.path)
            // toList compares the entries in order, so params has to keep this insertion order and
            // not merely hold the same pairs.
            assertEquals(name, expected.first.toList(), req.params.toList())
            assertEquals(name, expected.second, req.responseType)
            // Each read of params has to return a new map, so a single stored map handed out twice
            // fails this check.
            assertTrue(name, req.params !== req.params)
        }
    }

    @Test
    fun groupSendWithAFileIsSentAsMultipart() {
        var contentType: String? = null
        var body = ""
        // Binds the port named in HostConfig's base url, on the loopback address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URI(HostConfig.getBaseUrl()).port), 0)
        server.createContext("/mytio/chat/batchSend/add.tio_x") { exchange ->
            contentType = exchange.requestHeaders.getFirst("Content-Type")
            body = String(exchange.requestBody.readBytes())
            val answer = """{"ok":true,"data":"sent"}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            // The file gets known bytes, so its part can be matched exactly.
            val file = File.createTempFile("voice", ".amr").apply { writeText("file-bytes-123") }
            var result: HttpResult<BaseResp<String>>? = null
            HttpSender.send(GroupSendReq("9", "1,2", GroupSendReq.CONTENT_TYPE_FILE, null, file.path, "1", null, null),
                    object : HttpCallback<BaseResp<String>>() {
                        // Only success is captured, so a failure leaves result null and the test
                        // does not pass.
                        override fun onSuccess(response: HttpResult<BaseResp<String>>) {
                            result = response
                        }
                    })
            idleUntil { result != null }
            // "sent" is the data field, parsed with the request's BaseResp<String> type.
            assertEquals("sent", result!!.body()!!.data)
            assertTrue(contentType!!.startsWith("multipart/form-data; boundary="))
            // Matches HttpSender's file part: the file's own name, the octet-stream type, the raw
            // bytes and then CRLF, under uploadFile, the key the request gives the file.
            assertTrue(body.contains("name=\"uploadFile\"; filename=\"${file.name}\"\r\nContent-Type: application/octet-stream\r\n\r\nfile-bytes-123\r\n"))
            // Text params go out as plain parts: the name line, a blank line, then the value.
            assertTrue(body.contains("name=\"chatlinkid\"\r\n\r\n9\r\n"))
            // The null content value is left out, because multipart writes only non-null params.
            assertTrue(!body.contains("name=\"content\""))
        } finally {
            server.stop(0)
        }
    }
}
