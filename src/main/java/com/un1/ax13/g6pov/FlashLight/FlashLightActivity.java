/*
 * Drives the device torch through a FlashController in one of four modes chosen by buttons: steady
 * on, two blink rates, and an SOS-style pattern. Every click first interrupts any blink thread. It
 * then either toggles the running state of the current mode or switches to a new mode. A switch
 * defers the turn-on or thread start by 200 ms and then rechecks mode and running, and for blink
 * modes it also checks that flashThread is unchanged. Blink threads loop until interrupted, and
 * their catch block turns the torch off; onStop interrupts the thread, turns the torch off and
 * clears running, but keeps mode.
 */
package com.un1.ax13.g6pov.FlashLight;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.helper.EventReporter;
import app.alarm.common.core.torch.FlashController;

public class FlashLightActivity extends BaseActivity {

    @BindView(R.id.btn_flash_open)
    public ImageView btn_flash_open;
    @BindView(R.id.btn_flash_close)
    public ImageView btn_flash_close;
    @BindView(R.id.btn_flash)
    public ImageView btn_flash;
    @BindView(R.id.btn_flash_sos)
    public ImageView btn_flash_sos;
    @BindView(R.id.screen)
    public ImageView screen;

    // 闪烁线程是否在运行
    public boolean flashOn = false;
    /**
     * True while the selected mode should be active; cleared by a second click on the same button
     * and by onStop, and read by the delayed runnables so they can cancel a pending start.
     */
    public boolean running = false;
    public FlashController flashController;
    /**
     * Only one blink thread is tracked: each new thread replaces this reference, and the previous
     * one is stopped by the interrupt at the top of onViewClicked.
     */
    public Thread flashThread; // 线程
    // 模式 0-无 1-常亮 2-快闪 3-慢闪 4-SOS
    public int mode = 0;

    @Override
    public void initView(Bundle bundle) {
        setStatusHeight(screen);

        // 手电实例
        flashController = new FlashController(this);
        // 添加按钮点击效果
        addScaleTouchToButtons();

        // 埋点
        if (PreferenceUtil.getBoolean("newUser", false)) {
            // Reported only when the preference newUser is true, which defaults to false when
            // absent.
            EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "生活工具—手电筒");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A thread that has not yet set flashOn is not interrupted here, but the torch is still
        // turned off below.
        if (flashOn && flashThread != null) {
            flashThread.interrupt();
        }
        // 关闭手电
        flashController.turnOff();
        // Because mode is kept, the next click on the same button takes the not-running branch and
        // restarts at once, without the 200 ms delay.
        running = false;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_flash_light;
    }

    @OnClick({R.id.btn_flash_open, R.id.btn_flash_close, R.id.btn_flash, R.id.btn_flash_sos, R.id.iv_back})
    public void onViewClicked(View view) {
        // Returns before any state change when BaseActivity.isFastClick() reports true, so that
        // click neither stops nor starts anything.
        if (BaseActivity.isFastClick()) return;
        // Runs on every click, including back and steady mode, so a blink thread stops whenever a
        // button is pressed; the thread sees the interrupt at its next Thread.sleep, which throws
        // at once if the flag is already set.
        if (flashThread != null) {
            // 终止线程
            flashThread.interrupt();
        }
        switch (view.getId()) {
            case R.id.btn_flash_open:
                // With the same mode already chosen, steady light toggles directly with no delay.
                if (mode == 1) {
                    if (running) {
                        running = false;
                        flashController.turnOff();
                    } else {
                        running = true;
                        flashController.turnOn();
                    }
                } else {
                    mode = 1;
                    running = true;
                    // The recheck cancels the turn-on if running is cleared or another mode is
                    // chosen within 200 ms, for example by a quick tap on a blink button that sets
                    // mode 2.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (running && mode == 1) flashController.turnOn();
                        }
                    }, 200);
                }

                break;
            case R.id.btn_flash_close:
                if (mode == 2) {
                    if (running) {
                        running = false;
                        if (flashThread != null) {
                            flashThread.interrupt();
                        }
                    } else {
                        running = true;
                        // Restarts the fast blink at once with i back at 0, so the first step
                        // turns the torch on.
                        flashThread = new Thread(new Runnable() {
                            public void run() {
                                flashOn = true;
                                // i >= 0 fails only after i overflows past Integer.MAX_VALUE, so
                                // the loop normally ends through the interrupt caught below.
                                for (int i = 0; i >= 0; i++) {
                                    try {
                                        Log.e("sdaww", "1");
                                        // Even steps turn the torch on and odd steps turn it off,
                                        // so at 600 ms per step one on/off cycle lasts 1.2 s.
                                        if (i % 2 == 0) {
                                            flashController.turnOn();
                                        } else {
                                            flashController.turnOff();
                                        }
                                        Log.e("sdaww", "2");
                                        Thread.sleep(600);
                                        flashOn = true;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // The interrupt lands in the sleep after either an on or
                                        // an off call, so this leaves the torch off whichever step
                                        // was running.
                                        flashController.turnOff();
                                        flashOn = false;
                                        break;
                                    }
                                }
                            }
                        });
                        flashThread.start();
                    }
                } else {
                    mode = 2;
                    running = true;
                    flashThread = new Thread(new Runnable() {
                        public void run() {
                            flashOn = true;
                            for (int i = 0; i >= 0; i++) {
                                try {
                                    Log.e("sdaww", "1");
                                    if (i % 2 == 0) {
                                        flashController.turnOn();
                                    } else {
                                        flashController.turnOff();
                                    }
                                    Log.e("sdaww", "2");
                                    Thread.sleep(600);
                                    flashOn = true;
                                } catch (InterruptedException e) {
                                    flashController.turnOff();
                                    flashOn = false;
                                    break;
                                }
                            }
                        }
                    });

                    // The runnable starts the thread created here only if, after 200 ms, it is
                    // still the current thread and its mode is still running.
                    final Thread t = flashThread;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (running && mode == 2 && flashThread == t) t.start();
                        }
                    }, 200);
                }
                break;
            case R.id.btn_flash:
                if (mode == 3) {
                    if (running) {
                        running = false;
                        if (flashThread != null) {
                            flashThread.interrupt();
                        }
                    } else {
                        running = true;
                        flashThread = new Thread(new Runnable() {
                            public void run() {
                                flashOn = true;
                                for (int i = 0; i >= 0; i++) {
                                    try {
                                        Log.e("sdaww", "1");
                                        if (i % 2 == 0) {
                                            flashController.turnOn();
                                        } else {
                                            flashController.turnOff();
                                        }
                                        Log.e("sdaww", "2");
                                        // At 1000 ms per step this mode cycles every 2 s, against
                                        // 1.2 s for mode 2.
                                        Thread.sleep(1000);
                                        flashOn = true;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        flashController.turnOff();
                                        flashOn = false;
                                        break;
                                    }
                                }
                            }
                        });
                        flashThread.start();
                    }
                } else {
                    mode = 3;
                    running = true;
                    flashThread = new Thread(new Runnable() {
                        public void run() {
                            flashOn = true;
                            for (int i = 0; i >= 0; i++) {
                                try {
                                    Log.e("sdaww", "1");
                                    if (i % 2 == 0) {
                                        flashController.turnOn();
                                    } else {
                                        flashController.turnOff();
                                    }
                                    Log.e("sdaww", "2");
                                    Thread.sleep(1000);
                                    flashOn = true;
                                } catch (InterruptedException e) {
                                    flashController.turnOff();
                                    flashOn = false;
                                    break;
                                }
                            }
                        }
                    });

                    // Same deferred-start guard as mode 2, checking for mode 3.
                    final Thread t = flashThread;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (running && mode == 3 && flashThread == t) t.start();
                        }
                    }, 200);
                }
                break;
            case R.id.btn_flash_sos:
                if (mode == 4) {
                    if (running) {
                        running = false;
                        if (flashThread != null) {
                            flashThread.interrupt();
                        }
                    } else {
                        running = true;
                        flashThread = new Thread(new Runnable() {
                            public void run() {
                                flashOn = true;
                                for (int i = 0; i >= 0; i++) {
                                    try {
                                        if (i % 2 == 0) {
                                            flashController.turnOn();
                                        } else {
                                            flashController.turnOff();
                                            flashController.turnOff();
                                        }

                                        // Steps 0 to 17 form one pattern. On steps 0, 2 and 4 last
                                        // 800 ms, on steps 6, 8 and 10 last 1600 ms, and on steps
                                        // 12, 14 and 16 last 800 ms. Off steps 5, 7, 9 and 11 last
                                        // 1600 ms, and the other off steps last 800 ms.
                                        if (i >= 5 && i <= 11)
                                            Thread.sleep(1600);
                                        else
                                            Thread.sleep(800);

                                        // The loop's i++ follows this reset, so the next pass
                                        // resumes at step 1, an off step; after the first pass
                                        // each cycle begins with two 800 ms off steps (17, then 1)
                                        // before the on at step 2.
                                        if (i == 17) {
                                            i = 0;
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        flashController.turnOff();
                                        flashOn = false;
                                        break;
                                    }
                                }
                                // Reached only through the break in the catch block, since i never
                                // passes 17 and the loop condition stays true.
                                flashOn = false;
                            }
                        });
                        flashThread.start();
                    }
                } else {
                    mode = 4;
                    running = true;
                    flashThread = new Thread(new Runnable() {
                        public void run() {
                            flashOn = true;
                            for (int i = 0; i >= 0; i++) {
                                try {
                                    if (i % 2 == 0) {
                                        flashController.turnOn();
                                    } else {
                                        flashController.turnOff();
                                    }

                                    if (i >= 5 && i <= 11)
                                        Thread.sleep(1600);
                                    else
                                        Thread.sleep(800);

                                    if (i == 17) {
                                        i = 0;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    flashController.turnOff();
                                    flashOn = false;
                                    break;
                                }
                            }
                            flashOn = false;
                        }
                    });

                    // Same deferred-start guard as mode 2, checking for mode 4.
                    final Thread t = flashThread;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (running && mode == 4 && flashThread == t) t.start();
                        }
                    }, 200);
                }
                break;
            case R.id.iv_back:
                // Finishing the activity leads to onStop, which turns the torch off.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 添加按钮缩放触摸效果
     */
    public final void addScaleTouchToButtons() {
        addScaleTouch(btn_flash_open);
        addScaleTouch(btn_flash_close);
        addScaleTouch(btn_flash);
        addScaleTouch(btn_flash_sos);
    }
}
