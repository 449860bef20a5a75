package com.music.ring.bean;

/**
 * Answer of an upload: where the stored file is served.
 */
public class UploadFileResult {
    public String url;
}
