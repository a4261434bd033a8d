/*
 * Sends only the base parameters to the batch-send create path and parses the answer as a BaseResp
 * around CreateGroupSendResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.response.CreateGroupSendResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Opens a new batch-send session; the answer carries its chatlinkid.
 */
public class CreateGroupSendReq extends BaseReq<CreateGroupSendResp> {

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the full generic type at run time for Gson.
        return new TypeToken<BaseResp<CreateGroupSendResp>>(){}.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/chat/batchSend/create.tio_x";
    }
}
