/*
 * Shows the whole-life countdown screen: a grid of events, a clock and round view, and a label
 * giving the share of the expected lifespan already lived. initView sets the status height, wires
 * the clicks and builds the grid, then listens on the event bus. There, code 1 refreshes the grid,
 * the round view, the clock and the percentage. Code 2 refreshes only the round view. Code 13
 * forces a full round-view refresh when the stored position is 0.
 */
package com.un1.ax13.g6pov.countdown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.MessageActivity;
import com.un1.ax13.g6pov.countdown.View.ClockView;
import com.un1.ax13.g6pov.countdown.View.RoundView;
import com.un1.ax13.g6pov.countdown.adapter.MainEventAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;

import app.countdown.core.util.ValueHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OneLifeFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.screen)
    public ImageView screen;
    @BindView(R.id.cliv)
    public ClockView cliv;
    @BindView(R.id.rv_event)
    public RoundView rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.rtl_bottom)
    public RelativeLayout rtl_bottom;
    @BindView(R.id.tv_percent_bottom)
    public TextView tv_percent_bottom;
    @BindView(R.id.iv_message_life)
    public ImageView iv_message_life;

    public MainEventAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_life;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(screen);
        setupClicks();
        setupRecyclerView();

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(ValueHolder event) {
                if (event.getValue() == 1) {
                    Log.e("1431413", "onMessageEvent: 231433123" );
                    adapter.notifyDataSetChanged();
                    rv_event.refresh(requireActivity(), false);
                    cliv.invalidate();
                    updatePercent();
                } else if (event.getValue() == 2) {
                    rv_event.refresh(requireActivity(), false);
                } else if (event.getValue() == 13) {
                    if (PreferenceUtil.getInt("position", 0) == 0){
                        rv_event.refresh(requireActivity(), true);
                    }
                }
            }
        });

        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            PreferenceUtil.getBoolean("isPro", false);
        }
        // The message button hides when ads are off or the app is in review state.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_life.setVisibility(View.GONE);
        }

        updatePercent();
    }

    public final void setupClicks() {
        addClick(new int[]{R.id.tv_create, R.id.iv_setting, R.id.iv_message_life}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_setting:
                        // The settings icon closes the host activity rather than opening another
                        // screen.
                        getActivity().finish();
                        break;
                    case R.id.tv_create:  //添加事件
                        // Writes add_from as 0, where MonthFragment writes 2, and edit as false
                        // before opening the add screen.
                        PreferenceUtil.put("add_from", 0);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;
                    case R.id.iv_message_life:  //消息
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Elapsed years are this year minus the stored birthday year, and the label shows them as an
     * integer percentage of the stored age. Within the second and third quarters of that age the
     * label goes in the top layout, otherwise in the bottom one. The upper bound is exclusive
     * here. With age 80 the bounds are 20 and 60, so 30 years shows 37% on top and 70 years shows
     * 87% at the bottom.
     */
    public final void updatePercent() {
        String year = new SimpleDateFormat("yyyy").format(new Date());
        if (Integer.parseInt(year) - PreferenceUtil.getInt("birthday", 0) >= PreferenceUtil.getInt("age", 80) / 4 && Integer.parseInt(year) - PreferenceUtil.getInt("birthday", 0) < PreferenceUtil.getInt("age", 80) * 3 / 4) {
            rtl_top_percent.setVisibility(View.VISIBLE);
            rtl_bottom.setVisibility(View.GONE);
            tv_percent.setText((Integer.parseInt(year) - PreferenceUtil.getInt("birthday", 0)) * 100 / PreferenceUtil.getInt("age", 85) + "%");
        } else {
            rtl_top_percent.setVisibility(View.GONE);
            rtl_bottom.setVisibility(View.VISIBLE);
            tv_percent_bottom.setText((Integer.parseInt(year) - PreferenceUtil.getInt("birthday", 0)) * 100 / PreferenceUtil.getInt("age", 85) + "%");
        }
    }

    public final void setupRecyclerView() {
        // Two-column vertical grid. MainEventAdapter gets only the realm and the activity, with no
        // list from this fragment, so bus code 1 just notifies it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MainEventAdapter(realm, requireActivity());
        recyclerview.setAdapter(adapter);
    }
}
