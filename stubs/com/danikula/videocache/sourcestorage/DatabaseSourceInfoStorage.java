package com.danikula.videocache.sourcestorage;

import android.content.Context;

/**
 * Stand-in for the video caching proxy's store of source info (see com.danikula.videocache.HttpProxyCacheServer).
 */
public class DatabaseSourceInfoStorage {
    public DatabaseSourceInfoStorage(Context context) {
    }
}
