package com.test.abc.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.models.AdList;
import com.test.abc.sdk.utils.AdSource;
import com.test.abc.sdk.utils.AdUtils;
import com.test.abc.sdk.utils.AdViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the tag's ads in its first category. A tap opens the detail page.
 */
public class AppWallActivity extends Activity implements AdSource.Listener, AdapterView.OnItemClickListener {
    final List<Ad> ads = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_wall_action_bar_title);
        setContentView(R.layout.appwall_gridlayout);
        String tag = getIntent().getStringExtra("tag");
        String category = null;
        AdList list = SdkState.state.adlistConfig.get(tag);
        if (list != null && !list.categories.isEmpty()) {
            category = list.categories.keySet().iterator().next();
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public Object getItem(int position) {
                return ads.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.app_grid_item, parent, false);
                }
                final Ad ad = ads.get(position);
                AdViewBinder.ICON.bindView(ad, convertView);
                AdViewBinder.TITLE.bindView(ad, convertView);
                AdViewBinder.TAGLINE.bindView(ad, convertView);
                AdViewBinder.SIZE.bindView(ad, convertView);
                AdViewBinder.INSTALL_STATE.bindView(ad, convertView);
                AdViewBinder.INSTALL_BUTTON.bindViews(ad, convertView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdUtils.reportEvent(ad, v.getId(), ad.posInList, true);
                    }
                });
                return convertView;
            }
        };
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        new AdSource(Ads.AdFormat.appwall, tag, category, this).requestAds(0, 20);
    }

    @Override
    public void onGotAds(List<Ad> list, int offset, int count) {
        ads.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGotEof(String reason, Throwable error) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Ads.showAppDetail(this, ads.get(position));
    }
}
