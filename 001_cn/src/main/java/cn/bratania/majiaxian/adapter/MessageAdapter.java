/*
 * Shows a list of comment messages with the commenter's avatar, name and comment text. bindMessage
 * maps adapter positions to list indexes around an optional custom header. MessageViewHolder.bind
 * then fills the row. When an OnItemActionListener was given, bind also wires ReplyClickHandler
 * and CommentClickHandler, so reply taps and row taps reach that listener with the bound index.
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
import cn.bratania.majiaxian.model.MessageInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends UltimateViewAdapter {

    private Context context;
    private List<MessageInfo.DataEntity> messages;
    private OnItemActionListener listener;

    public MessageAdapter(Context context, List<MessageInfo.DataEntity> messages, OnItemActionListener listener) {
        super();
        this.context = context;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    public MessageViewHolder createHolder(View view) {
        // Holders made here pass false, so their child view fields stay null; only
        // createMessageHolder builds holders whose views are looked up.
        return new MessageViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        // With a header, position 0 is the header and is not bound, and later positions shift down
        // by one; positions past the list are skipped too. With a header and 3 messages, positions
        // 1 to 3 bind indexes 0 to 2, and position 4 binds nothing.
        if (getCustomHeaderView() != null) {
            if (position == 0) {
                return;
            } else {
                position--;
            }
        }
        if (position < messages.size()) {
            holder.bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createMessageHolder(parent);
    }

    public MessageViewHolder createMessageHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_message, parent, false);
        return new MessageViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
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

    public class MessageViewHolder extends UltimateRecyclerviewViewHolder {

        private View itemView;

        private CircleImageView avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView replyView;
        private TextView commentView;

        public MessageViewHolder(View itemView, boolean createViews) {
            super(itemView);
            this.itemView = itemView;
            // Child views are looked up once here rather than on every bind.
            if (createViews) {
                this.avatar = (CircleImageView) itemView.findViewById(R.id.userHeadIconCircleImageView);
                this.nameView = (TextView) itemView.findViewById(R.id.nameTextView);
                this.timeView = (TextView) itemView.findViewById(R.id.timeTextView);
                this.replyView = (TextView) itemView.findViewById(R.id.replyTextView);
                this.commentView = (TextView) itemView.findViewById(R.id.commentTextView);
            }
        }

        public void bind(int position) {
            MessageInfo.DataEntity message = messages.get(position);
            // Unlike the fans list, the avatar loads on every bind, with no check of the previous
            // URL.
            ImageLoader.loadImage(context, message.getComment_user().getHead_url(), this.avatar);
            this.nameView.setText(message.getComment_user().getName());
            this.commentView.setText(message.getComment());
            // Fresh handlers on each bind carry this index; with a null listener, no click
            // handlers are set.
            if (listener != null) {
                this.replyView.setOnClickListener(ReplyClickHandler.create(this, position));
                this.itemView.setOnClickListener(CommentClickHandler.create(this, position));
            }
        }

        final void onReplyClicked(int position, View view) {
            // Reply taps are reported through onItemLongClick with the reply view, so the listener
            // tells them from row taps by the callback that fires.
            listener.onItemLongClick(replyView, position);
        }

        final void onCommentClicked(int position, View view) {
            // Row taps go to onItemClick with the whole row view and the index fixed at bind time.
            listener.onItemClick(itemView, position);
        }

    }


    public class MessageTextViewHolder extends UltimateRecyclerviewViewHolder {
        private View itemView;
        private TextView textView;
        public MessageTextViewHolder(View itemView) {
            super(itemView);
        }
    }


}
