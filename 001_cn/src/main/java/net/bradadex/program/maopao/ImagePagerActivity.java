package net.bradadex.program.maopao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Full-screen pager over the image urls passed in, opened at position; each page is an
 * ImagePagerFragment showing one image.
 */
public class ImagePagerActivity extends AppCompatActivity {

    ArrayList<String> urls;
    int position;
    boolean enableZoom;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void initViews() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(position);
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int i) {
            return ImagePagerFragment_.builder().setUri(urls.get(i)).build();
        }

        @Override
        public int getCount() {
            return urls.size();
        }
    }
}
