/*
 * Shows one message full-screen in landscape and scrolls it sideways as a marquee. initView reads
 * the msg and color extras, and initUi feeds them to a horizontal RecyclerView through
 * LedTextAdapter. A Handler keeps re-posting a scroll step until onDestroy removes its messages.
 * messages and color must be set before setupMarquee runs, because the adapter takes them at that
 * point.
 */
package com.un1.ax13.g6pov;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.helper.EventReporter;
import app.tools.common.core.ui.led.adapter.LedTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class LedActivity extends BaseActivity implements View.OnClickListener {
    public boolean running = false;
    public List<String> messages;
    public Context context;
    public RecyclerView recyclerView;
    public String color;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public int getLayout() {
        return R.layout.activity_led;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        context = this;

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Expects extras holding msg and color, as LedInputActivity puts them; the text is stored
        // before initUi so the adapter has it.
        Bundle bundle = getIntent().getExtras();

        addMessage(bundle.getString("msg"));
        color = bundle.getString("color");

        initUi();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the self-repeating messages 0 and 1; without this the handler would keep posting
        // every 10 and 50 ms after the screen closes.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during activity construction, so the no-argument Handler binds to the main thread's
     * Looper and every step below runs there.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Each tick scrolls right by getScrollX() plus 8 pixels and re-posts itself
                    // after 10 ms; with an offset of 0 that is 8 px per tick, about 800 px per
                    // second.
                    recyclerView.scrollBy(recyclerView.getScrollX() + 8, recyclerView.getScrollY());
                    scrollHandler.sendEmptyMessageDelayed(0, 10);
                    if (!running) {
                    }
                    break;
                case 1:
                    scrollHandler.sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    };

    /**
     * 初始化布局文件里的各控件
     */
    public final void initUi() {
        recyclerView = findViewById(R.id.user_notice);

        startMarquee();

        //新用户时上报事件
        if (PreferenceUtil.getBoolean("newUser", false)) {
            EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "娱乐工具—手持弹屏");
        }
    }

    /**
     * Replaces any earlier list with a single entry and appends a space to the text; a null msg
     * becomes the string "null " through string concatenation.
     */
    public final void addMessage(String msg) {
        messages = new ArrayList<>();
        messages.add(msg + " ");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 启动滚动
     */
    public final void startMarquee() {
        setupMarquee();
    }

    /**
     * 设置滚动效果
     */
    public final void setupMarquee() {
        recyclerView = findViewById(R.id.user_notice);
        LedTextAdapter adapter = new LedTextAdapter();
        adapter.setData(messages, color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        scrollHandler.sendEmptyMessageDelayed(0, 10);
        scrollHandler.sendEmptyMessageDelayed(1, 10);
        scrollHandler.sendEmptyMessageDelayed(2, 1000);
    }
}
