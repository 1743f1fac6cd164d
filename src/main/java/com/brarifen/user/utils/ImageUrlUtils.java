/*
 * Three groups of static helpers. The first appends an image-resize query to a remote address. The
 * second turns a local image file into a downscaled JPEG encoded as Base64 for upload. The third
 * transforms a Bitmap by fixed-size scaling, circular cropping or box blurring. Each alias
 * forwards its arguments unchanged to the buildImageUrl overload with the same parameter list.
 */
package com.brarifen.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片地址与图片处理。
 * <p>
 * 地址：buildImageUrl(url, size) 及其各个别名（getThumbnailUrl、resizeUrl、getImageUrl、imageUrl、getUrl、
 * getResizedUrl、getFullUrl、resize、buildUrl、toImageUrl）结果相同：空地址得 ""；size ≤ 0 原样返回；
 * size > 0 时附加缩放参数 RESIZE_PARAM + size（宽度，像素）。
 * <p>
 * 上传：buildImageUrl(path, width, height) / toImageUrl(path, width, height) 把本地图片文件读成 JPEG，
 * 长边超过 width、height 中较大者时按比例缩小，返回 Base64 文本（不换行，不含 "data:" 前缀，可用逗号拼接多张）。
 */
public class ImageUrlUtils {

    /** 缩放参数（阿里云 OSS 样式） */
    private static final String RESIZE_PARAM = "x-oss-process=image/resize,w_";
    /**
     * JPEG quality from 0 to 100 passed to compress; lower values give smaller, lossier uploads.
     */
    private static final int UPLOAD_QUALITY = 80;

    private ImageUrlUtils() {
    }

    // ---------------------------------------------------------------- 图片地址

    public static String buildImageUrl(String url, int size) {
        // A null or empty URL yields an empty string rather than null, so callers can use the
        // result directly.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (size <= 0) {
            return url;
        }
        // The separator depends on whether a query already exists: "a.jpg" with 200 becomes
        // "a.jpg?x-oss-process=image/resize,w_200", while "a.jpg?v=1" gets "&" instead.
        return url + (url.contains("?") ? "&" : "?") + RESIZE_PARAM + size;
    }

    public static String getThumbnailUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String resizeUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String getImageUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String imageUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String getUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String getResizedUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String getFullUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String resize(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String buildUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    public static String toImageUrl(String url, int size) {
        return buildImageUrl(url, size);
    }

    // ---------------------------------------------------------------- 上传用的图片内容

    public static String buildImageUrl(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // decodeFile returns null for a missing or undecodable file, which yields an empty string
        // just like an empty path.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        // Only the longer side is compared against the larger bound, so the image keeps its aspect
        // ratio and is never enlarged. A bound of 0 or less skips scaling.
        int maxSide = Math.max(width, height);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 0 && side > maxSide) {
            // Example: a 4000×3000 photo with bounds 1080×1920 gives maxSide 1920, ratio 0.48 and
            // a 1920×1440 result. Math.max(1, ...) keeps a very thin image from rounding a side
            // down to 0.
            float ratio = (float) maxSide / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is always re-encoded as JPEG, which has no alpha channel, so transparency in
        // the source is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String toImageUrl(String path, int width, int height) {
        return buildImageUrl(path, width, height);
    }

    // ---------------------------------------------------------------- 位图处理

    /**
     * 缩放到指定宽高；bitmap 为 null 时返回 null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Sizes below 1 are raised to 1 because createScaledBitmap rejects non-positive sizes. The
        // aspect ratio is not preserved.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * 裁成圆形（以短边为直径，居中）；bitmap 为 null 时返回 null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The square output takes the shorter side; for example, 300×200 gives 200×200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the centred square lines up with the output. For 300×200 the
        // translate is (-50, 0), dropping 50 px from each side.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Pixels outside the circle are never drawn and stay transparent in the ARGB_8888 output.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * 模糊：先缩小到 1/BLUR_SCALE 再做盒式模糊，返回缩小后的图；bitmap 为 null 时返回 null
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Downscaling by 8 first makes the 9×9 averaging window cover a wide area of the original
        // and keeps the loops cheap; 1080×1920 becomes 135×240.
        final int scale = 8;
        final int radius = 4;
        int w = Math.max(1, bitmap.getWidth() / scale);
        int h = Math.max(1, bitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] result = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window holds at most (2×radius+1)² = 81 pixels. Near the edges, out-of-range
                // neighbours are skipped and count shrinks, so border pixels average fewer
                // neighbours instead of treating the outside as black.
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        int p = pixels[yy * w + xx];
                        // An unsigned shift for alpha makes an opaque pixel contribute 255 rather
                        // than a negative value.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                }
                // count is at least 1 because the centre pixel always lies inside the image. The
                // sums cannot overflow, since 81 × 255 is far below the int range.
                result[y * w + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(result, 0, w, 0, 0, w, h);
        return blurred;
    }
}
