/*
 * Holds the account name, nickname and password given at construction and sends them to the
 * register path as the loginname, nick and pwd fields. AccountApi.register passes it to
 * HttpSender.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.RegisterResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Registers a new account with its nickname and password.
 */
public class RegisterReq extends BaseReq<RegisterResp> {

    private final String loginname;
    private final String nick;
    private final String pwd;

    /**
     * Values are stored as given; none is trimmed or checked here.
     */
    public RegisterReq(String loginname, String nick, String pwd) {
        this.loginname = loginname;
        this.nick = nick;
        this.pwd = pwd;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<RegisterResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // The fields follow the base parameters in this order, because TmdMap keeps insertion
        // order.
        return super.getParams()
                .add("loginname", loginname)
                .add("nick", nick)
                .add("pwd", pwd);
    }

    @Override
    public String getPath() {
        return "/mytio/register.tio_x";
    }
}
