/*
 * Shows the signed-in user's profile and lets them replace the avatar. initData fills the nickname
 * and user code from the local DBManager record and wires the nickname and avatar rows. The avatar
 * row asks for storage permission before opening a single-image picker. Picker and crop results
 * come back through onActivityResult, where the image is cropped or rescaled, JPEG-encoded at
 * quality 60, written as a hex string and handed to the presenter's requestUserSetInfo. The
 * presenter callbacks showResult, hideLoading and showUserSetInfo then update the avatar, toasts
 * and review labels, and onResume asks for that profile state again each time.
 */
package com.brarifen.user.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.brarifen.user.activity.setup.XMNickNameActivity;
import com.brarifen.user.base.BaseMvpActivity;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserSetInfoBean;
import com.brarifen.user.contract.UserSetInfoContract;
import com.brarifen.user.dbmodel.DBManager;
import com.brarifen.user.presenter.UserSetInfoPresenter;
import com.brarifen.user.utils.ImageUrlUtils;
import com.brarifen.user.utils.PermissionHelper;
import com.brarifen.user.utils.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class XMUserDetailActivity extends BaseMvpActivity<UserSetInfoPresenter> implements UserSetInfoContract.View2 {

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
    @BindView(R.id.head_portrait_image)
    RoundedImageView headPortraitImage;
    @BindView(R.id.set_image)
    RelativeLayout setImage;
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
    @BindView(R.id.activity_personal_)
    LinearLayout activityPersonal;

    @BindView(R.id.tv_mine_isimage)
    TextView tvMineIsimage;
    /**
     * Request code for the UCrop screen; both picker cases in onActivityResult start the crop with
     * it, so every crop result lands in the REQUEST_CROP case.
     */
    public static final int REQUEST_CROP = 501;
    /**
     * Request codes for pickers that return a path or a list of paths in the "result" extra; this
     * class handles their results but never starts them itself.
     */
    private static final int REQUEST_SINGLE_IMAGE = 401;
    private static final int REQUEST_MULTI_IMAGE = 402;
    private Dialog dialog3;
    /**
     * Handle of the permission request started by the avatar row, kept so onDestroy can dispose it
     * if it is still live.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mineinfo;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        presenter = new UserSetInfoPresenter(this,this);

    }

    @Override
    protected void initData() {
        setMainTitle("个人信息");
        // The ternaries turn a null stored value into "", so setText never gets null; the second
        // row shows the stored user code.
        newName.setText(TextUtils.isEmpty(DBManager.getPerson().getNickname()) ? "" : DBManager.getPerson().getNickname());//昵称
        signatureS.setText(TextUtils.isEmpty(DBManager.getPerson().getUsercode()) ? "" : DBManager.getPerson().getUsercode());

        setNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(XMUserDetailActivity.this, XMNickNameActivity.class));
            }
        });
        setImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disposable = PermissionHelper.getInstance()
                        .fromActivity(XMUserDetailActivity.this)
                        .withPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .requestPermissions(false, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                openGallery3();
                            }

                            @Override
                            public void onDenied() {
                                // On denial only the helper's dialog is shown and the picker is
                                // not opened.
                                PermissionHelper.getInstance().showDialog(false);
                            }
                        });
            }
        });
        // Logs an analytics event each time the screen is set up.
        MobclickAgent.onEvent(context,"XMUserDetailActivity");
    }

    /**
     * Replaced by the picker's result list whenever code 188 returns; only its first entry is
     * read.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SINGLE_IMAGE:
                    String mImagePath1 = data.getStringExtra("result");
                    if(mImagePath1!=null){
                        // Crop output goes to a crop folder under external storage, named by the
                        // current time in milliseconds; the folder is created on first use.
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                        if (!tempFile.getParentFile().exists()) {
                            tempFile.getParentFile().mkdirs();
                        }
                        Uri fileUri = Uri.fromFile(tempFile);
                        // The crop is held to a square ratio and at most 500 by 500 pixels, with
                        // bottom controls hidden; its result returns as REQUEST_CROP.
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(mImagePath1)), fileUri).withAspectRatio(1, 1).withMaxResultSize(500, 500);
                        UCrop.Options options = new UCrop.Options();
                        options.setHideBottomControls(true);
                        uCrop.withOptions(options);
                        uCrop.start(this, REQUEST_CROP);
                    }
                    break;
                case REQUEST_MULTI_IMAGE:
                    List<String> mImagePath2 = data.getStringArrayListExtra("result");
                    // Starts one crop screen per non-null path; each crop returns on its own
                    // through REQUEST_CROP and so is uploaded on its own.
                    for (String imagePath : mImagePath2) {
                        if(imagePath!=null){
                            File tempFile = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                            if (!tempFile.getParentFile().exists()) {
                                tempFile.getParentFile().mkdirs();
                            }
                            Uri fileUri = Uri.fromFile(tempFile);
                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(imagePath)), fileUri).withAspectRatio(1, 1).withMaxResultSize(500, 500);
                            UCrop.Options options = new UCrop.Options();
                            options.setHideBottomControls(true);
                            uCrop.withOptions(options);
                            uCrop.start(this, REQUEST_CROP);
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // If reading the cropped image fails, nothing is uploaded.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        // The cropped file is decoded from its output Uri and hex-encoded; an
                        // empty string, as from a null bitmap, skips the upload.
                        Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        String bitmap = bitmapToHexString(bitmapImage);

                        if (!TextUtils.isEmpty(bitmap)) {
                            presenter.requestUserSetInfo(bitmap);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 188:

                    // Code 188 is the one openGallery3 passes to forResult.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // compressPath is kept so showResult can display the picked image after the
                    // upload reports back; the upload itself decodes the original path.
                    compressPath = selectedMedia.get(0).getCompressPath();
                    // The image's own width and height are passed, so when they match the file's
                    // bounds decodeScaledBitmap keeps the full size and only the JPEG quality
                    // shrinks the upload.
                    String bitmap = bitmapToHexString(decodeScaledBitmap(selectedMedia.get(0).getPath(),
                            selectedMedia.get(0).getWidth(),
                            selectedMedia.get(0).getHeight()));
                    if (!TextUtils.isEmpty(bitmap)) {
                        presenter.requestUserSetInfo(bitmap);
                    }
                    break;
            }
        }
    }

    private String compressPath;

    /**
     * Decodes the file at path into a bitmap stretched to exactly width by height, or null if it
     * cannot be decoded. A bounds-only pass reads the size first; if it exceeds the target,
     * inSampleSize is the larger ratio truncated, so 4000x3000 into 1000x1000 gives ratios 4 and
     * 3, sample size 4, a decode of about 1000x750, then a stretch to 1000x1000.
     */
    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > width || options.outHeight > height) {
            float widthF = (float) options.outWidth / width;
            float heightF = (float) options.outHeight / height;
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) Math.max(widthF, heightF);
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded == null) {
                return null;
            }
            Bitmap bmp = Bitmap.createScaledBitmap(decoded, width, height, true);
            return bmp;
        } else {
            options.inJustDecodeBounds = false;
            // BitmapFactory treats a sample size of 0 like 1, so the file decodes at full size
            // before the exact rescale.
            options.inSampleSize = 0;
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded == null) {
                return null;
            }
            Bitmap bmp = Bitmap.createScaledBitmap(decoded, width, height, true);
            return bmp;
        }
    }

    /**
     * A null image gives "". Encodes at JPEG quality 60 and returns "" if the stream throws. A 10
     * KB JPEG becomes 20,480 characters.
     */
    public static String bitmapToHexString(Bitmap image) {
        String result = "";
        if (image == null) {
            return result;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            byte[] bytes = out.toByteArray();
            result = bytesToHex(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes each byte as two hex digits: a negative byte is shifted into 0 to 255 and values
     * below 16 get a leading zero, so 5 becomes 05 and -128 becomes 80, and the output is always
     * twice the byte count.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }

            if (digital < 16) {
                md5str.append("0");
            }

            md5str.append(Integer.toHexString(digital));
        }

        md5str.toString().toUpperCase();
        return md5str.toString();
    }

    @Override
    public void showResult(StringBean result) {

        Glide.with(this).load(compressPath).placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().
                into(headPortraitImage);
        ToastHelper.showToast("上传成功");
    }

    @Override
    public void hideLoading() {
        ToastHelper.showToast("失败");
    }

    @Override
    public void showUserSetInfo(UserSetInfoBean bean) {
        if(bean.getResult().getAvatarAuditStatus() == 0){
            tvMineIsimage.setText("审核中");
            tvMineIsimage.setVisibility(View.VISIBLE);
        }else {
            tvMineIsimage.setVisibility(View.GONE);
        }
        if(bean.getResult().getNicknameAuditStatus() == 0){
            newName.setText("审核中");
            newName.setTextColor(getResources().getColor(R.color.msgaud_order_working));
        }else {
            newName.setText(bean.getResult().getNickname());
            newName.setTextColor(getResources().getColor(R.color.main_text));
        }
        // The server avatar comes first and the locally stored one is the fallback; if both are
        // empty the image view keeps what it had. Both go through getThumbnailUrl with 300.
        if (TextUtils.isEmpty(bean.getResult().getAvatar())) {
            if (!TextUtils.isEmpty(DBManager.getPerson().getAvatar())) {
                Glide.with(this).load(ImageUrlUtils.getThumbnailUrl(DBManager.getPerson().getAvatar(), 300))
                        .placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().
                        into(headPortraitImage);
            }
        } else {
            Glide.with(this).load(ImageUrlUtils.getThumbnailUrl(bean.getResult().getAvatar(), 300))
                    .placeholder(R.mipmap.login_headportrai).circleCrop().dontAnimate().
                    into(headPortraitImage);
        }

    }

    /**
     * Opens the image picker for exactly one image, with camera, preview and compression turned
     * on; the choice arrives in onActivityResult as code 188.
     */
    private void openGallery3() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .isGif(false)// 是否显示gif图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        PermissionHelper.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the nickname screen, so the review
        // labels and avatar are fetched again.
        presenter.requestSetInfoInit();
        // Opens the analytics page span that onPause closes.
        MobclickAgent.onPageStart("XMUserDetailActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XMUserDetailActivity");
    }
}
