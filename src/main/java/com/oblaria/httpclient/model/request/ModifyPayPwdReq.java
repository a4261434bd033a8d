/*
 * Builds the pay-password change request. It sends initPwd and newPwd as given to a fixed path and
 * reads the reply as a BaseResp of Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ModifyPayPwdReq extends BaseReq<Object> {

    private String initPwd;
    private String newPwd;

    public ModifyPayPwdReq(String initPwd, String newPwd) {
        this.initPwd = initPwd;
        this.newPwd = newPwd;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Starts from a fresh map, so only these two keys are added here and no base-class params
        // join them.
        return TmdMap.<String,String>create()
                .add("initPwd", initPwd)
                .add("newPwd", newPwd);
    }


    @Override
    public String getPath() {
        return "/mytio/user/updatepaypwd.tio_x";
    }
}
