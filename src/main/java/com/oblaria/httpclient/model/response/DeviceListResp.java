/*
 * Gson fills these public fields by name from each list element.
 */
package com.oblaria.httpclient.model.response;

/** One authorized device: its record id, device id and name. */
public class DeviceListResp {
    public int id;
    public String deviceId;
    public String deviceName;
}
