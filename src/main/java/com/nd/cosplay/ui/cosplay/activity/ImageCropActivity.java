/*
 * Makes a square crop of the image named by the PATH_NAME_KEY extra. It first copies that image to
 * a fixed file, cosCrop.jpg, in the app's DIY media folder, shows the copy, and sends it straight
 * to the system crop action. When the crop returns, onActivityResult routes request code 1 to
 * onCropResult. That decodes the file the crop wrote back, saves it again as JPEG and returns its
 * path under "cosplayphotofile" with result code 1104. loadImage sets imageFile, which startCrop
 * and onCropResult both read, so it must run before any result arrives.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;

public class ImageCropActivity extends Activity {

    /**
     * The bitmap last decoded from imageFile; onCropResult recycles the old one before it decodes
     * the cropped file.
     */
    private Bitmap cropBitmap;
    private File imageFile;
    private String cropPath;

    private Intent onTakePhotoResult(int resultCode, Intent data){
        if (resultCode == RESULT_CANCELED)
            Toast.makeText(this, "take photo canceled", Toast.LENGTH_SHORT).show();
        else if (resultCode == RESULT_OK){
            Uri uri = Uri.fromFile(imageFile);
            startCrop(uri);
        }else{
            Toast.makeText(this, "take photo failed", Toast.LENGTH_SHORT).show();
        }
        // Returns the incoming data unchanged, so onActivityResult passes it on as this activity's
        // result.
        return data;
    }

    private void startCrop(Uri uri){

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("noFaceDetection", true);
        // The output goes to the same file as the input, so the crop overwrites the copy at
        // cropPath and leaves the source image untouched.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        // Request code 1 is the code onActivityResult sends to onCropResult.
        startActivityForResult(intent, 1);
    }

    private void loadImage(String uri) {
        imageFile = new File(uri);
        Uri imgUri = Uri.fromFile(imageFile);
        cropBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        ((ImageView)findViewById(R.id.crop_image)).setImageBitmap(cropBitmap);
        startCrop(imgUri);
    }

    private Intent onCropResult(int resultCode, Intent data){
        Intent ret = data;
        if (resultCode == RESULT_CANCELED){
            finish();
        }else if (resultCode == RESULT_OK){
            if (cropBitmap != null)
                cropBitmap.recycle();
            cropBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            String path = saveBitmap(cropBitmap);
            // The launching intent is reused as the result, so the extras it came with, such as
            // PATH_NAME_KEY, go back to the caller together with cosplayphotofile.
            ret = getIntent();
            ret.putExtra("cosplayphotofile", path);
            // Clears the shared flag so the caller treats the 1104 result this produces as a
            // finished crop instead of starting another one.
            ImageFolderGridActivity.pendingCrop = false;

        }else
            finish();
        return ret;
    }

    public String saveBitmap(Bitmap bitmap) {
        boolean bOK = ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG,
                cropPath, false);
        // Returns null when saving fails, and the caller then receives a null path.
        return bOK ? cropPath : null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Intent ret = null;
        if (requestCode == 0)
            ret = onTakePhotoResult(resultCode, data);
        else if(requestCode == 1)
            ret = onCropResult(resultCode, data);

        // Result code 1104 is set for every outcome; ret is null when the request code is neither
        // 0 nor 1.
        setResult(1104, ret);
        finish();
        super.onActivityResult(requestCode, resultCode, ret);

    }

    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        // Requires extras holding PATH_NAME_KEY, otherwise getExtras() or the copy fails.
        String path = getIntent().getExtras().getString("PATH_NAME_KEY");
        String cropDir = AppConfig2.rootPath + "/NDCosplay/DIYCOSPLAYMEDIA";
        cropPath = cropDir +File.separator + "cosCrop.jpg";
        FileUtils.copyFile(path, cropPath);
        loadImage(cropPath);


    }

}
