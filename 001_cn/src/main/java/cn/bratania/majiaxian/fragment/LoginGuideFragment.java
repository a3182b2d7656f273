package cn.bratania.majiaxian.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.ImageLoader;

import org.androidannotations.annotations.e;

/**
 * Shows one guide page built from its arguments. The views are bound and updateViews is called by
 * LoginGuideFragmentWrapper.
 */
@org.androidannotations.annotations.o(a = R.layout.login_guide_fragment)
public class LoginGuideFragment extends Fragment {

    @org.androidannotations.annotations.bm(a = R.id.nameTextView)
    TextView nameView;

    @org.androidannotations.annotations.bm(a = R.id.subNameTextView)
    TextView subNameView;

    @org.androidannotations.annotations.bm(a = R.id.descTextView)
    TextView descView;

    @org.androidannotations.annotations.bm(a = R.id.descTextView_1)
    TextView descView1;

    @org.androidannotations.annotations.bm(a = R.id.guide_imageView)
    ImageView guideImageView;

    @org.androidannotations.annotations.y
    boolean shouldShowName;

    @org.androidannotations.annotations.y
    String desc;

    @org.androidannotations.annotations.y
    String desc1;

    @org.androidannotations.annotations.y
    int imageId;

    @e
    void updateViews() {
        if (shouldShowName) {
            nameView.setVisibility(View.VISIBLE);
            subNameView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the name lines, so the layout does not
            // shift between pages.
            nameView.setVisibility(View.INVISIBLE);
            subNameView.setVisibility(View.INVISIBLE);
        }
        descView.setText(desc);
        descView1.setText(desc1);
        // imageId comes from the arguments and stays 0 if the builder never set it.
        ImageLoader.loadImageResource(getActivity(), imageId, guideImageView);
    }
}
