/*
 * Shows a list of team members, each row with a name and a round head image, taken from an
 * ArrayList passed in as the members extra. Tapping a row opens UserFeedActivity_ for that
 * member's uid. MemberActivity_ fills the views and the extra before setupViews runs.
 */
package cn.bratania.majiaxian.activity;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_member)
public class MemberActivity extends BaseMaterialActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.listView)
    ListView listView;

    /**
     * Stays null when the intent has no such extra; getCount treats that as an empty list.
     */
    @Extra
    ArrayList<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members;

    @AfterViews
    void setupViews() {
        setTitle("班级成员");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView.setAdapter(new MemberAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> onMemberClicked(parent, view, position, id));
    }

    /**
     * position indexes members directly, which holds because the adapter shows members in list
     * order with no header rows.
     */
    final void onMemberClicked(AdapterView parent, View view, int position, long id){
        String  uid =  members.get(position).getUid();
        UserFeedActivity_.intentBuilder(this).uid(uid).start();
    }

    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; onMemberClicked uses position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse; the child views are looked up
            // again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberActivity.this).inflate(R.layout.item_member, parent, false);
            }

            TextView nameView = (TextView) convertView.findViewById(R.id.nameTextView);
            CircleImageView headCircleImageView = (CircleImageView) convertView.findViewById(R.id.headCircleImageView);
            nameView.setText(members.get(position).getName());
            ImageLoader.loadImage(MemberActivity.this, members.get(position).getHead_url(), headCircleImageView);

            return convertView;
        }
    }

}
