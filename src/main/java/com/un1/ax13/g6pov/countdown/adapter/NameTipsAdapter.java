/*
 * Lists name suggestions as tappable rows built from item_name and hands a tapped name to the
 * OnNameSelectListener given at construction. A tap is dropped while AddEventActivity.readOnly is
 * set, when BaseActivity.isFastClick() returns true, or when the row text is empty.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class NameTipsAdapter extends RecyclerView.Adapter<NameTipsAdapter.ViewHolder> {
    public AddEventActivity activity;
    /**
     * Read by position; it must be non-null because getItemCount returns its size.
     */
    public List<String> names;
    public OnNameSelectListener listener;

    public NameTipsAdapter(AddEventActivity activity, List<String> names, OnNameSelectListener listener) {
        this.activity = activity;
        this.names = names;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String name = names.get(position);
        // Every row gets the same 7dp padding on all four sides.
        holder.csl_main.setPadding(SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7), SizeUtils.dp2px(7));
        holder.tv_name.setText(name);
        // The listener gets the text read back from the view at tap time, not the name captured at
        // bind.
        holder.tv_name.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            if (AddEventActivity.readOnly) return;
            if (!TextUtils.isEmpty(holder.tv_name.getText().toString()))
                listener.onNameSelected(holder.tv_name.getText().toString());
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(View view) {
            super(view);
            // Fills tv_name and csl_main through NameTipsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a chosen suggestion; content is never empty when this adapter calls it.
     */
    public interface OnNameSelectListener {
        void onNameSelected(String content);
    }

}
