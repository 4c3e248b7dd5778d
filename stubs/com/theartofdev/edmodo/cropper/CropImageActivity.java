// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity of Android-Image-Cropper (not served).
// Shows nothing: returns the image it was given, uncropped, as RESULT_OK (see CropImage).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.setData(getIntent().getData());
        setResult(getIntent().getData() != null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
