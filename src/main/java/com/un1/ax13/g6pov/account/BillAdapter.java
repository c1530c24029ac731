/*
 * RecyclerView adapter that turns AccountModel bills into rows of category, remark, time and
 * signed, coloured amount. Screens hand it whole lists through setBills and may set a long-press
 * listener that receives the pressed bill.
 */
package com.un1.ax13.g6pov.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.bean.AccountModel;

import app.util.ListType;
import app.util.MoneyFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of bills: category, remark, date and the signed amount (expense red, income green).
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.Holder> {

    public interface OnBillLongClickListener {
        void onBillLongClick(AccountModel bill);
    }

    /**
     * Holds the caller's list itself, so changes the caller makes appear at the next bind.
     */
    public List<AccountModel> bills = new ArrayList<>();
    public OnBillLongClickListener longClickListener;
    /**
     * One formatter per adapter, shared by every row it binds.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public void setBills(List<AccountModel> bills) {
        this.bills = bills;
        // A full rebind, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AccountModel bill = bills.get(position);
        // Only TYPE_EXPAND counts as expense. Any other type is shown as income with a plus sign
        // and the income colour.
        boolean expend = bill.getOutIntype() == ListType.TYPE_EXPAND;
        holder.classify.setText(bill.getClassify());
        holder.remark.setText(bill.getRemark());
        holder.time.setText(format.format(bill.getTime()));
        // Example: an expense of 12.5 shows as "-" followed by MoneyFormat.format2(12.5).
        holder.money.setText((expend ? "-" : "+") + MoneyFormat.format2(bill.getMoney()));
        holder.money.setTextColor(holder.itemView.getResources().getColor(expend ? R.color.account_expend : R.color.account_income));
        // A null listener is set explicitly so that a recycled row loses any handler left from an
        // earlier bind.
        holder.itemView.setOnLongClickListener(longClickListener == null ? null : v -> {
            longClickListener.onBillLongClick(bill);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView classify, remark, time, money;

        Holder(View view) {
            super(view);
            classify = view.findViewById(R.id.tv_bill_classify);
            remark = view.findViewById(R.id.tv_bill_remark);
            time = view.findViewById(R.id.tv_bill_time);
            money = view.findViewById(R.id.tv_bill_money);
        }
    }
}
