/*
 * Holds one lazily created instance carrying a bitmap LruCache bounded by a fraction of the heap,
 * plus a quality-derived pool size, a cache flag and a lazily built two-thread executor; clear()
 * shuts the executor down and empties the cache.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IconBitmapPool {
    private static IconBitmapPool pool = null;
    /**
     * With quality 2048 this is 2048 / 8 = 256.
     */
    public int bitmapSize = galleryMaxSize();
    private boolean isCache = true;
    private ExecutorService mImageThreadPool = null;
    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<String, Bitmap>();
    private int poolSize = 128;
    public final LruCache<String, Bitmap> lruCache;

    /**
     * getImageQuality() returns 2048, so the first branch always applies: poolSize becomes 868 and
     * isCache stays true.
     */
    private IconBitmapPool() {
        if (SysConfig.getImageQuality() > 1440) {
            poolSize = 868;
        } else if (SysConfig.getImageQuality() < 900) {
            isCache = false;
        }

        // The limit is in bytes, matching sizeOf: a 256 MB heap gives 8 MB, room for 32 bitmaps of
        // 256 by 256 at four bytes per pixel (262144 bytes each).
        lruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 32)) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                return (bitmap.getRowBytes() * bitmap.getHeight()) / 1;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                    Bitmap newValue) {
            }
        };
    }

    public static IconBitmapPool getSingleton() {
        if (pool == null) {
            pool = new IconBitmapPool();
        }

        return pool;
    }

    public void clear() {

        if (mImageThreadPool != null) {
            mImageThreadPool.shutdown();
            mImageThreadPool = null;
        }
        synchronized (lruCache) {
            lruCache.evictAll();
        }
    }

    public boolean isCache() {
        return isCache;
    }

    private int galleryMaxSize() {

        return (SysConfig.getImageQuality() / 8);
    }

    private ExecutorService getThreadPool() {
        if (mImageThreadPool == null) {
            synchronized (ExecutorService.class) {
                if (mImageThreadPool == null) {
                    mImageThreadPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return mImageThreadPool;
    }
}
