/*
 * Fetches the device list; the answer's data is parsed as a list of DeviceListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.response.DeviceListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists the authorized devices, the current one first. Only the base parameters are sent.
 */
public class DeviceListReq extends BaseReq<List<DeviceListResp>> {

    @Override
    public Type getResponseType() {
        // With List nested inside BaseResp, Gson builds DeviceListResp objects rather than untyped
        // maps.
        return new TypeToken<BaseResp<List<DeviceListResp>>>(){}.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/user/deviceList.tio_x";
    }
}
