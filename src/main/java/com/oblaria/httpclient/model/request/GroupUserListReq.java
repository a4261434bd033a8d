/*
 * Builds the request for one page of a group's member list, which a search key can narrow. The
 * three constructor values become form params on a fixed path, and the reply is parsed as a
 * BaseResp wrapping GroupUserListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GroupUserListReq extends BaseReq<GroupUserListResp> {

    private final String groupid;
    private final String pageNumber;
    private final String searchkey;

    public GroupUserListReq(String groupid, String pageNumber, String searchkey) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
        this.searchkey = searchkey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<GroupUserListResp>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Adds to whatever the base class supplies, so the base-class params go out alongside
        // pageNumber, groupid and searchkey.
        return super.getParams()
                .add("pageNumber",pageNumber)
                .add("groupid",groupid)
                .add("searchkey",searchkey);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/groupUserList.tio_x";
    }
}
