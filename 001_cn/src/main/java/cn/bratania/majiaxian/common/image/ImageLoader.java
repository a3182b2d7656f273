package cn.bratania.majiaxian.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads an image URL into a view through Picasso: ImageLoader.with(context).load(url)...into(view).
 * Picasso fades images in by default, so fadeIn() and crossFade() change nothing.
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String url) {
        return new Request(Picasso.with(context).load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request noCache() {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            return this;
        }

        public Request centerCrop() {
            creator.fit().centerCrop();
            return this;
        }

        public Request transform(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        public Request fadeIn() {
            return this;
        }

        public Request crossFade() {
            return this;
        }

        public Request options() {
            return this;
        }

        public Request build() {
            return this;
        }

        public void into(ImageView imageView) {
            creator.into(imageView);
        }
    }
}
