/*
 * Builds the mail-list request. A mode and a search key are the only params, added to a new map,
 * and the reply is parsed as a BaseResp wrapping MailListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.MailListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MailListReq extends BaseReq<MailListResp> {

    private final String mode;
    private final String searchkey;

    public MailListReq(String mode, String searchkey) {
        this.mode = mode;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        // The TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // MailListResp rather than a generic map.
        return new TypeToken<BaseResp<MailListResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.<String,String>create()
                .add("mode",mode)
                .add("searchkey",searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/mailList.tio_x";
    }
}
