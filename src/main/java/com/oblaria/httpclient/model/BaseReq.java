/*
 * Subclasses name the path and the answer type, and extend getParams or getFiles by adding to what
 * super returns.
 */
package com.oblaria.httpclient.model;

import java.io.File;
import java.lang.reflect.Type;

/**
 * One request to the server: its path, its form fields, its files and the Gson type of its
 * answer, a BaseResp around T.
 */
public abstract class BaseReq<T> {

    public abstract String getPath();

    public abstract Type getResponseType();

    /** The base parameters, a fresh map for each call. */
    public TmdMap<String, String> getParams() {
        // A new map per call lets a subclass chain add on it without affecting other requests.
        return TmdMap.create();
    }

    /** The files to upload; when not empty the request is sent as multipart. */
    public TmdMap<String, File> getFiles() {
        return TmdMap.create();
    }
}
