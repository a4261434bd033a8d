/*
 * Builds the request for one page of batch-send records. The page number and type given at
 * construction become form params on a fixed path, and the reply is parsed as a BaseResp wrapping
 * GroupSendListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupSendListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GroupSendListReq extends BaseReq<GroupSendListResp> {

    private final String pageNumber;
    private final String type;

    public GroupSendListReq(String pageNumber, String type) {
        this.pageNumber = pageNumber;
        this.type = type;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupSendListResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Starts from a new map, not super.getParams(), so only these two keys are added here.
        return TmdMap.<String,String>create()
                .add("pageNumber",pageNumber)
                .add("type",type);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/batchSend/list.tio_x";
    }
}
