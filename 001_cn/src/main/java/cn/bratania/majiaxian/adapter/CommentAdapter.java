/*
 * Binds comment entries to RecyclerView rows for UltimateRecyclerView, each showing the
 * commenter's avatar, name, relative time, text and an optional coach badge image. Rows come from
 * inflateViewHolder as CommentViewHolder; views handed in through getViewHolder get the base
 * holder, whose bind does nothing. bindItem shifts positions past a custom header, and row and
 * avatar taps reach the OnItemActionListener through per-row listener objects.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.CommentInfo;
import cn.bratania.majiaxian.utils.DateUtil;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends UltimateViewAdapter {

    private Context context;
    /**
     * Package-private list read by the holders' bind; a null list counts as empty in
     * getAdapterItemCount.
     */
    List<CommentInfo.DataEntity> comments;

    private OnItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        return inflateViewHolder(group);
    }

    public CommentAdapter(Context context, List<CommentInfo.DataEntity> comments, OnItemActionListener listener) {
        this.comments = comments;
        this.listener = listener;
        this.context = context;
    }

    public void bindItem(CommentBaseViewHolder holder, int position) {
        // With a custom header present, adapter position 1 binds comments index 0. No upper-bound
        // check is made, so the shifted position must be a valid index.
        if (getCustomHeaderView() != null) {
            position -= 1;
        }
        holder.bind(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public CommentAdapter.CommentBaseViewHolder wrapViewHolder(final View view) {
        // The base holder has an empty bind, so rows wrapped here stay unpopulated.
        return new CommentBaseViewHolder(view);
    }

    public CommentAdapter.CommentBaseViewHolder inflateViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.feed_detail_comment_item, parent, false);
        final CommentAdapter.CommentBaseViewHolder vh = new CommentViewHolder(view);
        return vh;
    }

    class CommentBaseViewHolder extends RecyclerView.ViewHolder {

        public CommentBaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default, overridden by CommentViewHolder.
         */
        public void bind(int position) {}

    }


    @Override
    public int getAdapterItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        // All rows share header id 0.
        return 0;
    }

    class CommentViewHolder extends CommentBaseViewHolder {

        View itemView;
        CircleImageView avatar;
        TextView nameText, timeText, contentText;
        ImageView coachFlag;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = (CircleImageView) itemView.findViewById(R.id.userHeadIconCircleImageView);
            nameText = (TextView) itemView.findViewById(R.id.userNameTextView);
            timeText = (TextView) itemView.findViewById(R.id.timeTextView);
            contentText = (TextView) itemView.findViewById(R.id.contentTextView);
            coachFlag = (ImageView) itemView.findViewById(R.id.coachFlagImageView);
        }

        @Override
        public void bind(int position) {
            CommentInfo.DataEntity dataEntity = comments.get(position);
            // Empty avatar or badge URLs clear the image, so a recycled row does not show the
            // previous comment's pictures.
            if (!TextUtils.isEmpty(dataEntity.getHeadUrl())) {
                ImageLoader.loadImage(context, dataEntity.getHeadUrl(), avatar);
            } else {
                avatar.setImageDrawable(null);
            }
            nameText.setText(dataEntity.getName());
            contentText.setText(dataEntity.getContent());
            // created_at is turned into relative text by DateUtil.relativeTime.
            timeText.setText(DateUtil.relativeTime(dataEntity.getCreated_at()));
            if (!TextUtils.isEmpty(dataEntity.getCoachFlag())) {
                ImageLoader.loadImage(context, dataEntity.getCoachFlag(), coachFlag);
            } else {
                coachFlag.setImageDrawable(null);
            }
            // Listeners are attached only when an OnItemActionListener was given; both capture the
            // data index bound here.
            if (listener != null) {
                itemView.setOnClickListener(CommentItemClickListener.create(this, position));
                avatar.setOnClickListener(CommentAvatarClickListener.create(this, position));
            }
        }

        final void onItemClicked(int position, View view) {
            listener.onItemClick(itemView, position);
        }

        final void onAvatarClicked(int position, View view) {
            // An avatar tap is reported as onItemLongClick with the avatar view, letting the
            // listener tell it apart from a row tap.
            listener.onItemLongClick(avatar, position);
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
