/*
 * Builds a friendship check for one user id and parses the answer as an Integer inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class IsFriendReq extends BaseReq<Integer> {

    private final String touid;

    /**
     * The userid argument is stored and sent under the param name touid.
     */
    public IsFriendReq(String userid) {
        this.touid = userid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Integer>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Only touid is sent; base-class params are not merged in.
        return TmdMap.<String,String>create()
                .add("touid", touid);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/isFriend.tio_x";
    }
}
