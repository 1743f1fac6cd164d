/*
 * Supplies cover art for MusicDB entries as plain thumbnails, round scaled icons or blurred
 * images, each kind in its own LruCache keyed by album id or cover path. init must run before any
 * getter, because it sets the context and builds the caches. A getter computes a key and returns a
 * cached bitmap if there is one. Otherwise it decodes the art from the media store or a file,
 * transforms it for the requested kind and stores it. An entry with no key, or one whose decode
 * gives null, falls back to a default resource image cached under a shared placeholder key.
 */
package com.brarifen.user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.brarifen.user.R;
import com.brarifen.user.dbmodel.MusicDB;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    public static final int DEFAULT_LIMIT = 500;
    /**
     * Key under which each cache stores the default image for tracks that have no usable key.
     */
    private static final String NULL_KEY = "null";

    private Context context;
    /**
     * Edge length in pixels for round images; it starts at half the screen width.
     */
    private int roundSize = ScreenUtils.getScreenWidth()/2;
    private Map<CacheType, LruCache<String, Bitmap>> caches;

    /**
     * INSTANCE is created by JVM class initialization the first time getInstance touches this
     * holder.
     */
    private static class InstanceHolder {
        private static BitmapCache INSTANCE = new BitmapCache();
    }

    private BitmapCache() {

    }

    public static BitmapCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // maxMemory is in KB and sizeOf reports each bitmap in KB, so the thumb limit is a KB
        // budget. For example, a 256 MB heap gives 262144 KB and a 32768 KB cache.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int CACHE_SIZE = maxMemory / 8;
        LruCache<String, Bitmap> thumbCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return sizeInKb(key, bitmap);
            }

            protected int sizeInKb(String key, Bitmap value) {
                // On KitKat and later, getAllocationByteCount counts the whole backing allocation,
                // which can be larger than the byte count of a reused bitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    return value.getAllocationByteCount() / 1024;
                return value.getByteCount() / 1024;
            }
        };
        // These caches keep the default sizeOf of 1 per entry, so each holds at most 10 bitmaps
        // whatever their size.
        final LruCache<String, Bitmap> roundCache = new LruCache<>(10);
        final LruCache<String, Bitmap> blurCache = new LruCache<>(10);

        caches = new HashMap<>(3);
        caches.put(CacheType.THUMB, thumbCache);
        caches.put(CacheType.ROUND, roundCache);
        caches.put(CacheType.BLUR, blurCache);
    }

    /**
     * Round entries were scaled to the old size, so a change drops them all; setting the same size
     * keeps them.
     */
    public void setRoundSize(int roundSize) {
        if (this.roundSize != roundSize) {
            this.roundSize = roundSize;
            caches.get(CacheType.ROUND).evictAll();
        }
    }

    public Bitmap getThumb(MusicDB music) {
        return getBitmap(music, CacheType.THUMB);
    }

    public Bitmap getRound(MusicDB music) {
        return getBitmap(music, CacheType.ROUND);
    }

    public Bitmap getBlur(MusicDB music) {
        return getBitmap(music, CacheType.BLUR);
    }

    private Bitmap getBitmap(MusicDB music, CacheType type) {
        String id = getCacheKey(music);
        LruCache<String, Bitmap> cache = caches.get(type);
        if (TextUtils.isEmpty(id)) {
            Bitmap bitmap = cache.get(NULL_KEY);
            if (bitmap != null)
                return bitmap;
            bitmap = decodeDefault(type);
            cache.put(NULL_KEY, bitmap);
            return bitmap;
        } else {
            Bitmap bitmap = cache.get(id);
            if (bitmap != null)
                return bitmap;
            bitmap = decodeMusic(music, type);
            if (bitmap != null) {
                cache.put(id, bitmap);
                return bitmap;
            }
            // A null music gives a null key, so this call takes the placeholder branch and returns
            // the default image for the type.
            return getBitmap(null, type);
        }
    }

    /**
     * Type 0 is keyed by album id when it is positive, and type 1 by cover path when it is not
     * empty. A null music or any other case returns null, which leads to the default image. Album
     * ids and paths share one key space.
     */
    private String getCacheKey(MusicDB music) {
        if (music == null)
            return null;
        if (music.getType() == 0 && music.getAlbumId() > 0) {
            return String.valueOf(music.getAlbumId());
        } else if (music.getType() == 1 && !TextUtils.isEmpty(music.getCoverPath())) {
            return music.getCoverPath();
        }
        return null;
    }

    private Bitmap decodeDefault(CacheType type) {
        switch (type) {
            case ROUND:
                Bitmap round = BitmapFactory.decodeResource(context.getResources(), R.mipmap.xmicon);
                return ImageUrlUtils.scaleBitmap(round, roundSize, roundSize);
            case BLUR:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.xmicon);
            default:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.xmicon);
        }
    }

    private Bitmap decodeMusic(MusicDB music, CacheType type) {
        Bitmap cover;
        // Any type other than 0 is read from the cover file path.
        if (music.getType() == 0) {
            cover = loadAlbumArt(music.getAlbumId());
        } else {
            cover = loadCoverFile(music.getCoverPath());
        }

        switch (type) {
            case ROUND:
                // Scales to a roundSize square before rounding, so every round entry has the
                // current edge length.
                return ImageUrlUtils.toRoundBitmap(ImageUrlUtils.scaleBitmap(cover,roundSize, roundSize));
            case BLUR:
                return ImageUrlUtils.blurBitmap(cover);
            default:
                return cover;
        }
    }

    private Bitmap loadAlbumArt(long albumId) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaUtils.getAlbumArtUri(albumId);
        InputStream in;
        try {
            in = cr.openInputStream(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private Bitmap loadCoverFile(String coverPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(coverPath, options);
    }

    private enum CacheType {
        THUMB, ROUND, BLUR
    }

}
