/*
 * Shows nine ChooseItemView entries for picking an event kind, each bound with whether it is
 * selected, its index and a count of stored records. The constructor reads the last chosen kind
 * from one of two preference keys, picked by the is_choose_form_main flag. A click writes the new
 * kind back under the same choice of key, rechecks the entries and reports the kind to
 * outListener. Entry index, kind number and position in itemViews are the same value throughout.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.alarm.data.EventRecord;
import app.store.AppDatabase;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemTotalView extends LinearLayout {
    public ChooseItemView itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine;
    public OnKindChangeListener outListener;
    public AppDatabase dataStore;

    public List<ChooseItemView> itemViews = new ArrayList<>();


    /**
     * This constructor does not inflate the layout, so the item fields stay null and no clicks are
     * handled; only the attribute constructor builds the view.
     */
    public ChooseItemTotalView(Context context) {
        super(context);

    }

    public ChooseItemTotalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
        dataStore = AppDatabase.getDefaultInstance();
        LayoutInflater.from(context).inflate(R.layout.view_choose_total_item, this);
        itemOne = findViewById(R.id.ctv_one);
        itemTwo = findViewById(R.id.ctv_two);
        itemThree = findViewById(R.id.ctv_three);
        itemFour = findViewById(R.id.ctv_four);
        itemFive = findViewById(R.id.ctv_five);
        itemSix = findViewById(R.id.ctv_six);
        itemSeven = findViewById(R.id.ctv_seven);
        itemEight = findViewById(R.id.ctv_eight);
        itemNine = findViewById(R.id.ctv_nine);
        int kind;
        // When the flag is false, the first entry, whose count covers every record, is hidden and
        // the kind comes from a separate key, so the two screens keep separate selections.
        if (PreferenceUtil.getBoolean("is_choose_form_main", true)) {
            kind = PreferenceUtil.getInt("choose_kind", 0);
        } else {
            itemOne.setVisibility(GONE);
            kind = PreferenceUtil.getInt("choose_kind_from_add", 0);
        }

        // A null result from findAll gives the first entry a count of 0; otherwise its count is
        // the size of all records.
        if (EventRecord.findAll(dataStore) == null) {
            itemOne.bind((kind == 0), 0, 0);
        } else {
            itemOne.bind((kind == 0), 0, EventRecord.findAll(dataStore).size());
        }

        // Kinds 1 to 8 are counted by the matching kind string, so kind 3 counts the records with
        // kind "3".
        itemTwo.bind((kind == 1), 1, EventRecord.countKindRecords(dataStore, "1"));
        itemThree.bind((kind == 2), 2, EventRecord.countKindRecords(dataStore, "2"));
        itemFour.bind((kind == 3), 3, EventRecord.countKindRecords(dataStore, "3"));
        itemFive.bind((kind == 4), 4, EventRecord.countKindRecords(dataStore, "4"));
        itemSix.bind((kind == 5), 5, EventRecord.countKindRecords(dataStore, "5"));
        itemSeven.bind((kind == 6), 6, EventRecord.countKindRecords(dataStore, "6"));
        itemEight.bind((kind == 7), 7, EventRecord.countKindRecords(dataStore, "7"));
        itemNine.bind((kind == 8), 8, EventRecord.countKindRecords(dataStore, "8"));


        // Added in index order, so setUI can use the loop position as the kind number.
        itemViews.add(itemOne);
        itemViews.add(itemTwo);
        itemViews.add(itemThree);
        itemViews.add(itemFour);
        itemViews.add(itemFive);
        itemViews.add(itemSix);
        itemViews.add(itemSeven);
        itemViews.add(itemEight);
        itemViews.add(itemNine);
        // Each handler calls outListener without a null check, so setOutListener must be called
        // before the user can tap an entry.
        itemOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(0);
                outListener.onKindChange(0);
            }
        });
        itemTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(1);
                outListener.onKindChange(1);
            }
        });
        itemThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(2);
                outListener.onKindChange(2);
            }
        });
        itemFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(3);
                outListener.onKindChange(3);
            }
        });
        itemFive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(4);
                outListener.onKindChange(4);
            }
        });
        itemSix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(5);
                outListener.onKindChange(5);
            }
        });
        itemSeven.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(6);
                outListener.onKindChange(6);
            }
        });
        itemEight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(7);
                outListener.onKindChange(7);
            }
        });
        itemNine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setUI(8);
                outListener.onKindChange(8);
            }
        });
    }

    // stores the chosen kind and marks only the matching item as selected
    private void setUI(int kind) {
        // The flag is read again at click time, so the key written follows its current value, not
        // its value at construction.
        if (PreferenceUtil.getBoolean("is_choose_form_main", true)) {
            PreferenceUtil.put("choose_kind", kind);
        } else {
            PreferenceUtil.put("choose_kind_from_add", kind);
        }
        if (itemViews == null || itemViews.size() == 0) return;
        // For kind 3, positions 0 to 8 call setChecked with true only for the fourth entry and
        // false for all the others.
        int p = 0;
        for (ChooseItemView view : itemViews) {
            view.setChecked((kind == p), p);
            p++;
        }
    }


    public void setOutListener(OnKindChangeListener outListener) {
        this.outListener = outListener;
    }

    /**
     * Receives the kind number from 0 to 8 after the selection and the stored preference have been
     * updated.
     */
    public interface OnKindChangeListener {
        void onKindChange(int kind);
    }

}
