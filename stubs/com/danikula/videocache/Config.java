package com.danikula.videocache;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalCountLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import java.io.File;

/**
 * Stand-in for the video caching proxy's config (see HttpProxyCacheServer): cache folder, file
 * namer, disk limit, source store and header injector. The stand-in caches nothing, so none is
 * kept.
 */
public class Config {
    public Config(File cacheRoot, Md5FileNameGenerator fileNamer, TotalCountLruDiskUsage diskUsage, DatabaseSourceInfoStorage sourceStorage, EmptyHeadersInjector headerInjector) {
    }
}
