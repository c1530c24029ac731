/*
 * Feeds LedActivity's marquee a list that appears endless: the item count is Integer.MAX_VALUE and
 * each position wraps back onto the message list, every row drawn as one inflated TextView in the
 * single color parsed by setData.
 */
package app.tools.common.core.ui.led.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Marquee items for LedActivity: the messages repeat without end, each as one big line in the
 * chosen color ("white", "red" or "blue").
 */
public class LedTextAdapter extends RecyclerView.Adapter<LedTextAdapter.TextHolder> {
    /**
     * Public and replaced wholesale by setData; an empty list means no rows at all.
     */
    public List<String> messages = new ArrayList<>();
    /**
     * One color for every row, set by setData.
     */
    public int textColor = Color.WHITE;

    /**
     * Keeps the caller's list itself rather than a copy, and does not tell the RecyclerView to
     * redraw.
     */
    public void setData(List<String> messages, String color) {
        this.messages = messages;
        // Color.parseColor accepts names such as "red" or "#RRGGBB" and throws
        // IllegalArgumentException on text it does not know; only null falls back to white.
        textColor = color == null ? Color.WHITE : Color.parseColor(color);
    }

    /**
     * Returning 0 for an empty list also keeps the modulo in onBindViewHolder from dividing by
     * zero.
     */
    @Override
    public int getItemCount() {
        // Endless: the scroll handler keeps moving, so the list never runs out.
        return messages.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_led_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        // Wraps the endless position onto the messages: with 3 messages, position 7 shows
        // messages.get(1).
        holder.textView.setText(messages.get(position % messages.size()));
        holder.textView.setTextColor(textColor);
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            // The root of item_led_text must itself be a TextView, or this cast fails.
            textView = (TextView) itemView;
        }
    }
}
