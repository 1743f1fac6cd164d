/*
 * Shows and edits the signed-in user's profile: nickname, a user code and avatar. The fields are
 * first filled from the local DBManager record, then from the presenter's server response on every
 * resume. Tapping the avatar row asks for storage permission and opens a single-image picker. On
 * return, the image is decoded to 300x300, JPEG-compressed and hex-encoded, and the string goes to
 * the presenter for upload. The presenter answers through showUserSetInfo, showResult or
 * hideLoading, which update the audit labels, the nickname text and the avatar. A crop branch and
 * two pick request codes send other pickers' results through UCrop before the same upload.
 */
package com.brarifen.user.activity.setup;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brarifen.user.R;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserSetInfoBean;
import com.brarifen.user.contract.UserSetInfoContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.UserSetInfoPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.LogUtils;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class XMUserInfoActivity extends BaseMvpActivity<UserSetInfoPresenter> implements UserSetInfoContract.View2 {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.tv_maintitle_name)
    TextView tvMaintitleName;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.ve_maintitle_line)
    View veMaintitleLine;
    @BindView(R.id.name_s)
    TextView nameS;
    @BindView(R.id.new_name)
    TextView newName;
    @BindView(R.id.set_nickname)
    RelativeLayout setNickname;
    @BindView(R.id.name_s6)
    TextView nameS6;
    @BindView(R.id.signature_s)
    TextView signatureS;
    @BindView(R.id.the_signature)
    RelativeLayout theSignature;
    @BindView(R.id.head_portrait_image)
    RoundedImageView headPortraitImage;
    @BindView(R.id.tv_mine_isimage)
    TextView tvMineIsimage;
    @BindView(R.id.set_image)
    RelativeLayout setImage;
    @BindView(R.id.activity_personal_)
    LinearLayout activityPersonal;

    /**
     * Request code under which UCrop returns its output; both pick branches start the cropper with
     * it, and the crop branch uploads what it yields.
     */
    public static final int REQUEST_CROP = 501;

    /**
     * Latest PictureSelector result; only its first entry is ever read.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Subscription from the permission request, kept so onDestroy can dispose it if it is still
     * live.
     */
    private Disposable disposable;

    private static final int REQUEST_PICK_ONE = 401;
    private static final int REQUEST_PICK_MANY = 402;
    /**
     * Compressed local file of the last picked image, stored before upload so showResult can
     * display it once the server accepts the new avatar.
     */
    private String compressPath;
    private Dialog loadingDialog;
    /**
     * Nickname from the latest server response, passed to the nickname screen; null until
     * showUserSetInfo first runs.
     */
    private String nickname ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mineinfo;
    }

    @Override
    protected void initData() {
        setMainTitle("个人信息");
        // The cached local profile fills the fields at once; empty or null values become "" so the
        // views never receive null, and onResume's server data later replaces the nickname.
        newName.setText(TextUtils.isEmpty(DBManager.getPerson().getNickname())? "":DBManager.getPerson().getNickname());
        signatureS.setText(TextUtils.isEmpty(DBManager.getPerson().getUsercode())? "":DBManager.getPerson().getUsercode());

        setNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XMUserInfoActivity.this, XMNickNameActivity.class);
                // The extra is added only once a non-empty server nickname is known.
                if (!TextUtils.isEmpty(nickname)){
                    intent.putExtra("nickname",nickname);
                }
                XMUserInfoActivity.this.startActivity(intent);
            }
        });

        setImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after WRITE_EXTERNAL_STORAGE is granted; on denial the
                // helper's dialog is shown instead.
                disposable = PermissionHelper.getInstance().fromActivity(XMUserInfoActivity.this).withPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).requestPermissions(false, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openGalleryPicker();
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.getInstance().showDialog(false);
                    }
                });
            }

        });
    }


    private static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }

    /**
     * Adapts the image selector library's ImageLoader callback to Glide through loadImage.
     */
    private ImageLoader imageLoader = (context, path, imageView) -> loadImage(context, path, imageView);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, or results without data, fall through with no action.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first item is read; openGalleryPicker limits the selection to
                    // exactly one image.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    compressPath = selectedMedia.get(0).getCompressPath();
                    // Decodes from the original path, not the compressed one, and sizes it to
                    // 300x300 before encoding; a null bitmap from an unreadable file skips the
                    // upload.
                    Bitmap bitmap = decodeSampledBitmap(selectedMedia.get(0).getPath(), 300, 300);
                    if (bitmap != null) {
                        String base64ToString = bitmapToBase64(bitmap);
                        presenter.requestUserSetInfo(base64ToString);
                    }
                    break;
                case REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // Any failure reading the cropped image is caught and ignored, so no
                        // upload is sent.
                        Bitmap bitmap1 = android.provider.MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        String base64String = bitmapToBase64(bitmap1);
                        presenter.requestUserSetInfo(base64String);
                    } catch (Exception e) {
                    }
                    break;
                case REQUEST_PICK_ONE:
                    String originPath = data.getStringExtra("result");
                    if (originPath != null) {
                        // Each crop target gets a timestamp name under a crop folder on external
                        // storage; the folder is created on first use.
                        File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        Uri desUri = Uri.fromFile(file);
                        // Square crop capped at 500x500, with the bottom controls hidden; UCrop
                        // reports back to this method under REQUEST_CROP.
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(originPath)), desUri)
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(500, 500);
                        UCrop.Options options = new UCrop.Options();
                        options.setHideBottomControls(true);
                        uCrop.withOptions(options);
                        uCrop.start(XMUserInfoActivity.this, REQUEST_CROP);
                    }
                    break;
                case REQUEST_PICK_MANY:

                    // Starts one crop per non-null path, each with the same settings as the
                    // single-pick branch.
                    for (String imgPath : data.getStringArrayListExtra("result")) {
                        if (imgPath != null) {
                            File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            Uri desUri = Uri.fromFile(file);
                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(imgPath)), desUri)
                                    .withAspectRatio(1, 1)
                                    .withMaxResultSize(500, 500);
                            UCrop.Options options = new UCrop.Options();
                            options.setHideBottomControls(true);
                            uCrop.withOptions(options);
                            uCrop.start(XMUserInfoActivity.this, REQUEST_CROP);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 根据图片路径按预期宽高计算采样率解码，再缩放到预期宽高
     *
     * @param filePath  图片路径
     * @param reqWidth  图片预期的宽度
     * @param reqHeight 图片预期的高度
     * @return
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(filePath, options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        float widthRatio = 0.0f;
        float heightRatio;
        // An image already within both bounds keeps both ratios at 0, giving inSampleSize 0, which
        // BitmapFactory treats as 1 (no subsampling).
        if (width <= reqWidth && height <= reqHeight) {
            heightRatio = 0.0f;
        } else {
            widthRatio = (float) width / reqWidth;
            heightRatio = (float) height / reqHeight;
        }
        options.inJustDecodeBounds = false;
        // The larger ratio wins and is truncated: 1200x900 against 300x300 gives 4.0 and 3.0, so
        // inSampleSize 4 decodes about 300x225; 200x600 gives 0.67 and 2.0, so 2.
        options.inSampleSize = (int) Math.max(widthRatio, heightRatio);
        Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
        // If the file cannot be decoded, this decode returns null and the caller gets null.
        if (decoded == null) {
            return null;
        }
        // The final scale always yields exactly reqWidth by reqHeight, stretching the image when
        // the decoded aspect ratio differs.
        return Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, true);
    }

    /**
     * bitmap压缩为JPEG后转为十六进制字符串
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 40 keeps the upload small; the returned text comes from bytesToHexString,
        // so its length is twice the JPEG byte count.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return bytesToHexString(baos.toByteArray());
    }

    /****
     * byte数组转十六进制字符串
     * @param bArray 二进制流
     * @return String 十六进制字符串
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF maps signed bytes to 0..255: byte -5 gives 251, "fb"; byte 10
            // gives "a", which is padded below to "0a".
            String sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() == 1) {
                sb.append("0").append(sTemp);
            } else {
                sb.append(sTemp);
            }
        }
        String aa = sb.toString().toUpperCase();
        // Returns lowercase digits; an empty array yields an empty string.
        return sb.toString();
    }

    @Override
    public void showResult(StringBean info) {
        LogUtils.logInfo("changeImageScuess", compressPath);
        //更新头像
        Glide.with(this).load(compressPath).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into(headPortraitImage);
        ToastHelper.showToast("上传成功");

    }

    @Override
    public void hideLoading() {
        // Failure callback from the presenter; the only action is a failure toast.
        ToastHelper.showToast("失败");

    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Replaces whatever the base class created with the presenter that reports back to this
        // view.
        presenter = new UserSetInfoPresenter(this, this);
    }

    @Override
    public void showUserSetInfo(UserSetInfoBean info) {
        // Avatar audit status 0 means a review is pending and shows the under-review label; any
        // other value hides it.
        if (info.getResult().getAvatarAuditStatus() == 0) {
            tvMineIsimage.setText("审核中");
            tvMineIsimage.setVisibility(View.VISIBLE);
        } else {
            tvMineIsimage.setVisibility(View.GONE);

        }
        nickname = info.getResult().getNickname();
        // While the nickname is under review, the pending label in a highlight color replaces the
        // name, but the new nickname is still kept for the edit screen.
        if (info.getResult().getNicknameAuditStatus()==0){
            newName.setText("审核中");
            newName.setTextColor(getResources().getColor(R.color.msgaud_order_working));

        }else {
            newName.setText(info.getResult().getNickname());
            newName.setTextColor(getResources().getColor(R.color.main_text));
        }

        // An empty server avatar falls back to the cached one; if both are empty, the image keeps
        // what it already shows. Both URLs pass through getResizedUrl with 300.
        if (TextUtils.isEmpty(info.getResult().getAvatar())){
            if (!TextUtils.isEmpty(DBManager.getPerson().getAvatar())) {
                Glide.with(this).load(ImageUrlUtils.getResizedUrl(DBManager.getPerson().getAvatar(),300)).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into(headPortraitImage);
            }
        }else {
            Glide.with(this).load(ImageUrlUtils.getResizedUrl(info.getResult().getAvatar(),300)).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().into(headPortraitImage);

        }
    }

    private void openGalleryPicker() {

        // Exactly one image, camera allowed, compression on; the result arrives in
        // onActivityResult under CHOOSE_REQUEST with both the original and compressed paths.
        PictureSelector.create(XMUserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a still-pending permission request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Frees the shared PermissionHelper tied to this activity.
        PermissionHelper.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from the nickname screen shows the latest audit
        // state.
        presenter.requestSetInfoInit();
    }
}
