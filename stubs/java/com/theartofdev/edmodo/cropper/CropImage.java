/*
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): starts CropImageActivity for a
 * source Uri with request code 203; the screen returns an ActivityResult holding the cropped image's Uri (result
 * RESULT_OK), or result code 204 when it could not crop.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_TITLE = "CROP_IMAGE_EXTRA_TITLE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop screen returned, or null when it returned none (e.g. cancelled). */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {

        private final Uri source;
        private CharSequence activityTitle;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            this.activityTitle = activityTitle;
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class)
                    .putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
                    .putExtra(CROP_IMAGE_EXTRA_TITLE, activityTitle), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Holds only the output Uri. The library's result also carries the original Uri, the error and
     * the crop rectangle, which this stub drops.
     */
    public static class ActivityResult implements Parcelable {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image, or null when cropping failed. */
        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
