/*
 * Builds the request that sets a group's review mode. mode and groupid are added to the base
 * params for a fixed path, and the reply is read as a BaseResp of Object with untyped data.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyReviewReq extends BaseReq<Object> {

    private final String mode;
    private final String groupid;

    /**
     * Unlike ModifyApplyReq, this class takes mode as a ready String, so the caller chooses its
     * code.
     */
    public ModifyReviewReq(String mode, String groupid) {
        this.mode = mode;
        this.groupid = groupid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("mode",mode).add("groupid",groupid);
    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyReview.tio_x";
    }
}
