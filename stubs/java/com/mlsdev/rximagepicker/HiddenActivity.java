/*
 * Stand-in for RxImagePicker's HiddenActivity (com.mlsdev.rximagepicker): an invisible screen that asks the system
 * gallery (ACTION_PICK image/*) or camera (ACTION_IMAGE_CAPTURE into a new MediaStore entry) for an image and hands
 * the Uri it gets back to RxImagePicker.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class HiddenActivity extends Activity {

    static final String IMAGE_SOURCE = "image_source";
    private static final String CAMERA_PICTURE_URI = "camera_picture_uri";

    private Uri cameraPictureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPictureUri = savedInstanceState.getParcelable(CAMERA_PICTURE_URI);
            return;
        }
        Sources source = (Sources) getIntent().getSerializableExtra(IMAGE_SOURCE);
        Intent intent;
        if (source == Sources.CAMERA) {
            cameraPictureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUri);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        }
        startActivityForResult(intent, source.ordinal());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CAMERA_PICTURE_URI, cameraPictureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        if (resultCode == RESULT_OK) {
            uri = requestCode == Sources.CAMERA.ordinal() ? cameraPictureUri : data.getData();
        }
        RxImagePicker.with(this).onImagePicked(uri);
        finish();
    }
}
