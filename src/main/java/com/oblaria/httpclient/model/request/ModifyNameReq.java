/*
 * Sends a group id and a new name to a fixed path by adding them to the base params, and reads the
 * reply as a String inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改群名称
 */

public class ModifyNameReq extends BaseReq<String> {


    private String groupid;
    private String name;


    /**
     * The fields are set only here and never changed, so each rename needs a new instance.
     */
    public ModifyNameReq(String groupid, String name) {
        this.groupid = groupid;
        this.name = name;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid",groupid)
                .add("name",name);

    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyName.tio_x";
    }
}
