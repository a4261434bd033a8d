package com.base.chat.feature.home.groupsend.adapter

import com.base.chat.widget.SelectableAdapter
import com.oblaria.httpclient.model.response.MailListResp

/** Groups to pick, shown by name. */
open class ExCreateGroupSendAdapter : SelectableAdapter<MailListResp.Group>({ it.groupid }, { it.name })
