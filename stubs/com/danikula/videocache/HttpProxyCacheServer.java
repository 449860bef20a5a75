package com.danikula.videocache;

/**
 * Stand-in for the video caching proxy. The app plays its videos from their own URLs, so
 * preload(url, percent), which asks to cache the start of a video ahead of time, does nothing
 * here.
 */
public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Config config, Object unused) {
    }

    public void preload(String url, int percent) {
    }
}
