/*
 * Screen with app_id and app_secret inputs. When both are filled in, its delete button passes the
 * two values to DeviceInfoReporter.uploadDeviceInfo and shows the returned message on the UI
 * thread.
 */
package com.un1.ax13.g6pov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.misc.SetTextRunnable;
import app.helper.DeviceInfoReporter;

public class JuliangDeleteActivity extends BaseActivity {
    /**
     * Launches this screen with an intent that carries no extras.
     */
    public static void start2(Context startContext) {
        Intent starter = new Intent(startContext, JuliangDeleteActivity.class);
        startContext.startActivity(starter);
    }



    @BindView(R.id.app_id)
    public EditText app_id;

    @BindView(R.id.app_secret)
    public EditText app_secret;

    @BindView(R.id.edit_information)
    public EditText edit_information;




    @Override
    public int getLayout() {
        return R.layout.activity_juliang_delete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupClicks();
    }

    public final void setupClicks(){
        // btn_delete is the only id passed to addClick here.
        addClick(new int[]{R.id.btn_delete}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick judges too quick are ignored, so rapid taps do not start
                // several uploads.
                if (isFastClick()) { return; }

                switch (view.getId()){
                    case R.id.btn_delete:
                        if (app_id != null && app_secret!=null){
                            // Both fields must be non-empty after toString(); whitespace-only
                            // input passes this check because nothing is trimmed.
                            if (!app_id.getText().toString().equals("") && !app_secret.getText().toString().equals("")){
                                // The result message is posted with runOnUiThread, so
                                // SetTextRunnable runs on the main thread whichever thread
                                // delivers the callback.
                                DeviceInfoReporter.uploadDeviceInfo(JuliangDeleteActivity.this, app_id.getText().toString(), app_secret.getText().toString(),
                                        mes -> runOnUiThread(new SetTextRunnable(JuliangDeleteActivity.this, mes)));

                            }else {
                                ToastUtils.showShort("app_id与app_secret不能为空！");
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }



    @Override
    public void fetchData() { }
}
