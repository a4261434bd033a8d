/*
 * Builds the modifyApply request for one group. It adds mode and groupid to the base params and
 * reads a String inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyApplyReq extends BaseReq<String> {

    private String mode;
    private String groupid;

    public ModifyApplyReq(boolean isSuccess,String groupid) {
        // The boolean becomes a code: true sends mode=1 and false sends mode=2.
        this.mode = isSuccess?"1":"2";
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("mode",mode).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/modifyApply.tio_x";
    }
}
