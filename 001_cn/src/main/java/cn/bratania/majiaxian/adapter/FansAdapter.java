/*
 * Shows a list of follower entries, each with an avatar, a name and a follow button. The button's
 * icon and visibility depend on the signed-in uid read from preferences and on the entry's follow
 * flags. bindFan shifts positions past a custom header and hands them to FanViewHolder.bind. That
 * method wires FollowClickHandler and FanClickHandler, which report taps to the
 * OnItemActionListener given at construction.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.UserFansInfo;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends UltimateViewAdapter {

    private Context context;
    private List<UserFansInfo.DataEntity> fans;
    /**
     * When true, the follow button is also hidden on rows whose follow_id equals the signed-in
     * uid.
     */
    private boolean hideSelfFollow;
    private OnItemActionListener listener;

    public FansAdapter(@NonNull Context context, List<UserFansInfo.DataEntity> fans, boolean hideSelfFollow, OnItemActionListener listener) {
        super();
        this.context = context;
        this.fans = fans;
        this.hideSelfFollow = hideSelfFollow;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    public BaseFanViewHolder createHolder(View view) {
        return new BaseFanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFan((BaseFanViewHolder) holder, position);
    }

    public void bindFan(BaseFanViewHolder holder, int position) {
        // With a custom header, adapter positions are one ahead of list indexes, so position 3
        // binds fans.get(2).
        if (getCustomHeaderView() != null) {
            position--;
        }
        holder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createFanHolder(parent);
    }

    public BaseFanViewHolder createFanHolder(ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView attaches the row itself; the parent is still
        // passed so the layout's parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_fans, parent, false);
        return new FanViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return fans != null ? fans.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public boolean shouldOffsetForHeader(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class BaseFanViewHolder extends RecyclerView.ViewHolder {
        public BaseFanViewHolder(View itemView) {
            super(itemView);

        }

        void bind(int position) {
        }
    }

    public class FanViewHolder extends BaseFanViewHolder {
        private View itemView;
        private CircleImageView avatar;
        private TextView nameView;
        private ImageButton followButton;
        public FanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = (CircleImageView)itemView.findViewById(R.id.userHeadIconCircleImageView);
            this.nameView = (TextView)itemView.findViewById(R.id.userNameTextView);
            this.followButton = (ImageButton)itemView.findViewById(R.id.followImageButton);
        }

        @Override
        void bind(int position) {
            UserFansInfo.DataEntity data = fans.get(position);
            this.nameView.setText(data.getName());
            String uid = PreferenceUtil.getString(context, "uid");
            // The button is hidden when user_follow_id equals the uid, or when hideSelfFollow is
            // set and follow_id equals it. INVISIBLE hides the button but keeps its space in the
            // layout.
            if (uid.equals(data.getUser_follow_id()) || (hideSelfFollow && uid.equals(data.getFollow_id()))) {
                this.followButton.setVisibility(View.INVISIBLE);
            } else {
                this.followButton.setVisibility(View.VISIBLE);
                // Both flags at 1 give the mutual icon and is_follow 1 alone gives followed.
                // Anything else, such as is_follow 0 with is_fans 1, gives the plain follow icon.
                if (data.getIs_follow() == 1 && data.getIs_fans() == 1) {
                    this.followButton.setImageResource(R.drawable.follow_each);
                } else if (data.getIs_follow() == 1) {
                    this.followButton.setImageResource(R.drawable.followed);
                } else {
                    this.followButton.setImageResource(R.drawable.follow);
                }
            }

            // New handlers are made on each bind so they carry this row's index; with a null
            // listener, no click handlers are set.
            if (listener != null) {
                this.followButton.setOnClickListener(FollowClickHandler.create(this, position));
                this.itemView.setOnClickListener(FanClickHandler.create(this, position));
            }

            Object tag = this.avatar.getTag();
            String avatarUrl = data.getHead_url();
            // The tag holds the last loaded URL, so a recycled holder showing the same avatar
            // skips the load. A null URL leaves the tag null and therefore loads on every bind.
            if (tag == null || !tag.equals(avatarUrl)) {
                ImageLoader.loadImage(context, data.getHead_url(), this.avatar);
                this.avatar.setTag(avatarUrl);
            }

        }

        final void onFollowClicked(int position, View view) {
            // Follow taps are reported through onItemLongClick with the button as the view, so the
            // listener tells them from row taps by which callback fires.
            listener.onItemLongClick(followButton, position);
        }

        final void onItemClicked(int position, View view) {
            listener.onItemClick(itemView, position);
        }

    }

}
