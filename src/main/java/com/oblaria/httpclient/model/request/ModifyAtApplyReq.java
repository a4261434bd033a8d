/*
 * Builds the request that sets a group's atflag. The flag and group id are added to the base
 * params for a fixed path, and the reply is read as a BaseResp of Object, so its data stays
 * untyped.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyAtApplyReq extends BaseReq<Object> {

    private final String atflag;
    private final String groupid;

    /**
     * atflag is passed through as given, and its value is not checked.
     */
    public ModifyAtApplyReq(String atflag, String groupid) {
        this.atflag = atflag;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("atflag",atflag).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyAtflag.tio_x";
    }
}
