/*
 * Lists history rows, each showing a formula and its result, with the last row emphasised. setData
 * swaps in a new list together with a flag saying whether that last row holds a finished result.
 * onBindViewHolder reads both to decide which text of the last row is enlarged and black.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.bean.HistoryResult;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Holds the caller's list by reference, so changes made to it show only after a notify call
     * such as the one in setData.
     */
    public ArrayList<HistoryResult> items = new ArrayList<>();
    public Context context;
    /**
     * Only affects the last row: false emphasises its formula, true its result.
     */
    public boolean isResult = false;

    public HistoryAdapter(Context context, ArrayList<HistoryResult> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(ArrayList<HistoryResult> items, boolean isResult) {
        this.items = items;
        this.isResult = isResult;
        // Rebinds every row, which is needed because the highlighted position moves to the new
        // last index.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // A row with no formula is blanked entirely, with both views hidden, whatever its result.
        if (items.get(position).getFormula() == null) {
            holder.resultText.setVisibility(View.GONE);
            holder.formulaText.setVisibility(View.GONE);
        } else {
            // Visibility, colors and sizes are reset on each bind because holders are recycled.
            // Without this, a row reusing the former last row's holder would keep its 36 sp black
            // text or its hidden result.
            holder.resultText.setVisibility(View.VISIBLE);
            holder.formulaText.setVisibility(View.VISIBLE);

            holder.resultText.setText(items.get(position).getResult());
            holder.formulaText.setText(items.get(position).getFormula());
            holder.formulaText.setTextColor(Color.GRAY);
            holder.resultText.setTextColor(Color.GRAY);
            holder.formulaText.setTextSize(20);
            holder.resultText.setTextSize(20);

            // The last entry is highlighted: the formula while typing, the result once calculated
            if (position == items.size() - 1) {
                if (!isResult) {
                    holder.resultText.setVisibility(View.GONE);
                    holder.formulaText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.resultText.setTextColor(Color.GRAY);
                    holder.formulaText.setTextSize(36);
                    holder.resultText.setTextSize(20);
                } else {
                    holder.formulaText.setTextColor(Color.GRAY);
                    holder.resultText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.formulaText.setTextSize(20);
                    holder.resultText.setTextSize(36);
                }
            }

        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView formulaText, resultText;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The formula goes to R.id.input and the result to R.id.result in the adapter layout.
            formulaText = itemView.findViewById(R.id.input);
            resultText = itemView.findViewById(R.id.result);
        }
    }
}
