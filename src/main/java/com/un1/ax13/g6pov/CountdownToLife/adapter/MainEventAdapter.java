/*
 * Binds a live list of EventRecord rows to a RecyclerView, giving the row at adapter position 0 a
 * large card with flip-animated digits and every other row a compact text card. The large card's
 * digits live in adapter fields. onBindViewHolder parses them from the elapsed-time string, first
 * shows the previous digits, then animates the views whose digit differs. A FlipAnimation listener
 * shared by those animations writes the new digits into the views and into the prev fields once a
 * flip passes halfway. Tapping any row stores its position in preferences and opens
 * ToLifeDetailActivity.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.CountdownToLife.ToLifeDetailActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.View.HollowTextView;
import com.un1.ax13.g6pov.R;

import app.alarm.data.AlmanacUtils;
import app.alarm.data.EventRecord;
import app.common.core.base.data.util.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.store.AppDatabase;
import io.realm.RealmResults;

public class MainEventAdapter extends RecyclerView.Adapter<MainEventAdapter.ViewHolder> {
    public BaseActivity activity;
    public RealmResults<EventRecord> events;
    public AppDatabase database;
    /**
     * Digits last shown on the large card; each bind shows these first so a change can be detected
     * and flipped.
     */
    public int prevSecondOnes,prevSecondTens,prevMinuteOnes,prevMinuteTens;
    /**
     * Formats the current time in this pattern to compare it against the event's title in
     * compareDates.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    /**
     * Target digits parsed in the most recent bind of position 0; the listener copies them into
     * the views.
     */
    public int secondTens,secondOnes,minuteTens,minuteOnes;
    /**
     * Per-position flag that the listener reads with default true; it clears the flag after the
     * first digit swap, so a swap runs once per bind.
     */
    public SparseBooleanArray animatedPositions = new SparseBooleanArray();
    /**
     * Replaced on every bind of position 0, so it always captures the newest holder.
     */
    public FlipAnimation.Listener animationListener = null;

    public MainEventAdapter(BaseActivity activity,RealmResults<EventRecord> events,AppDatabase database)
    {
        new SparseBooleanArray();
        this.activity=activity;
        this.events=events;
        this.database = database;
    }
    @Override
    public int getItemCount() {
        return events.size();
    }

    @NonNull
    @Override
    public MainEventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evet, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    public void reset() {
        new SparseBooleanArray();
    }
    @Override
    public void onBindViewHolder(@NonNull MainEventAdapter.ViewHolder holder, int position) {

        EventRecord item = events.get(position);
        // Showing the previous digits first lets the checks below tell which views need to flip to
        // their new value.
        holder.tv_countdown_time_three.setText(prevSecondTens+"");
        holder.tv_countdown_time_four.setText(prevSecondOnes+"");
        holder.tv_countdown_time_six.setText(prevMinuteTens+"");
        holder.tv_countdown_time_seven.setText(prevMinuteOnes+"");
        // Only position 0 gets the animated card; every other position takes the compact branch.
        if (holder.getAdapterPosition() == 0) {

            animationListener = new FlipAnimation.Listener() {
                @Override
                public void onProgress(float progress) {
                    // Several animations share this listener, so the flag lets only the first one
                    // past 0.5 progress swap the texts.
                    if (animatedPositions.get(holder.getAdapterPosition(), true) && progress > 0.5f) {
                        animatedPositions.put(holder.getAdapterPosition(), false);
                        prevSecondOnes = secondOnes;
                        prevSecondTens = secondTens;
                        prevMinuteOnes = minuteOnes;
                        prevMinuteTens = minuteTens;
                        holder.tv_countdown_time_three.setText(secondTens + "");
                        holder.tv_countdown_time_four.setText(secondOnes + "");
                        holder.tv_countdown_time_six.setText(minuteTens + "");
                        holder.tv_countdown_time_seven.setText(minuteOnes + "");
                                Log.e("afsafs13", secondOnes + "ww  " + secondTens);
                    }
                }};

            holder.rtl_main.setVisibility(View.VISIBLE);
            holder.rtl_normal.setVisibility(View.GONE);
            // Compares the event's title with now, formatted by dateFormat; the result later picks
            // the title suffix.
            String relativeTime = AlmanacUtils.compareDates(item.getTitle(), dateFormat.format(new Date()));
            int calType = AlmanacUtils.getUnitType(item.getImageName());
            String time = AlmanacUtils.formatElapsedTime(item.getTitle(), calType,true);
            // The split fields are read by index below, and the indices depend on calType.
            String[] times = time.split("-");

            if (calType==4)
            {
                // With calType 4 the digits come from fields 1 and 3 and field 2 is ignored;
                // tv_countdown_time_two is then cleared.
                int lastTwo = Integer.parseInt(times[1]);
                int lastFour = Integer.parseInt(times[3]);
                // Example: lastFour 47 gives secondTens 4 and secondOnes 7.
                secondTens = lastFour / 10;    // 十位（例如：23 / 10 = 2）
                secondOnes = lastFour % 10;
                minuteTens = lastTwo/10;
                minuteOnes = lastTwo % 10;
                holder.tv_countdown_time.setText(times[0]);
                holder.tv_countdown_time_two.setText("");
                holder.tv_countdown_time_five.setText(times[4]);
            }
            else
            {
                // For any other calType the digits come from fields 2 and 4, and fields 0, 1 and 5
                // are shown as text.
                int lastTwo = Integer.parseInt(times[2]);
                int lastFour = Integer.parseInt(times[4]);
                secondTens = lastFour / 10;    // 十位（例如：23 / 10 = 2）
                secondOnes = lastFour % 10;
                minuteTens = lastTwo/10;
                minuteOnes = lastTwo % 10;
                holder.tv_countdown_time.setText(times[0]);
                holder.tv_countdown_time_two.setText(times[1]);
                holder.tv_countdown_time_five.setText(times[5]);
            }
            // Re-arms the listener's one-time swap for this bind.
            animatedPositions.put(holder.getAdapterPosition(), true);
            // Each flip pivots around the centre of its own digit view.
            float midX1 = (float) holder.tv_countdown_time_three.getWidth() / 2;
            float midy1 = (float) holder.tv_countdown_time_three.getHeight() / 2;
            float midX2 = (float) holder.tv_countdown_time_four.getWidth() / 2;
            float midy2 = (float) holder.tv_countdown_time_four.getHeight() / 2;
            float midX3 = (float) holder.tv_countdown_time_six.getWidth() / 2;
            float midy3 = (float) holder.tv_countdown_time_six.getHeight() / 2;
            float midX4 = (float) holder.tv_countdown_time_seven.getWidth() / 2;
            float midy4 = (float) holder.tv_countdown_time_seven.getHeight() / 2;
            FlipAnimation flipAnimation1 = new FlipAnimation(midX1, midy1, true);
            FlipAnimation flipAnimation2 = new FlipAnimation(midX2, midy2, true);
            FlipAnimation flipAnimation3 = new FlipAnimation(midX3, midy3, true);
            FlipAnimation flipAnimation4 = new FlipAnimation(midX4, midy4, true);
            // A tens or minute digit flips only when its shown value differs from the new one.
            if (!holder.tv_countdown_time_six.getText().toString().equals(minuteTens + "")) {
                flipAnimation3.setListener(animationListener);
                flipAnimation3.setFillAfter(true);
                holder.tv_countdown_time_six.startAnimation(flipAnimation3);
            }
            if (!holder.tv_countdown_time_seven.getText().toString().equals(minuteOnes + "")) {
                flipAnimation4.setListener(animationListener);
                flipAnimation4.setFillAfter(true);
                holder.tv_countdown_time_seven.startAnimation(flipAnimation4);
            }
            if (!holder.tv_countdown_time_three.getText().toString().equals(secondTens + "")) {
                flipAnimation1.setListener(animationListener);
                flipAnimation1.setFillAfter(true);
                holder.tv_countdown_time_three.startAnimation(flipAnimation1);
            }

            // The seconds-ones view flips on every bind, so the listener runs and the digits
            // update even when no other view changed.
            flipAnimation2.setListener(animationListener);
            flipAnimation2.setFillAfter(true);
            holder.tv_countdown_time_four.startAnimation(flipAnimation2);
            // The kind text gets one of two suffixes depending on the compareDates result.
            if (relativeTime.equals("小于")) {
                holder.htv_title.setText(item.getKind() + "已过");
            } else {
                holder.htv_title.setText(item.getKind() + "还有");
            }
            // A pinned event shows its extra text; otherwise isEnabled chooses between
            // formatLunarLabel and formatLunarDateTime.
            if (!item.isPinned()) {
                if (item.isEnabled()) {
                    holder.tv_time.setText(AlmanacUtils.formatLunarLabel(item.getTitle()));
                } else {
                    holder.tv_time.setText(AlmanacUtils.formatLunarDateTime(item.getTitle()));
                }
            } else {
                holder.tv_time.setText(item.getExtra());
            }
        }
        else
        {
            holder.rtl_main.setVisibility(View.GONE);
            holder.rtl_normal.setVisibility(View.VISIBLE);
            int calType = AlmanacUtils.getUnitType(item.getImageName());
            // Both outcomes set the same countdown text; only the title suffix differs.
            String relativeTime = AlmanacUtils.compareDates(item.getTitle(), dateFormat.format(new Date()));
            if (relativeTime.equals("小于")) {
                holder.tv_normal_title.setText(item.getKind() + "已过");
                holder.tv_normal_countdown_time.setText(AlmanacUtils.formatElapsedTime(item.getTitle(), calType,false));
            } else {
                holder.tv_normal_title.setText(item.getKind() + "还有");
                holder.tv_normal_countdown_time.setText(AlmanacUtils.formatElapsedTime(item.getTitle(), calType,false));
            }
            if (!item.isPinned()) {
                if (item.isEnabled()) {
                    holder.tv_normal_time.setText(AlmanacUtils.formatLunarLabel(item.getTitle()));
                } else {
                    holder.tv_normal_time.setText(AlmanacUtils.formatLunarDateTime(item.getTitle()));
                }
            }else {
                holder.tv_normal_time.setText(item.getExtra());
            }
            // Shows image name and content joined by a slash.
            holder.tv_kind.setText(item.getImageName()+"/"+item.getContent());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped layout position under click_number before starting the detail
                // screen, so the position can be read back through PreferenceUtil.
                PreferenceUtil.put("click_number",holder.getLayoutPosition());
                activity.startActivity(new Intent(activity,ToLifeDetailActivity.class));
            }
        });

    }

    public void onStateChanged(boolean b) {
    }

    /**
     * Holds the views of item_evet; both card layouts exist in every holder and the bind toggles
     * which one is visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.rtl_normal)
        public RelativeLayout rtl_normal;
        @BindView(R.id.htv_title)
        public HollowTextView htv_title;
        @BindView(R.id.tv_countdown_time)
        public TextView tv_countdown_time;
        @BindView(R.id.tv_countdown_time_two)
        public TextView tv_countdown_time_two;
        @BindView(R.id.tv_countdown_time_three)
        public TextView tv_countdown_time_three;
        @BindView(R.id.tv_countdown_time_four)
        public TextView tv_countdown_time_four;
        @BindView(R.id.tv_countdown_time_five)
        public TextView tv_countdown_time_five;
        @BindView(R.id.tv_countdown_time_six)
        public TextView tv_countdown_time_six;
        @BindView(R.id.tv_countdown_time_seven)
        public TextView tv_countdown_time_seven;
        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.tv_normal_title)
        public TextView tv_normal_title;
        @BindView(R.id.tv_normal_countdown_time)
        public TextView tv_normal_countdown_time;
        @BindView(R.id.tv_normal_time)
        public TextView tv_normal_time;


        @BindView(R.id.tv_kind)
        public TextView tv_kind;

        @BindView(R.id.tv_countdown_en)
        public TextView tv_countdown_en;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // MainEventAdapter$ViewHolder_ViewBinding, so every id must exist in the inflated
            // layout.
            ButterKnife.bind(this, view);
        }
    }
}
