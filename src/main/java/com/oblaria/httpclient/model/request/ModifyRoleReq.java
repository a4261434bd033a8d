/*
 * Builds the request that sets a group's roleflag. roleflag and groupid are added to the base
 * params for a fixed path, and the reply is read as a BaseResp of Object with untyped data.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyRoleReq extends BaseReq<Object> {

    private final String roleflag;
    private final String groupid;

    /**
     * Both values are stored as given; the role code is not checked here.
     */
    public ModifyRoleReq(String roleflag, String groupid) {
        this.roleflag = roleflag;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("roleflag",roleflag).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyRoleflag.tio_x";
    }
}
