/*
 * Shows one image whose Uri arrives in the "EXTRA_IMAGE_URL" intent extra, loading it into the
 * ButterKnife-bound imageView.
 */
package psv.apps.belarusnews.view.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import psv.apps.belarusnews.R;

import unnamed.ImageLoader;

public class ImageDetailActivity extends AppCompatActivity {

    /**
     * Package-private so the generated view binder in this package can assign it.
     */
    @Bind(R.id.imageView) ImageView imageView;

    @SuppressLint("NewApi")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail);
        // Binding must follow setContentView, since the lookup needs the inflated layout; the
        // field stays null until then.
        ButterKnife.bind(this);

        Uri image = getIntent().getParcelableExtra("EXTRA_IMAGE_URL");
        // The load chain is told to use only its cache for this image.
        ImageLoader.with(this).load(image).onlyUseCache().into(imageView);
    }

}
