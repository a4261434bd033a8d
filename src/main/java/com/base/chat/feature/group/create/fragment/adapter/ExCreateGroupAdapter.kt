package com.base.chat.feature.group.create.fragment.adapter

import android.text.TextUtils
import com.base.chat.widget.SelectableAdapter
import com.oblaria.httpclient.model.response.MailListResp

/** Friends to pick, shown by remark name, else nick. */
open class ExCreateGroupAdapter : SelectableAdapter<MailListResp.Friend>(
        { it.uid }, { if (TextUtils.isEmpty(it.remarkname)) it.nick else it.remarkname })
