package com.danikula.videocache.headers;

/**
 * Stand-in for the video caching proxy's request header injector (see com.danikula.videocache.HttpProxyCacheServer).
 */
public class EmptyHeadersInjector {
}
