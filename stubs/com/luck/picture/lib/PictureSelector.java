/* Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib, not served on Maven
 * Central). There is no in-app gallery: forResult opens the system picker (ACTION_GET_CONTENT,
 * image/*) for the caller's request code, obtainMultipleResult turns the uris it returns into
 * LocalMedia with local file paths, and openExternalPreview shows one image through ACTION_VIEW. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /**
     * Set by the last forResult. The real picker returns the images given to selectionMedia
     * (MULTIPLE mode) again together with the new picks; the system picker only returns the new
     * ones, so obtainMultipleResult puts them back in front. The context copies picked content
     * uris into the cache directory, because the callers decode getPath() as a file.
     */
    private static List<LocalMedia> sPreselected = new ArrayList<>();
    private static int sMaxSelectNum = Integer.MAX_VALUE;
    private static Context sContext;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /** mimeType: PictureMimeType.ofImage(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** For openExternalPreview; the style itself is not used by the system viewer. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this).theme(themeStyleId);
    }

    static void rememberRequest(Context context, List<LocalMedia> preselected, int maxSelectNum) {
        sContext = context;
        sPreselected = preselected;
        sMaxSelectNum = maxSelectNum;
    }

    /**
     * The images of a picker result: the ClipData uris (several picked) or getData() (one
     * picked), after the images passed to selectionMedia in MULTIPLE mode, at most maxSelectNum.
     * path is the file of a file uri, a cache copy of a content uri, or else the uri string;
     * compressPath and cutPath equal path; width and height are read from the file.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(sPreselected);
        int max = sMaxSelectNum;
        Context context = sContext;
        rememberRequest(null, new ArrayList<LocalMedia>(), Integer.MAX_VALUE);
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            LocalMedia media = toMedia(context, uri);
            boolean known = false;
            for (LocalMedia m : result) {
                if (media.getPath().equals(m.getPath())) {
                    known = true;
                }
            }
            if (!known && result.size() < max) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri) {
        String path = null;
        if (uri.getScheme() == null) {
            path = uri.getPath();
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (context != null) {
            path = copyToCache(context, uri);
        }
        if (path == null) {
            path = uri.toString();
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        media.setCutPath(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        media.setWidth(Math.max(options.outWidth, 0));
        media.setHeight(Math.max(options.outHeight, 0));
        return media;
    }

    /** Copies the uri's content to the cache directory (same uri, same file); null on failure. */
    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment().replaceAll("[^\\w.-]", "_");
        File file = new File(dir, Integer.toHexString(uri.toString().hashCode()) + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
