/*
 * Gson fills chatlinkid by name from the create answer's data.
 */
package com.oblaria.httpclient.model.response;

public class CreateGroupSendResp {
    public String chatlinkid;
}
