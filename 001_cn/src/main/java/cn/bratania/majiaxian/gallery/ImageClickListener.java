/*
 * Opens the image pager activity when a view is clicked. It reads the image list, start index and
 * zoom flag from an ImageTag stored as the view's tag. The listener is built around either an
 * Activity or a Fragment, and onClick launches through whichever was given, trying the activity
 * first. Each URL gets an image-processing query suffix before the list is handed over.
 */
package cn.bratania.majiaxian.gallery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

import net.bradadex.program.maopao.ImagePagerActivity_;

public class ImageClickListener implements View.OnClickListener {

    private Activity activity;
    private Fragment fragment;

    public ImageClickListener(Activity activity){
        this.activity=activity;
    }

    public ImageClickListener(Fragment fragment){
        this.fragment=fragment;
    }

    /**
     * Payload each clickable view must carry through View.setTag; onClick casts the tag straight
     * to this type.
     */
    public static class ImageTag {
        public ArrayList<String> urls;
        public int position;
        public boolean enableZoom;

        public ImageTag(ArrayList<String> urls, int position, boolean enableZoom) {
            this.urls = urls;
            this.position = position;
            this.enableZoom = enableZoom;
        }

        /**
         * Single-image form: a one-element list, starting at index 0, with zoom off.
         */
        public ImageTag(String Url) {
            urls = new ArrayList<String>();
            urls.add(Url);
            position = 0;
            enableZoom = false;
        }
    }

    @Override
    public void onClick(View view) {
        ImageTag tag = (ImageTag) view.getTag();

        ImagePagerActivity_.IntentBuilder aFactory;

        if(activity!=null){
            aFactory=ImagePagerActivity_.intent(activity);
        }else{
            aFactory=ImagePagerActivity_.intent(fragment);
        }

        ArrayList<String> newUrls=new ArrayList<>();

        // A null url list sends an empty list to the pager rather than failing.
        if(tag.urls!=null) {
            for (int i = 0; i < tag.urls.size(); i++) {
                final String url = tag.urls.get(i);
                // request a compressed JPEG version of each image
                newUrls.add(url + "?imageMogr2/format/jpg/size-limit/100k!");
            }
        }

        aFactory.urls(newUrls)
                .position(tag.position)
                .enableZoom(tag.enableZoom)
                .start();
    }

}
