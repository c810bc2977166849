/*
 * Full-screen image viewer. It is opened with either a local Uri or a remote URL stored in the
 * intent extras, and the Uri is used when both are set. The window is marked secure. Picasso loads
 * the image, scaled to fit, and a PhotoViewAttacher then adds zoom to the image view. Toolbar
 * navigation finishes the screen.
 */
package net.pelraria.datetalk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import net.pelraria.common.lifecycle.BaseActivity;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.databinding.PhotoActivityBinding;
import net.pelraria.datetalk.util.ToastHelper;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoActivity extends BaseActivity {

  private PhotoViewAttacher photoViewAttacher;

  private PhotoActivityBinding binding;


  public static Intent createIntent(Context context, Uri uri) {
    // The Uri is stored as a string and parsed back in loadImage; uri must not be null, because
    // toString is called on it.
    return new Intent(context, PhotoActivity.class).putExtra("image_uri", uri.toString());
  }


  public static Intent createIntent(Context context, String imageUrl) {
    return new Intent(context, PhotoActivity.class).putExtra("image_url", imageUrl);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.photo_activity);

    // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    binding.toolbar.setNavigationOnClickListener(PhotoActivityClickListener.create(this));

    loadImage();
  }


  void onNavigationClick(View view) {
    finish();
  }


  private void loadImage() {
    Intent intent = getIntent();

    // Without extras, nothing is loaded and photoViewAttacher stays null.
    if (intent == null || intent.getExtras() == null) return;

    if (!TextUtils.isEmpty(intent.getExtras().getString("image_uri"))) {
      Uri uri = Uri.parse(intent.getExtras().getString("image_uri"));

      // Load failures come back through the callback's onError(), which shows a toast; exceptions thrown
      // while building the request are dropped silently.
      try {
        // fit() waits until the view has a size before resizing, and centerInside keeps the whole
        // image visible within it.
        Picasso.with(this)
            .load(uri)
            .fit()
            .centerInside()
            .into(
                binding.fullImage,
                new Callback() {
                  @Override public void onSuccess() {
                  }


                  @Override public void onError() {
                    ToastHelper.show(R.string.fail_get_image);
                  }
                }
            );
      } catch (Exception ignored) {}
    } else if (!TextUtils.isEmpty(intent.getExtras().getString("image_url"))) {
      try {
        // Same request as the Uri branch, taking the URL string directly.
        Picasso.with(this)
            .load(intent.getExtras().getString("image_url"))
            .fit()
            .centerInside()
            .into(
                binding.fullImage,
                new Callback() {
                  @Override public void onSuccess() {
                  }


                  @Override public void onError() {
                    ToastHelper.show(R.string.fail_get_image);
                  }
                }
            );
      } catch (Exception ignored) {}
    }

    // The attacher is created even when neither extra is set; Picasso loads asynchronously, so the
    // image can arrive after this line.
    photoViewAttacher = new PhotoViewAttacher(binding.fullImage);
  }
}
