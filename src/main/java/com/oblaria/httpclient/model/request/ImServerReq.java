/*
 * Builds a request for the IM server list that takes no arguments. It holds no state, always sends
 * tio_site_from_android=1, and parses the reply as a BaseResp wrapping ImServerListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ImServerListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ImServerReq extends BaseReq<ImServerListResp> {

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ImServerListResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // A fresh map is used, so no base-class params are included.
        return TmdMap.<String,String>create().add("tio_site_from_android","1");
    }

    @Override
    public String getPath() {
        return "/mytio/im/imserver.tio_x";
    }
}
