/*
 * Binds stored events to RecyclerView rows, each showing a background picture, a titled countdown,
 * a date line and a note, and flips four countdown digits. getItemCount reloads the events from
 * the database, filtered by the kind saved in preferences, and the payload overload of
 * onBindViewHolder indexes that list, so binding relies on the count having been taken first. A
 * bind with no payloads sets every view, while a bind with payloads redoes only the countdown. The
 * digits are computed into adapter-wide fields, copied into each bind's own array, and written to
 * the views by a delayed task once a flip passes its midpoint, guarded by a per-position flag.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.CountdownToLife.ToLifeDetailActivity;
import com.un1.ax13.g6pov.countdown.View.HollowTextView;
import com.un1.ax13.g6pov.R;

import app.alarm.data.AlmanacUtils;
import app.alarm.data.EventRecord;
import app.common.core.base.data.util.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.store.AppDatabase;
import app.store.EventResults;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {

    /**
     * Supplies the resources used to decode a background given as a drawable id.
     */
    public ToLifeDetailActivity activity;

    /**
     * Database handle passed to every EventRecord query in getItemCount.
     */
    public AppDatabase realm;

    public DetailAdapter(ToLifeDetailActivity activity, AppDatabase realm) {
        this.activity = activity;
        this.realm = realm;
    }

    /**
     * Replaced on each getItemCount call and indexed by position in the bind, so positions always
     * refer to the list as last queried.
     */
    public EventResults<EventRecord> items;

    /**
     * The current time is formatted with this dotted pattern, down to seconds, before it is passed
     * to compareDates together with the item's title.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    /**
     * Per-position flag set to true when a countdown bind starts its flips. It becomes false when
     * the first flip passes half-way or when clearAnimated runs. The listener reads a missing key
     * as true.
     */
    public SparseBooleanArray animatedPositions = new SparseBooleanArray();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, because RecyclerView attaches them itself. The
        // ViewHolder constructor then binds the row's views.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_holder, parent, false));
    }

    /**
     * Left empty, because all binding happens in the payload overload below.
     */
    @Override
    public void onBindViewHolder(@NonNull DetailAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A preference value of 0 selects every event. Any other value is turned into its decimal
        // string and used as the kind filter, so 3 queries the kind "3".
        int type = PreferenceUtil.getInt("choose_kind", 0);
        if (type == 0) {
            items = EventRecord.findAll(realm);
        } else {
            items = EventRecord.findAllByKind(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default overload only forwards to the empty two-argument method, so this call adds
        // no work.
        super.onBindViewHolder(holder, position, payloads);
        EventRecord item = items.get(position);
        // This bind's digits, copied from the shared fields once the bind has computed them
        final int[] digits = new int[4];
        // Once a flip passes its midpoint, the digit texts are updated after a short delay
        animationListener = new FlipAnimation.Listener() {
            @Override
            public void onProgress(float interpolatedTime) {
                // Several flips share this listener. The flag lets only the first one past
                // half-way schedule the update. The position is read when the flip runs, not at
                // bind time, so when both tens and units flip the text is still set only once.
                if (animatedPositions.get(holder.getAdapterPosition(), true) && interpolatedTime > 0.5f) {
                    animatedPositions.put(holder.getAdapterPosition(), false);
                    // The Handler posts to the looper of the thread running the animation. The 300
                    // ms delay lets the flip finish turning before the new digits appear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The holder's view fields are nulled when its binding is cleared, so
                            // a task that fires after that returns without touching any view.
                            if (holder.tv_countdown_time_six == null) {
                                return;
                            }
                            // The digits go to the views out of name order: six and seven take the
                            // second parsed pair, while three and four take the first pair.
                            holder.tv_countdown_time_six.setText(digits[0] + "");
                            holder.tv_countdown_time_seven.setText(digits[1] + "");
                            holder.tv_countdown_time_three.setText(digits[2] + "");
                            holder.tv_countdown_time_four.setText(digits[3] + "");
                        }
                    }, 300);
                }
            }
        };
        // With no payloads this is a full rebind. The else branch further down repeats only the
        // countdown for partial updates.
        if (payloads.isEmpty()) {
            // The title is set to the bare kind first. The countdown branches below overwrite it
            // with the kind plus a suffix.
            holder.htv_title.setText(item.getKind());
            Bitmap bitmap;
            // A non-zero image id is decoded as a drawable resource, and otherwise the picture is
            // decoded from the file path in the link. A file that BitmapFactory cannot decode
            // yields null, which clears the image.
            if (item.getImageId() != 0) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), item.getImageId());
                holder.iv_background.setImageBitmap(bitmap);
            } else {
                bitmap = BitmapFactory.decodeFile(item.getLink());
                holder.iv_background.setImageBitmap(bitmap);
            }
            // The unit type derived from the image name decides which dash-separated fields of
            // formatElapsedTime are read below.
            int type = AlmanacUtils.getUnitType(item.getImageName());
            // Both branches parse and animate in the same way and differ only in the suffix added
            // to the title. A change to one must therefore be mirrored in the other and in both
            // branches of the payload path.
            if (AlmanacUtils.compareDates(item.getTitle(), dateFormat.format(new Date())).equals("小于")) {
                holder.htv_title.setText(item.getKind() + "已过");
                String trim = AlmanacUtils.formatElapsedTime(item.getTitle(), type, true);
                // Every field that is read must exist and be an integer, or the array access or
                // parseInt throws out of the bind.
                String[] split = trim.split("-");
                // For type 4, field 0 fills the main view, the second view is blanked, and fields
                // 1 and 3 are each split into tens and units. For example, "12-47-x-5" gives
                // three=4, four=7, lastSix=0 and lastSeven=5. A value of 100 or more leaves two
                // digits in the tens part.
                if (type == 4) {
                    int split6 = Integer.parseInt(split[1]);
                    int split7 = Integer.parseInt(split[3]);
                    lastSix = split7 / 10;
                    lastSeven = split7 % 10;
                    three = split6 / 10;
                    four = split6 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText("");
                } else {
                    int split5 = Integer.parseInt(split[2]);
                    int split6 = Integer.parseInt(split[4]);
                    lastSix = split6 / 10;
                    lastSeven = split6 % 10;
                    three = split5 / 10;
                    four = split5 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText(split[1]);
                }
                // The flag is armed before any flip starts so that the shared listener can
                // schedule the digit update.
                animatedPositions.put(holder.getAdapterPosition(), true);
                // Each pivot is half of a view's size. Before a view has been laid out its size is
                // 0, so the pivot falls at its top-left corner.
                float centerXThree = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerYThree = holder.tv_countdown_time_three.getHeight() / 2.0f;
                float centerXFour = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerYFour = holder.tv_countdown_time_four.getHeight() / 2.0f;
                float centerXSix = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerYSix = holder.tv_countdown_time_six.getHeight() / 2.0f;
                float centerXSeven = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerYSeven = holder.tv_countdown_time_seven.getHeight() / 2.0f;
                FlipAnimation flipAnimationThree = new FlipAnimation(centerXThree, centerYThree, true);
                FlipAnimation flipAnimationFour = new FlipAnimation(centerXFour, centerYFour, true);
                FlipAnimation flipAnimationSix = new FlipAnimation(centerXSix, centerYSix, true);
                FlipAnimation flipAnimationSeven = new FlipAnimation(centerXSeven, centerYSeven, true);
                // A digit view flips only when its shown text differs from its new value, so an
                // unchanged digit stays still. The view named three uses the animation built from
                // six's size, and four uses the one built from seven's size.
                if (!holder.tv_countdown_time_three.getText().toString().equals(three + "")) {
                    flipAnimationSix.setListener(animationListener);
                    flipAnimationSix.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(flipAnimationSix);
                }
                if (!holder.tv_countdown_time_four.getText().toString().equals(four + "")) {
                    flipAnimationSeven.setListener(animationListener);
                    flipAnimationSeven.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(flipAnimationSeven);
                }
                if (!holder.tv_countdown_time_six.getText().toString().equals(lastSix + "")) {
                    flipAnimationThree.setListener(animationListener);
                    flipAnimationThree.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(flipAnimationThree);
                }
                // The last units view flips on every bind and reuses the animation object started
                // on six. Every countdown bind therefore starts at least one flip carrying the
                // listener.
                flipAnimationThree.setListener(animationListener);
                flipAnimationThree.setFillAfter(true);
                holder.tv_countdown_time_seven.startAnimation(flipAnimationThree);
            } else {
                holder.htv_title.setText(item.getKind() + "还有");
                String trim = AlmanacUtils.formatElapsedTime(item.getTitle(), type, true);
                String[] split = trim.split("-");
                if (type == 4) {
                    int split6 = Integer.parseInt(split[1]);
                    int split7 = Integer.parseInt(split[3]);
                    lastSix = split7 / 10;
                    lastSeven = split7 % 10;
                    three = split6 / 10;
                    four = split6 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText("");
                } else {
                    int split5 = Integer.parseInt(split[2]);
                    int split6 = Integer.parseInt(split[4]);
                    lastSix = split6 / 10;
                    lastSeven = split6 % 10;
                    three = split5 / 10;
                    four = split5 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText(split[1]);
                }
                animatedPositions.put(holder.getAdapterPosition(), true);
                float centerXThree = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerYThree = holder.tv_countdown_time_three.getHeight() / 2.0f;
                float centerXFour = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerYFour = holder.tv_countdown_time_four.getHeight() / 2.0f;
                float centerXSix = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerYSix = holder.tv_countdown_time_six.getHeight() / 2.0f;
                float centerXSeven = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerYSeven = holder.tv_countdown_time_seven.getHeight() / 2.0f;
                FlipAnimation flipAnimationThree = new FlipAnimation(centerXThree, centerYThree, true);
                FlipAnimation flipAnimationFour = new FlipAnimation(centerXFour, centerYFour, true);
                FlipAnimation flipAnimationSix = new FlipAnimation(centerXSix, centerYSix, true);
                FlipAnimation flipAnimationSeven = new FlipAnimation(centerXSeven, centerYSeven, true);
                if (!holder.tv_countdown_time_three.getText().toString().equals(three + "")) {
                    flipAnimationSix.setListener(animationListener);
                    flipAnimationSix.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(flipAnimationSix);
                }
                if (!holder.tv_countdown_time_four.getText().toString().equals(four + "")) {
                    flipAnimationSeven.setListener(animationListener);
                    flipAnimationSeven.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(flipAnimationSeven);
                }
                if (!holder.tv_countdown_time_six.getText().toString().equals(lastSix + "")) {
                    flipAnimationThree.setListener(animationListener);
                    flipAnimationThree.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(flipAnimationThree);
                }
                flipAnimationThree.setListener(animationListener);
                flipAnimationThree.setFillAfter(true);
                holder.tv_countdown_time_seven.startAnimation(flipAnimationThree);
            }
            // A pinned event shows its extra text as the date line. Otherwise the enabled flag
            // chooses between the two lunar formats of the title.
            if (!item.isPinned()) {
                if (item.isEnabled()) {
                    holder.tv_time.setText(AlmanacUtils.formatLunarLabel(item.getTitle()));
                } else {
                    holder.tv_time.setText(AlmanacUtils.formatLunarDateTime(item.getTitle()));
                }
            } else {
                holder.tv_time.setText(item.getExtra());
            }
            // The divider is shown only when there is a note. INVISIBLE keeps its space, so the
            // row height does not change.
            if (!TextUtils.isEmpty(item.getTag()) && !item.getTag().equals("")) {
                holder.tv_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_line.setVisibility(View.INVISIBLE);
            }
            // The note is set on every bind, so an empty or null tag clears any text left in a
            // recycled row.
            holder.tv_note.setText(item.getTag());
        } else {
            // The payload path leaves the title base, image, date and note untouched. It
            // recomputes only the countdown and the flips, using the same parsing rules as the
            // full bind.
            int type = AlmanacUtils.getUnitType(item.getImageName());
            if (AlmanacUtils.compareDates(item.getTitle(), dateFormat.format(new Date())).equals("小于")) {
                holder.htv_title.setText(item.getKind() + "已过");
                String trim = AlmanacUtils.formatElapsedTime(item.getTitle(), type, true);
                String[] split = trim.split("-");
                if (type == 4) {
                    int split6 = Integer.parseInt(split[1]);
                    int split7 = Integer.parseInt(split[3]);
                    lastSix = split7 / 10;
                    lastSeven = split7 % 10;
                    three = split6 / 10;
                    four = split6 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText("");
                } else {
                    int split5 = Integer.parseInt(split[2]);
                    int split6 = Integer.parseInt(split[4]);
                    lastSix = split6 / 10;
                    lastSeven = split6 % 10;
                    three = split5 / 10;
                    four = split5 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText(split[1]);
                }
                animatedPositions.put(holder.getAdapterPosition(), true);
                float centerXThree = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerYThree = holder.tv_countdown_time_three.getHeight() / 2.0f;
                float centerXFour = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerYFour = holder.tv_countdown_time_four.getHeight() / 2.0f;
                float centerXSix = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerYSix = holder.tv_countdown_time_six.getHeight() / 2.0f;
                float centerXSeven = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerYSeven = holder.tv_countdown_time_seven.getHeight() / 2.0f;
                FlipAnimation flipAnimationThree = new FlipAnimation(centerXThree, centerYThree, true);
                FlipAnimation flipAnimationFour = new FlipAnimation(centerXFour, centerYFour, true);
                FlipAnimation flipAnimationSix = new FlipAnimation(centerXSix, centerYSix, true);
                FlipAnimation flipAnimationSeven = new FlipAnimation(centerXSeven, centerYSeven, true);
                if (!holder.tv_countdown_time_three.getText().toString().equals(three + "")) {
                    flipAnimationSix.setListener(animationListener);
                    flipAnimationSix.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(flipAnimationSix);
                }
                if (!holder.tv_countdown_time_four.getText().toString().equals(four + "")) {
                    flipAnimationSeven.setListener(animationListener);
                    flipAnimationSeven.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(flipAnimationSeven);
                }
                if (!holder.tv_countdown_time_six.getText().toString().equals(lastSix + "")) {
                    flipAnimationThree.setListener(animationListener);
                    flipAnimationThree.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(flipAnimationThree);
                }
                flipAnimationThree.setListener(animationListener);
                flipAnimationThree.setFillAfter(true);
                holder.tv_countdown_time_seven.startAnimation(flipAnimationThree);
            } else {
                holder.htv_title.setText(item.getKind() + "还有");
                String trim = AlmanacUtils.formatElapsedTime(item.getTitle(), type, true);
                String[] split = trim.split("-");
                if (type == 4) {
                    int split6 = Integer.parseInt(split[1]);
                    int split7 = Integer.parseInt(split[3]);
                    lastSix = split7 / 10;
                    lastSeven = split7 % 10;
                    three = split6 / 10;
                    four = split6 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText("");
                } else {
                    int split5 = Integer.parseInt(split[2]);
                    int split6 = Integer.parseInt(split[4]);
                    lastSix = split6 / 10;
                    lastSeven = split6 % 10;
                    three = split5 / 10;
                    four = split5 % 10;
                    holder.tv_countdown_time.setText(split[0]);
                    holder.tv_countdown_time_two.setText(split[1]);
                }
                animatedPositions.put(holder.getAdapterPosition(), true);
                float centerXThree = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerYThree = holder.tv_countdown_time_three.getHeight() / 2.0f;
                float centerXFour = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerYFour = holder.tv_countdown_time_four.getHeight() / 2.0f;
                float centerXSix = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerYSix = holder.tv_countdown_time_six.getHeight() / 2.0f;
                float centerXSeven = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerYSeven = holder.tv_countdown_time_seven.getHeight() / 2.0f;
                FlipAnimation flipAnimationThree = new FlipAnimation(centerXThree, centerYThree, true);
                FlipAnimation flipAnimationFour = new FlipAnimation(centerXFour, centerYFour, true);
                FlipAnimation flipAnimationSix = new FlipAnimation(centerXSix, centerYSix, true);
                FlipAnimation flipAnimationSeven = new FlipAnimation(centerXSeven, centerYSeven, true);
                if (!holder.tv_countdown_time_three.getText().toString().equals(three + "")) {
                    flipAnimationSix.setListener(animationListener);
                    flipAnimationSix.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(flipAnimationSix);
                }
                if (!holder.tv_countdown_time_four.getText().toString().equals(four + "")) {
                    flipAnimationSeven.setListener(animationListener);
                    flipAnimationSeven.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(flipAnimationSeven);
                }
                if (!holder.tv_countdown_time_six.getText().toString().equals(lastSix + "")) {
                    flipAnimationThree.setListener(animationListener);
                    flipAnimationThree.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(flipAnimationThree);
                }
                flipAnimationThree.setListener(animationListener);
                flipAnimationThree.setFillAfter(true);
                holder.tv_countdown_time_seven.startAnimation(flipAnimationThree);
            }
        }
        // These are filled after the flips have started, but the delayed task runs on a later
        // frame, so it sees these values. This bind's own array keeps them after the next bind
        // overwrites the shared fields.
        digits[0] = lastSix;
        digits[1] = lastSeven;
        digits[2] = three;
        digits[3] = four;
    }

    /**
     * Replaced on every countdown bind by a listener tied to that bind's holder and digit array.
     */
    public FlipAnimation.Listener animationListener = null;
    /**
     * These fields are shared by all rows and hold the most recent bind's digits: three and four
     * are the tens and units of the first parsed pair, and lastSix and lastSeven those of the
     * second.
     */
    public int three;
    public int four;
    public int lastSix;
    public int lastSeven;

    /**
     * Setting the flag to false keeps a flip still running at this position from scheduling its
     * digit update. The next countdown bind arms the flag again.
     */
    public void clearAnimated(int position) {
        animatedPositions.put(position, false);
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor and set back to null when that
     * binding is unbound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_background)
        public ImageView iv_background;
        @BindView(R.id.htv_title)
        public HollowTextView htv_title;
        @BindView(R.id.tv_countdown_time)
        public TextView tv_countdown_time;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_note)
        public TextView tv_note;
        @BindView(R.id.tv_line)
        public TextView tv_line;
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


        public ViewHolder(View itemView) {
            super(itemView);
            // Every required view must exist in the inflated layout with the declared type, or
            // constructing the holder throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
