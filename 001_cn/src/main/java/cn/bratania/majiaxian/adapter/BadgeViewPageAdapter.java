/*
 * Shows one page per badge in a ViewPager, inflating every page view once in the constructor from
 * the badge list and handing those same views back whenever the pager asks. Each page shows the
 * badge image, loaded through the shared image loader, with its name and description. Views are
 * built only at construction, so later changes to the list are not reflected in the pages. The
 * list size must also stay equal to the view array length.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.BadgeInfoEx;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BadgeViewPageAdapter extends PagerAdapter {

	private View badgeViews[] ;
	private Context context ;
	private List<BadgeInfoEx> badgeInfos;
	private BitmapLoadCallBack<ImageView> callBack ;

	public BadgeViewPageAdapter(Context context, List<BadgeInfoEx> badgeInfos){
		this.context = context ;
		this.badgeInfos = badgeInfos;
		// One slot per badge; getCount reads the list size, so both must match for instantiateItem
		// to index into this array.
		badgeViews = new View[badgeInfos.size()] ;
		initBadgeViews() ;
	}

	private void initBadgeViews() {
		final BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setShowOriginal(true);

		for(int i = 0 ;i < badgeViews.length; i++) {
			View rootView = View.inflate(context, R.layout.adapter_badge_viewpage, null);
			ImageView badgeImg = (ImageView) rootView.findViewById(R.id.badge_img);
			TextView badgeName = (TextView) rootView.findViewById(R.id.badge_name);
			TextView badgeDesc = (TextView) rootView.findViewById(R.id.badge_desc);
			ImageLoader.getInstance().displayImage(badgeInfos.get(i).getImageUrl(),badgeImg);
			badgeName.setText(badgeInfos.get(i).getName());
			badgeDesc.setText(badgeInfos.get(i).getDesc());
			badgeViews[i] = rootView ;
		} 
	}

	@Override
	public int getCount() {
		return badgeInfos.size(); 
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(badgeViews[position]);   
        return badgeViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so an identity comparison is enough.
		return view==object;
	}
}
