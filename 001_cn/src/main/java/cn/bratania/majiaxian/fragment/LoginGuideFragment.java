/*
 * Fills a guide page from fragment arguments: two description texts, an image resource, and a flag
 * for whether the name lines are visible. The argument fields are set before the views exist.
 * updateViews runs once the views are bound, so every input is in place when it reads them.
 */
package cn.bratania.majiaxian.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.login_guide_fragment)
public class LoginGuideFragment extends Fragment {

    @org.androidannotations.annotations.ViewById(R.id.nameTextView)
    TextView nameView;

    @org.androidannotations.annotations.ViewById(R.id.subNameTextView)
    TextView subNameView;

    @org.androidannotations.annotations.ViewById(R.id.descTextView)
    TextView descView;

    @org.androidannotations.annotations.ViewById(R.id.descTextView_1)
    TextView descView1;

    @org.androidannotations.annotations.ViewById(R.id.guide_imageView)
    ImageView guideImageView;

    @org.androidannotations.annotations.FragmentArg
    boolean shouldShowName;

    @org.androidannotations.annotations.FragmentArg
    String desc;

    @org.androidannotations.annotations.FragmentArg
    String desc1;

    @org.androidannotations.annotations.FragmentArg
    int imageId;

    /**
     * Uses INVISIBLE rather than GONE, so the hidden name lines still take up space and the layout
     * does not shift.
     */
    @AfterViews
    void updateViews() {
        if (shouldShowName) {
            nameView.setVisibility(View.VISIBLE);
            subNameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.INVISIBLE);
            subNameView.setVisibility(View.INVISIBLE);
        }
        descView.setText(desc);
        descView1.setText(desc1);
        ImageLoader.loadImageResource(getActivity(), imageId, guideImageView);
    }
}
