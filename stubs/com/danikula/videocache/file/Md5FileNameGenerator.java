package com.danikula.videocache.file;

/**
 * Stand-in for the video caching proxy's cache file namer (see com.danikula.videocache.HttpProxyCacheServer).
 */
public class Md5FileNameGenerator {
}
