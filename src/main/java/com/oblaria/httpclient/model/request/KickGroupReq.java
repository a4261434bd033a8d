/*
 * Builds the request that removes the given users from a group and carries a delMsg flag. The
 * three values are added to the base params for a fixed path, and the reply is read as a String
 * inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class KickGroupReq extends BaseReq<String> {

    private String uids;
    private String groupid;
    private String delMsg;



    public KickGroupReq(String uids,String groupid,boolean delMsg) {
        this.uids = uids;
        this.groupid = groupid;
        // The boolean is sent as text, so true becomes delMsg=true and false becomes delMsg=false.
        this.delMsg = String.valueOf(delMsg);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("uids",uids)
                .add("groupid",groupid)
                .add("delMsg",delMsg);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/kickGroup.tio_x";
    }
}
