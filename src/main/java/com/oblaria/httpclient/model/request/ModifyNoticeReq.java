/*
 * Builds the request that replaces a group's notice text. groupid and notice are added to the base
 * params for a fixed path, and the reply is typed as a BaseResp of Void.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyNoticeReq extends BaseReq<Void> {


    private String groupid;
    private String notice;


    /**
     * A null or empty notice is passed on unchanged, because this class does no checking.
     */
    public ModifyNoticeReq(String groupid, String notice) {
        this.groupid = groupid;
        this.notice = notice;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("groupid",groupid)
                .add("notice",notice);

    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyNotice.tio_x";
    }
}
