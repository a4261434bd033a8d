/*
 * Builds the request that ignores one friend application by its applyid. applyid is the only param
 * added, on a fresh map, for a fixed path. The reply is read as a BaseResp of Object, so any data
 * field is accepted untyped.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class IgnoreApplyReq extends BaseReq<Object> {

    private final String applyid;

    public IgnoreApplyReq(String applyid) {
        this.applyid = applyid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.<String,String>create()
                .add("applyid", applyid);
    }


    @Override
    public String getPath() {
        return "/mytio/friend/ignoreApply.tio_x";
    }
}
