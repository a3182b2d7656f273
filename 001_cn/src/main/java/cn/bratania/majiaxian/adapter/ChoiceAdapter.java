/*
 * Adapts a list of choice entries for an UltimateViewAdapter list, where each row shows a banner
 * image and a title. Callers seed the list in the constructor, then grow it with appendChoices or
 * swap it with replaceChoices, and read getLastUpdatedAt before asking for more. getItemViewType
 * picks a layout id per row, createChoiceHolder builds the holder and ChoiceViewHolder.bind fills
 * it from the shared list. Clicks go from ChoiceClickHandler to the holder, then to the
 * ChoiceItemListener set on the adapter.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

public class ChoiceAdapter extends UltimateViewAdapter {

    private Context context;
    /**
     * The list passed in is stored as is, not copied, so appends also change the caller's list,
     * and outside edits reach the rows on their next bind.
     */
    private List<OpFeedChoiceInfo.ChoiceEntity> choices;
    private ChoiceItemListener itemClickListener;

    public ChoiceAdapter(Context context, List<OpFeedChoiceInfo.ChoiceEntity> choices) {
        super();
        this.choices = choices;
        this.context = context;
    }

    /**
     * New entries go after the current end. With 10 entries held and 5 appended, id is 10 and the
     * view is told of 5 rows inserted from index 10. With no list yet, the given list becomes the
     * backing list and insertion starts at 0.
     */
    public void appendChoices(List<OpFeedChoiceInfo.ChoiceEntity> choices) {
        int id = 0;
        if (this.choices == null) {
            this.choices = choices;
        } else {
            id = this.choices.size();
            this.choices.addAll(choices);
        }
        notifyItemRangeInserted(id, choices.size());
    }

    public void replaceChoices(List<OpFeedChoiceInfo.ChoiceEntity> choices) {
        this.choices = choices;
        notifyDataSetChanged();
    }

    // The next page starts after the last entry's update time; an empty list gives null.
    public String getLastUpdatedAt() {
        if (this.choices != null && this.choices.size() > 0) {
            return String.valueOf(this.choices.get(this.choices.size() - 1).getUpdated_at());
        }
        return null;
    }

    /**
     * Returns null for an empty list or for a position at or past the end; a negative position
     * still reaches get and throws IndexOutOfBoundsException.
     */
    public OpFeedChoiceInfo.ChoiceEntity getChoice(int position) {
        return (this.choices == null || this.choices.size() == 0 || position >= this.choices.size()) ? null : this.choices.get(position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast needs every bound holder to be a BaseChoiceViewHolder; the position is passed
        // on unshifted, with no header offset.
        BaseChoiceViewHolder holder = (BaseChoiceViewHolder) viewHolder;
        bindChoice(holder, i);
    }

    public void bindChoice(BaseChoiceViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createEmptyHolder(parent);
    }

    @Override
    public int getAdapterItemCount() {
        return choices != null ? choices.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // A base result of 0 is replaced by a layout resource id: position 1 gets the week-best
        // layout, and every other position gets the selection layout. Nonzero types from the base
        // class pass through unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == 0) {
            if (position == 1) {
                viewType = R.layout.adapter_item_tab_tweet_week_best;
            } else {
                viewType = R.layout.adapter_item_tab_tweet_selection;
            }
        }
        return viewType;
    }

    public BaseChoiceViewHolder createHolder(View view) {
        return new BaseChoiceViewHolder(view);
    }

    public BaseChoiceViewHolder createEmptyHolder(ViewGroup parent) {
        return null;
    }

    public BaseChoiceViewHolder createChoiceHolder(ViewGroup parent, int viewType) {
        // When the base class gives no holder, the selection layout is inflated whatever viewType
        // was asked for, so the fallback is always a ChoiceViewHolder on that layout.
        BaseChoiceViewHolder holder = (BaseChoiceViewHolder)super.onCreateViewHolder(parent, viewType);
        if (holder == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_tab_tweet_selection, parent, false);
            holder = new ChoiceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void toggleSelection(int position) {
        super.toggleSelection(position);
    }

    @Override
    public void setSelected(int position) {
        super.setSelected(position);
    }

    @Override
    public void clearSelection(int position) {
        super.clearSelection(position);
    }

    public void onRangeChanged(int start, int itemCount) {
    }

    @Override
    public boolean shouldOffsetForHeader(int position) {
        return false;
    }

    /**
     * The listener is read at click time, so setting it after rows exist still takes effect; while
     * it is null, clicks do nothing.
     */
    public void setItemClickListener(ChoiceItemListener listener) {
        this.itemClickListener = listener;
    }

    public class BaseChoiceViewHolder extends UltimateRecyclerviewViewHolder {

        /**
         * -1 marks a holder that has never been bound, so the first bind of a ChoiceViewHolder
         * always loads its row.
         */
        int position = -1;

        public BaseChoiceViewHolder(View itemView) {
            super(itemView);
            position = -1;

        }

        public void bind(int position) { }
    }


    public class ChoiceViewHolder extends BaseChoiceViewHolder {

        ImageView bannerView;
        TextView titleView;
        OpFeedChoiceInfo.ChoiceEntity boundChoice;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            bannerView = (ImageView)itemView.findViewById(R.id.imageView);
            titleView = (TextView)itemView.findViewById(R.id.content_textView);
            // One handler is made per holder, here rather than on each bind, because the position
            // is read only when the click happens.
            itemView.setOnClickListener(ChoiceClickHandler.create(this, itemView));
        }

        final void onItemClicked(View itemView, View rootView) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place, counting pending inserts, and
                // it can be RecyclerView.NO_POSITION while the row is being removed.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        @Override
        public void bind(int position) {
            // Binding the same entry again at the same position does nothing. Changes made inside
            // that same entry object are not redrawn by this holder.
            OpFeedChoiceInfo.ChoiceEntity choice = choices.get(position);
            if (this.position != position || boundChoice != choice) {
                this.position = position;
                boundChoice = choice;
                // A null entry still updates the stored position and entry, but it leaves the
                // previous image and title on screen.
                if (choice != null) {
                    ImageLoader.loadImage(context, choice.getBanner_img(), bannerView);
                    titleView.setText(choice.getTitle());
                }
            }
        }
    }


    public static interface ChoiceItemListener {
        void onItemClick(View v, int position);
    }
}
