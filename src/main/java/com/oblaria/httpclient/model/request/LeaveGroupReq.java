/*
 * Builds the request for a user leaving a group. uid and groupid are added to the base params and
 * sent to a fixed path, and the reply is read as a String inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LeaveGroupReq extends BaseReq<String> {

    private String uid;
    private String groupid;

    /**
     * Neither id is checked here; both reach getParams unchanged.
     */
    public LeaveGroupReq(String uid,String groupid) {
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("uid",uid)
                .add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/leaveGroup.tio_x";
    }
}
