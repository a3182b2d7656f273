/*
 * Binds StarInfo entries to RecyclerView rows for UltimateRecyclerView, each showing an avatar,
 * name and relative time. inflateViewHolder builds StarViewHolder rows, while getViewHolder wraps
 * views in the base holder whose bind does nothing; bindItem shifts positions past a custom
 * header, and row taps reach the OnItemActionListener through StarItemClickListener.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.StarInfo;
import cn.bratania.majiaxian.utils.DateUtil;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarAdapter extends UltimateViewAdapter {

    private Context context;
    /**
     * Read by StarViewHolder.bind; a null list counts as empty in getAdapterItemCount.
     */
    private List<StarInfo.DataEntity> stars;

    private OnItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StarBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        return inflateViewHolder(group);
    }

    public StarAdapter(Context context, List<StarInfo.DataEntity> stars, OnItemActionListener listener) {
        this.context = context;
        this.stars = stars;
        this.listener = listener;
    }

    public void bindItem(StarBaseViewHolder holder, int position) {
        // With a custom header present, adapter position 1 binds stars index 0; no upper-bound
        // check follows, so the shifted position must be a valid index.
        if (getCustomHeaderView() != null) {
            position -= 1;
        }
        holder.bind(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public StarAdapter.StarBaseViewHolder wrapViewHolder(final View view) {
        // The base holder's bind is empty, so rows wrapped here show nothing.
        return new StarBaseViewHolder(view);
    }

    public StarAdapter.StarBaseViewHolder inflateViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.feed_detail_star_item, parent, false);
        final StarAdapter.StarBaseViewHolder vh = new StarViewHolder(view);
        return vh;
    }

    class StarBaseViewHolder extends RecyclerView.ViewHolder {

        public StarBaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int position) {}

    }

    @Override
    public int getAdapterItemCount() {
        return stars != null ? stars.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        // All rows share header id 0.
        return 0;
    }

    class StarViewHolder extends StarBaseViewHolder {

        View itemView;
        CircleImageView avatar;
        TextView nameText, timeText;

        public StarViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = (CircleImageView) itemView.findViewById(R.id.userHeadIconCircleImageView);
            nameText = (TextView) itemView.findViewById(R.id.userNameTextView);
            timeText = (TextView) itemView.findViewById(R.id.timeTextView);
        }

        @Override
        public void bind(int position) {
            StarInfo.DataEntity dataEntity = stars.get(position);
            // The avatar URL is passed on even when empty, unlike CommentAdapter; what is shown
            // then depends on ImageLoader.
            ImageLoader.loadImage(context, dataEntity.getHeadUrl(), avatar);
            nameText.setText(dataEntity.getName());
            timeText.setText(DateUtil.relativeTime(dataEntity.getCreatedAt()));
            // A row click handler is attached only when a listener exists, capturing the data
            // index bound here.
            if (listener != null) {
                itemView.setOnClickListener(StarItemClickListener.create(this, position));
            }
        }

        final void onItemClicked(int position, View view) {
            // Forwards the row view and the captured data index to the listener.
            listener.onItemClick(itemView, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean shouldOffsetForHeader(int position) {
        return false;
    }
}
