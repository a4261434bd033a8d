/*
 * Builds the request that sets a group's friendflag. Both constructor strings are added to the
 * base params for a fixed path, and the reply is read as a BaseResp of Object with untyped data.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyFriendFlagReq extends BaseReq<Object> {

    private final String friendflag;
    private final String groupid;

    /**
     * Both values are stored as given; no value range is checked here.
     */
    public ModifyFriendFlagReq(String friendflag, String groupid) {
        this.friendflag = friendflag;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("friendflag",friendflag).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyFriendFlag.tio_x";
    }
}
