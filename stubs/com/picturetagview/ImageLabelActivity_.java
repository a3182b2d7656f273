// Stand-in for the com.picturetagview image labelling library (not served on Maven Central): shows the image; a tap accepts it and returns its path as "labeledImagePath".
package com.picturetagview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

public class ImageLabelActivity_ extends Activity {
    public static final String IMAGE_PATH_EXTRA = "imagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String imagePath = getIntent().getStringExtra(IMAGE_PATH_EXTRA);
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("labeledImagePath", imagePath));
                finish();
            }
        });
        setContentView(image);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment.getActivity());
    }

    public static class IntentBuilder_ {
        private final Intent intent;

        public IntentBuilder_(Context context) {
            intent = new Intent(context, ImageLabelActivity_.class);
        }

        public IntentBuilder_ imagePath(String imagePath) {
            intent.putExtra(IMAGE_PATH_EXTRA, imagePath);
            return this;
        }

        public Intent get() {
            return intent;
        }
    }
}
