/*
 * Declares no fields, so parsing into it keeps none of the data.
 */
package com.oblaria.httpclient.model.response;

public class GroupSendListResp {
}
