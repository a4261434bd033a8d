/*
 * Builds the request that sets a group's memberflag. It adds memberflag and groupid to the base
 * params for a fixed path and reads the reply as a BaseResp of Object, whose data stays untyped.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyMemberReq extends BaseReq<Object> {

    private final String memberflag;
    private final String groupid;

    /**
     * memberflag is passed through unchecked as a String.
     */
    public ModifyMemberReq(String memberflag, String groupid) {
        this.memberflag = memberflag;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("memberflag",memberflag).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyMemberflag.tio_x";
    }
}
