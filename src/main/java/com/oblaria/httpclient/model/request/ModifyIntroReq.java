/*
 * Builds the request that replaces a group's intro text. groupid and intro are added to the base
 * params for a fixed path.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyIntroReq extends BaseReq<Void> {


    private String groupid;
    private String intro;


    public ModifyIntroReq(String groupid, String intro) {
        this.groupid = groupid;
        this.intro = intro;
    }

    @Override
    public Type getResponseType() {
        // With Void as the type argument, the reply's data has no usable type, so callers rely
        // only on the BaseResp wrapper.
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                    .add("groupid",groupid)
                    .add("intro",intro);

    }


    @Override
    public String getPath() {
        return "/mytio/group/modifyIntro.tio_x";
    }
}
