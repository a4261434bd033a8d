/*
 * Sends the record id, not the device id, as the one extra parameter to the delete path; the
 * answer's data is read as a plain Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Deletes one authorized device by its record id.
 */
public class DeviceDeleteReq extends BaseReq<Object> {

    private final String id;

    public DeviceDeleteReq(int id) {
        // Kept as a decimal string, e.g. 42 becomes "42", because parameters are strings.
        this.id = String.valueOf(id);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("id", id);
    }

    @Override
    public String getPath() {
        return "/mytio/user/deviceDelete.tio_x";
    }
}
