/*
 * A fixed five-item RecyclerView adapter that shows one measuring-tool icon per row. Taps are
 * reported by position to an IndexCallback supplied at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;

import app.callback.IndexCallback;

public class MeasureToolAdapter extends RecyclerView.Adapter<MeasureToolAdapter.MeasureViewHolder> {

    /**
     * 测量工具图标
     */
    public int[] icons = {R.mipmap.icon_measur_erule, R.mipmap.icon_measur_db, R.mipmap.icon_protractor, R.mipmap.icon_compass, R.mipmap.icon_level};

    public Context context;
    public IndexCallback listener;

    public MeasureToolAdapter(Context context, IndexCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MeasureViewHolder holder, int position) {
        // The position argument indexes icons directly.
        holder.iconView.setImageResource(icons[position]);
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // position.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time; tapping the third icon sends 2.
                listener.onIndex(position);
            }
        });
    }

    @NonNull
    @Override
    public MeasureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_measure_item, parent, false);
        return new MeasureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Hard-coded to match the five entries in icons.
        return 5;
    }

    public class MeasureViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public MeasureViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_measure);
        }
    }
}
