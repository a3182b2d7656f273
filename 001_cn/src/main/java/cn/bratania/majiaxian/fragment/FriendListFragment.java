/*
 * Shows the coach list from the application singleton as a ListView of avatar-and-name rows, and
 * opens a RongIM private chat for a tapped row. onCreate captures the list once, and initList
 * wires the adapter after the views are bound. The adapter and the click handler both read that
 * captured info object by position. Row views are recycled through a view holder kept in each
 * row's tag.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import io.rong.imkit.RongIM;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.friend_list_fragment)
public class FriendListFragment extends Fragment implements AdapterView.OnItemClickListener {

    @org.androidannotations.annotations.ViewById
    ListView listView;
    private BaseAdapter adapter;
    /**
     * Read once in onCreate; it may be null, which getCount treats as an empty list.
     */
    private MyCoachListInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = MainApplication.getInstance().myCoachList;
    }

    /**
     * Runs once listView has been bound, so listView is non-null here.
     */
    @AfterViews
    void initList() {
        adapter = new FriendListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps directly to the data list index, the same indexing the adapter uses,
        // so the chat target matches the tapped row.
        RongIM.getInstance().startPrivateChat(getActivity(),
                info.getData().get(position).getUid(),
                info.getData().get(position).getName());
    }

    private class FriendViewHolder {

        ImageView avatarView;
        TextView nameView;

        FriendViewHolder(View itemView) {
            avatarView = (ImageView) itemView.findViewById(R.id.iconImageView);
            nameView = (TextView) itemView.findViewById(R.id.nameTextView);
        }

        void bind(MyCoachListInfo.DataEntity data) {
            // Appends a fixed query suffix to the avatar URL before loading; for example, a
            // head_url of .../a.jpg is requested as .../a.jpg?imageView2/0/w/60/h/60.
            ImageLoader.loadImage(getActivity(), data.getHead_url() + "?imageView2/0/w/60/h/60", avatarView);
            nameView.setText(data.getName());
        }
    }

    private class FriendListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Missing info or a non-zero code yields zero rows, so the list requests no items.
            if (info != null && info.getCode() == 0) {
                return info.getData().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return info.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not distinct; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FriendViewHolder holder;
            // A new row is inflated and given a holder; a recycled row reuses the holder stored in
            // its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.friend_list_item, parent, false);
                holder = new FriendViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FriendViewHolder) convertView.getTag();
            }
            holder.bind((MyCoachListInfo.DataEntity) getItem(position));
            return convertView;
        }
    }
}
