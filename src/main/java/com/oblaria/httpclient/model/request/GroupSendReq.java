/*
 * Builds a batch-send request that posts one message to the listed users and groups, with an
 * optional file attached. The constructor sets every field. getParams turns the text fields into
 * form params, and getFiles adds the upload only when a path was given. The reply body is read as
 * a plain String inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

public class GroupSendReq extends BaseReq<String> {
    /**
     * These are values for the contenttype argument, which is an unchecked String. For a text
     * message, pass CONTENT_TYPE_TEXT, which sends contenttype=1.
     */
    public static String CONTENT_TYPE_AUDIO = "4";
    public static String CONTENT_TYPE_FILE ="3";
    public static String CONTENT_TYPE_GIF = "15";
    public static String CONTENT_TYPE_IMG = "6";
    public static String CONTENT_TYPE_TEXT = "1";
    public static String CONTENT_TYPE_VIDEO = "5";

    private final String chatlinkid;
    private final String uids;
    private String content;
    private String filePath;

    private final String contenttype;
    private String gifid;
    private String type;
    private String groupids;

    public GroupSendReq(String chatlinkid,String uids,String contenttype,
                          String content,String filePath,
                          String type,
                          String groupids,
                          String gifid) {
        this.chatlinkid = chatlinkid;
        this.uids = uids;
        this.contenttype = contenttype;
        this.filePath = filePath;
        this.content = content;
        this.type = type;
        this.groupids = groupids;
        this.gifid = gifid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>(){}.getType();
    }

    @Override
    public TmdMap<String, File> getFiles() {
        // With a null path, the base file map is returned as is. Otherwise the file goes under the
        // key uploadFile. Building the File object does not check that the file exists.
        if(filePath == null){
            return super.getFiles();
        }else{
            return super.getFiles().add("uploadFile",new File(filePath));
        }
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("chatlinkid",chatlinkid)
                .add("uids",uids)
                .add("contenttype",contenttype)
                .add("content",content)
                .add("gifid",gifid)
                .add("type",type)
                .add("groupids",groupids);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/batchSend/add.tio_x";
    }


}
