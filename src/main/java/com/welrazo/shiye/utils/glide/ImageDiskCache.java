/*
 * Glide disk cache factory that places the cache in a named subfolder of the directory
 * FileUtils.getCacheDir returns.
 */
package com.welrazo.shiye.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.welrazo.shiye.utils.FileUtils;

import java.io.File;

public class ImageDiskCache extends DiskLruCacheFactory {

    public ImageDiskCache(Context context) {
        // 262144000 bytes is 250 × 1024 × 1024, which is 250 MiB.
        this(context, "image_manager_disk_cache", 262144000);
    }

    public ImageDiskCache(Context context, String diskCacheName, int diskCacheSize) {
        // Glide calls this getter when it builds the cache. A null cache directory gives null, and
        // a null name uses the cache directory itself with no subfolder.
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDir = FileUtils.getCacheDir(context);
                if(cacheDir == null){
                    return null;
                }
                if(diskCacheName != null){
                    return new File(cacheDir, diskCacheName);
                }
                return cacheDir;
            }
        }, diskCacheSize);
    }
}
