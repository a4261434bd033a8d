/*
 * Sends a group id and a new nick to a fixed path by adding both to the base params, and reads the
 * reply as a String inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改talk里面群中我的昵称
 */

public class ModifyGroupNickReq extends BaseReq<String> {


    private String groupid;
    private String nick;


    public ModifyGroupNickReq(String groupid, String nick) {
        this.groupid = groupid;
        this.nick = nick;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Adds to the base map rather than a fresh one, so the base-class params go out with
        // groupid and nick.
        return super.getParams()
                .add("groupid",groupid)
                .add("nick",nick);

    }


    @Override
    public String getPath() {
        return "/mytio/chat/modifyGroupNick.tio_x";
    }
}
