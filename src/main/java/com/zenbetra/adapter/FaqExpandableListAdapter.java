/*
 * Shows FAQ entries as rows whose answer opens and closes on a tap. Open rows are tracked by
 * adapter position in the expanded set. onBindViewHolder reads that set to show or hide the
 * answer. The click listener toggles the position and asks for only that row to be rebound. One
 * Roboto typeface is loaded in the constructor and applied by each view holder, bold for the
 * question.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FAQ rows: each shows its question; a tap on the row shows its answer below it, another tap hides
 * it again.
 */
public class FaqExpandableListAdapter extends RecyclerView.Adapter<FaqExpandableListAdapter.FaqViewHolder> {

    private Context mContext;
    private List<FaqBeen> faqBeens;
    /**
     * Positions of rows whose answer is open. Because it is keyed by position, the open state
     * stays with a position, not with an entry, if items are inserted or removed.
     */
    private Set<Integer> expanded = new HashSet<Integer>();
    private Typeface typeFace;

    public FaqExpandableListAdapter(Context context, List<FaqBeen> faqBeens) {
        this.mContext = context;
        this.faqBeens = faqBeens;
        typeFace = new GeneralHelper(context).fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.faq_list_item, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FaqViewHolder holder, int position) {
        FaqBeen faqBeen = faqBeens.get(position);
        holder.tvFaqQuestion.setText(faqBeen.getFaqQuestion());
        holder.tvFaqAnswer.setText(faqBeen.getFaqAnswer());
        // Views are recycled, so visibility is set on every bind in both directions. Otherwise a
        // reused holder could keep another row's open answer.
        holder.tvFaqAnswer.setVisibility(expanded.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the position captured at bind time
                // may be stale after the list shifts.
                int pos = holder.getAdapterPosition();
                // remove returns true when the row was open, which closes it; otherwise the
                // position is added, which opens it. For example, a first tap on row 3 adds 3 and
                // a second tap removes it.
                if (!expanded.remove(pos)) {
                    expanded.add(pos);
                }
                // Rebinding just this row runs onBindViewHolder again, which applies the new
                // visibility.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqBeens.size();
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFaqQuestion;
        private TextView tvFaqAnswer;

        FaqViewHolder(View itemView) {
            super(itemView);
            tvFaqQuestion = (TextView) itemView.findViewById(R.id.tvFaqQuestion);
            tvFaqAnswer = (TextView) itemView.findViewById(R.id.tvFaqAnswer);
            // The typeface is read from the outer adapter, which is why the holder is an inner
            // class and not a static one.
            tvFaqQuestion.setTypeface(typeFace, Typeface.BOLD);
            tvFaqAnswer.setTypeface(typeFace);
        }
    }
}
