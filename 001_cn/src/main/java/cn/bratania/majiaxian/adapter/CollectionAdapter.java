/*
 * Binds collection entries to RecyclerView rows for UltimateRecyclerView, each row showing an
 * image, text, the author's avatar and name, and a star button. Rows are inflated with their child
 * views looked up, and bindItem shifts the position past a custom header before binding. Item and
 * star taps go through small listener objects that call back into the holder, which forwards them
 * to the OnItemActionListener as onItemClick and onItemLongClick.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.CollectionInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CollectionAdapter extends UltimateViewAdapter {

    private Context context;
    private List<CollectionInfo.DataEntity> items;
    private OnItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CollectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        return inflateViewHolder(group);
    }

    public CollectionAdapter(@NonNull Context context, List<CollectionInfo.DataEntity> items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public CollectionAdapter.CollectionViewHolder wrapViewHolder(final View view) {
        CollectionAdapter.CollectionViewHolder vh = new CollectionAdapter.CollectionViewHolder(view, false);
        return vh;
    }

    public CollectionAdapter.CollectionViewHolder inflateViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_collection, parent, false);
        final CollectionAdapter.CollectionViewHolder vh = new CollectionAdapter.CollectionViewHolder(view, true);
        return vh;
    }

    @Override
    public int getAdapterItemCount() {
        // A null items list counts as zero entries.
        return items != null ? items.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        // Every item reports header id 0, so all rows share one header group.
        return 0;
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView contentImage;
        private TextView contentText, nameText;
        private CircleImageView avatar;
        private ImageButton starButton;

        /**
         * Child views are looked up only when inflatedWithContent is true; holders made by
         * wrapViewHolder leave them null.
         */
        public CollectionViewHolder(View itemView, boolean inflatedWithContent) {
            super(itemView);
            this.itemView = itemView;
            if (inflatedWithContent) {
                contentImage = (ImageView) itemView.findViewById(R.id.contentImageView);
                contentText = (TextView) itemView.findViewById(R.id.contentTextView);
                avatar = (CircleImageView) itemView.findViewById(R.id.userHeadIconCircleImageView);
                nameText = (TextView) itemView.findViewById(R.id.nameTextView);
                starButton = (ImageButton) itemView.findViewById(R.id.starImageButton);
            }
        }

        public void bind(int position) {
            CollectionInfo.DataEntity dataEntity = items.get(position);
            final String img = dataEntity.getImg();
            // An empty image URL clears the drawable so a recycled row does not keep the previous
            // entry's picture.
            if (!TextUtils.isEmpty(img)) {
                ImageLoader.loadImage(context, img, contentImage);
            } else {
                contentImage.setImageDrawable(null);
            }
            // Click handlers are attached only when a listener exists; each captures the data
            // index bound here, not the holder's later position.
            if (listener != null) {
                itemView.setOnClickListener(CollectionItemClickListener.create(this, position));
                starButton.setOnClickListener(CollectionStarClickListener.create(this, position));
            }
            contentText.setText(dataEntity.getContent());
            // Each entry must carry a user, since its head URL and name are read without a null
            // check.
            final String url = dataEntity.getUser().getHead_url();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(context, url, avatar);
            } else {
                avatar.setImageDrawable(null);
            }
            nameText.setText(dataEntity.getUser().getName());
        }

        final void onItemClicked(int position, View view) {
            listener.onItemClick(itemView, position);
        }

        final void onStarClicked(int position, View view) {
            // A star tap is reported through onItemLongClick, passing the star button as the view.
            listener.onItemLongClick(starButton, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void bindItem(CollectionViewHolder holder, int position) {
        // With a custom header the first adapter position is the header, so position 1 maps to
        // items index 0.
        if (getCustomHeaderView() != null) {
            position -= 1;
        }
        // Positions past the end of items are ignored and the holder is left as it was.
        if (position < items.size()) {
            holder.bind(position);
        }
    }

    @Override
    public boolean shouldOffsetForHeader(int position) {
        return false;
    }
}
