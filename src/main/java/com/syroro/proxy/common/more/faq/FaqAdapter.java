/*
 * RecyclerView adapter for FAQ rows. setItems replaces the list; each bound row shows a question
 * and an answer and toggles its expansion on click through expandManager. The manager receives the
 * holder at bind time and arrowListener on each toggle, and the listener turns the row's arrow to
 * match the open state. Each holder offers its answer view as the part that expands.
 */
package com.syroro.proxy.common.more.faq;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syroro.proxy.base.widget.baserecyclerview.BaseRecyclerAdapter;
import com.syroro.proxy.base.widget.baserecyclerview.BaseViewHolder;
import com.syroro.proxy.common.more.faq.animation.FaqExpandContract;
import com.syroro.proxy.config.AppResources;

import java.util.List;

public class FaqAdapter extends BaseRecyclerAdapter<FaqItem> {

    private int position;

    public FaqAdapter(Activity context) {
        super(context);
    }

    public FaqExpandContract.ExpandManager<FaqViewHolder> expandManager = new FaqExpandContract.ExpandManager<>();
    /**
     * Rotates the arrow to 90 degrees when the row opens and back to 0 when it closes. Holders of
     * any other type are ignored.
     */
    public FaqExpandContract.ArrowListener arrowListener = new FaqExpandContract.ArrowListener() {
        @Override
        public void onExpandedChanged(RecyclerView.ViewHolder holder, boolean isOpen) {
            if (!(holder instanceof FaqViewHolder)) {
                return;
            }
            if (isOpen) {
                ((FaqViewHolder) holder).arrowView.setRotation(90);
            } else {
                ((FaqViewHolder) holder).arrowView.setRotation(0);
            }
        }
    };
    public void setOpenPosition(int position) {
        this.position = position;
    }

    /**
     * Clears the list before adding, so the adapter shows exactly the given list, then redraws
     * every row.
     */
    public void setItems(List<FaqItem> faqs) {
        items.clear();
        items.addAll(faqs);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        if (!(holder instanceof FaqViewHolder)) {
            return;
        }
        // The item's type is checked through getItem, then the same position is read from items to
        // get the text.
        Object item = getItem(position);
        if (!(item instanceof FaqItem)) {
            return;
        }
        final FaqViewHolder viewHolder = (FaqViewHolder) holder;
        viewHolder.questionView.setText(items.get(position).getQuestion());
        viewHolder.answerView.setText(items.get(position).getAnswer());
        // Runs on every bind, including for recycled holders, with the row's current position.
        expandManager.bind(viewHolder, position);
        // A new listener replaces the previous one on each bind. Exceptions from toggle are
        // printed and not thrown out of the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    expandManager.toggle(viewHolder, arrowListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(AppResources.Layout.faq_list_item, parent, false);
        if (itemView == null) {
            return null;
        }
        // The parent is stored both as the row view's tag and in the holder.
        itemView.setTag(parent);
        return new FaqViewHolder(itemView, parent);
    }

    /**
     * As an inner class, each holder holds a reference to its adapter. getExpandableView hands the
     * answer text view to the expand contract.
     */
    public class FaqViewHolder extends BaseViewHolder implements FaqExpandContract.ExpandableHolder {
        TextView questionView;
        TextView answerView;
        ImageView arrowView;
        public ViewGroup parent;

        public FaqViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
            this.parent = parent;
            // Views are looked up once per holder here, not on each bind.
            questionView = itemView.findViewById(AppResources.Id.tv_faq_question);
            answerView = itemView.findViewById(AppResources.Id.tv_faq_answer);
            arrowView = itemView.findViewById(AppResources.Id.iv_faq_forward);
        }

        @Override
        public View getExpandableView() {
            return answerView;
        }
    }
}
