package com.danikula.videocache.file;

/**
 * Stand-in for the video caching proxy's disk limit by file count (see com.danikula.videocache.HttpProxyCacheServer).
 */
public class TotalCountLruDiskUsage {
    public TotalCountLruDiskUsage(int maxFiles) {
    }
}
