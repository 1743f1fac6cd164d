/* Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib, not served on
 * Maven Central): the option chain ending in forResult. Only the selection mode, the maximum
 * count and the preselected media change what happens; the other options configure the library's
 * own gallery, which the system picker replaces. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    /** Images already picked; in MULTIPLE mode they come back in front of the new picks. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /** Opens the system image picker; its answer arrives in onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        PictureSelector.rememberRequest(activity.getApplicationContext(),
                multiple ? new ArrayList<>(selectionMedia) : new ArrayList<LocalMedia>(), multiple ? maxSelectNum : 1);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows medias[position] in the system image viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            // No viewer installed, or file uris may not leave the app: nothing to show.
        }
    }
}
