/*
 * Builds a content URI for an album's cover image by appending the album id to the media-store
 * album-art base URI; id 12 gives .../albumart/12.
 */
package com.brarifen.user.utils;

import android.content.ContentUris;
import android.net.Uri;

/**
 * 媒体库
 */
public class MediaUtils {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private MediaUtils() {
    }

    /**
     * 专辑封面的 content uri
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }
}
