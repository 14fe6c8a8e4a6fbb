/*
 * Shows a form for reporting an error in an exam question, with a description and up to four
 * photos, and sends it through ErrorCorrectionPresenter. The question id is read from the
 * launching Intent, falling back to 0. Photos are added through a permission-gated picker and
 * shown in a sortable grid; the preview screen's result replaces the grid's list. On submit with
 * photos and a description, every photo is compressed with Luban into the shared files list, which
 * is uploaded once its size matches the grid, and the returned image values are joined and sent
 * with the description. Otherwise the description is sent with no images.
 */
package com.talrivel.saidi.exam.acticity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.ImgEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.exam.contract.ErrorCorrectionContract;
import com.talrivel.saidi.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.KeyBoardUtils;
import com.talrivel.saidi.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the contract's view, the grid's delegate and the EasyPermissions callback target, so all
 * three call back into this one instance.
 */
public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {


    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private final static int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private final static int REQUEST_CODE_PHOTO_PREVIEW = 2;
    @BindView(R.id.error_correction_describe)
    EditText errorCorrectionDescribe;
    @BindView(R.id.error_correction_imgSet)
    BGASortableNinePhotoLayout errorCorrectionImgSet;
    private ErrorCorrectionPresenter errorCorrectionPresenter;
    /**
     * Set only when a submit with photos starts and cleared in applyResult; onSuccess uploads only
     * while it is true.
     */
    private boolean isClickPhoto;
    private int questionId;
    /**
     * Compressed images waiting for upload. It is recreated each time the picker returns photos
     * and each time a submission compresses them.
     */
    private ArrayList<File> files;
    @BindView(R.id.error_correction_userNum)
    EditText errorCorrectionUserNum;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_correction_stateView);
    }

    /**
     * Builds a new presenter on each call and stores it in the field that initView and the submit
     * paths use, so that field is null until this has run.
     */
    @Override
    public ErrorCorrectionPresenter getPresenter() {
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }

    @Override
    protected void initView() {
        errorCorrectionPresenter.attachView(this, this);
        // choicePhotoWrapper lets the picker add only what is left of this limit.
        errorCorrectionImgSet.setMaxItemCount(4);
        //是否可编辑
        errorCorrectionImgSet.setEditable(true);
        //是否显示添加图片的加号
        errorCorrectionImgSet.setPlusEnable(true);
        //是否可以拖拽排序
        errorCorrectionImgSet.setSortable(true);
        errorCorrectionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);
    }

    /**
     * Runs after a successful submission: it clears the upload flag and the compressed files, then
     * closes the screen.
     */
    @Override
    public void applyResult() {
        showShortToast("成功提交");
        KeyBoardUtils.closeSoftInputKeyboard(ErrorCorrectionActivity.this);
        isClickPhoto = false;
        if(files != null)
            files.clear();
        finish();
    }

    /**
     * Runs when the grid's plus item is tapped, and again when EasyPermissions reports that the
     * request with this code was granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both storage write and camera access are required; if either is missing, the rationale
        // is shown and the permissions are requested instead of opening the picker.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
            // With the limit of 4 and 1 photo already in the grid, the picker allows 3 more.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(ErrorCorrectionActivity.this, takePhotoDir, errorCorrectionImgSet.getMaxItemCount() - errorCorrectionImgSet.getData().size(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(ErrorCorrectionActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result resets files and appends the chosen paths to the grid; a cancelled pick
        // leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedImages(data);
            errorCorrectionImgSet.addMoreData(photos);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // setData replaces the grid's whole list, so the grid shows exactly the list the
            // preview returns.
            errorCorrectionImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }


    /**
     * 使用 Luban 压缩图片，全部压缩完成后上传
     */
    private void compressWithLs(List<String> photo) {
        // ignoreBy(100) leaves images under 100 KB uncompressed; the compressed files are written
        // to the directory from getPath.
        Luban.with(this)
                .load(photo)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // Upload waits for the count to reach the grid's size. With 3 photos, the
                        // first two callbacks only collect files and the third sends all three.
                        if (files.size() == errorCorrectionImgSet.getData().size()) {
                            if (isClickPhoto)
                                errorCorrectionPresenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image is not added to files, so the count never reaches the
                        // grid's size and no upload starts for that submission.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();

    }

    /**
     * 压缩图片存放路径
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        // mkdirs returns false both when the directory already exists and when it cannot be made;
        // the path is returned either way.
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.put_question_back, R.id.put_error_question_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:
                finish();
                break;
                /**
                 * 调用错题纠错接口做判断 是否需要上传图片
                 */
            case R.id.put_error_question_btn:
                ArrayList<String> data = errorCorrectionImgSet.getData();
                // Photos go up only when a description is also present. With photos but an empty
                // description, the else branch sends an empty description and no images.
                if (data.size() > 0 && !TextUtils.isEmpty(errorCorrectionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    // A fresh list keeps files from an earlier attempt out of the size check in
                    // onSuccess.
                    files = new ArrayList<>();
                    compressWithLs(data);
                } else {
                    // Passes null where updateImg would pass the joined image string.
                    errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), null);
                }

                break;
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了获取图片需要的相关权限!");
        }
    }

    @Override
    public void updateImg(ImgEntity publicEntity) {
        StringBuilder stringBuilder = new StringBuilder(new String());
        Set<Map.Entry<String, String>> entrySet = publicEntity.getEntity().entrySet();
        for (Map.Entry<String, String> entry : entrySet) {

            Log.i("wtf","题目纠错图片上传成功：Key = "+entry.getKey()+", Value = "+entry.getValue());
            // The values are joined with commas in the map's iteration order. For example, "1"→a
            // followed by "2"→b gives "a,b".
            if (stringBuilder.length() > 0)
                stringBuilder.append(",");
            stringBuilder.append(entry.getValue());
        }
        errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), stringBuilder.toString());
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        errorCorrectionImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo with the grid's list as both the full and the
        // selected set; its result comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, errorCorrectionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void reloadActivity() {

    }
}
