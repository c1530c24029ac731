/*
 * Loads the page into a WebView built in code, with JavaScript and DOM storage turned on, and
 * shows its address and title. A tap on the bottom bar starts the capture at once if the stored
 * "permission1" flag is set; otherwise it opens the permission dialog, whose confirm path arrives
 * through onPermissionConfirmed. startCapture shows the red frame, then on a later main-thread
 * turn draws the page into a bitmap with capturePage. It then hides the frame and hands the bitmap
 * to CropActivity.
 */
package com.un1.ax13.g6pov.screenShot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.screenshot.ScreenshotDialogListener;
import app.screenshot.bitmap.BitmapHolder;
import app.screenshot.dialog.PermissionDialog;
import app.core.common.util.SpHelper;

/**
 * Shows the page of extra "urlstr" and captures its whole content height into one bitmap, which
 * goes to CropActivity.
 */
public class ScreenshotsWebActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    public ImageView back_icon;
    @BindView(R.id.ll_url_show)
    public LinearLayout ll_url_show;
    @BindView(R.id.tv_url)
    public TextView tv_url;
    @BindView(R.id.tv_web_title)
    public TextView tv_web_title;
    @BindView(R.id.ll_web)
    public LinearLayout ll_web;
    @BindView(R.id.rl_red_stroke)
    public RelativeLayout rl_red_stroke;
    @BindView(R.id.cl_end)
    public ConstraintLayout cl_end;
    @BindView(R.id.iv_reload)
    public ImageView iv_reload;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;

    public WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_screenshots_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("urlstr");
        tv_url.setText(url);
        // Lets draw() paint the whole page, not only the part on screen.
        WebView.enableSlowWholeDocumentDraw();
        // Created only after the call above, since that setting takes effect only for WebViews
        // created later.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_web_title.setText(title);
            }
        });
        // ll_web's size later bounds the capture's width and minimum height.
        ll_web.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(url);

        addClick(new int[]{R.id.back_icon, R.id.iv_reload, R.id.cl_bottom}, view -> {
            // Drops taps that come too quickly one after another, so a double tap can't start two
            // captures or two dialogs.
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.iv_reload:
                    webView.reload();
                    break;
                case R.id.cl_bottom:
                    // The dialog shows once; after that it returns without calling back.
                    if (SpHelper.getInstance().getBoolean("permission1", false)) {
                        startCapture();
                    } else {
                        PermissionDialog.showPermissionDialog(this, 1, new ScreenshotDialogListener(this));
                    }
                    break;
            }
        });
    }

    @Override
    public void fetchData() {

    }

    /**
     * A static entry point for the dialog listener, which calls it once the user confirms.
     */
    public static void onPermissionConfirmed(ScreenshotsWebActivity activity) {
        activity.startCapture();
    }

    /**
     * Frames the page in red while it is captured, then opens the crop screen with the capture.
     */
    public void startCapture() {
        rl_red_stroke.setVisibility(View.VISIBLE);
        cl_end.setVisibility(View.VISIBLE);
        // Runs on a later turn of the main thread's message loop instead of inside the click
        // handler.
        new Handler().post(() -> {
            Bitmap bitmap = capturePage();
            rl_red_stroke.setVisibility(View.GONE);
            cl_end.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            // The bitmap goes in as a binder object rather than as parceled pixels, so a full-page
            // capture isn't copied into the intent extras.
            bundle.putBinder("bitmap", new BitmapHolder(bitmap));
            startActivity(new Intent(this, CropActivity.class).putExtras(bundle));
        });
    }

    /**
     * Lays the WebView out at the page's full content height (at least the height it fills) and
     * draws it into one bitmap. If memory runs short, only the height it fills is captured.
     */
    public Bitmap capturePage() {
        int width = Math.max(1, ll_web.getWidth());
        // getContentHeight is in CSS pixels, so it is scaled to device pixels. For example, 3000
        // at density 2.75 gives 8250 px.
        int contentHeight = Math.round(webView.getContentHeight() * getResources().getDisplayMetrics().density);
        // At least the visible height, so a short page still fills the view, and never 0, which
        // createBitmap rejects.
        int height = Math.max(1, Math.max(ll_web.getHeight(), contentHeight));
        Bitmap bitmap;
        try {
            // For example, 1080×8250 at 4 bytes per pixel needs about 35.6 MB.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            height = Math.max(1, ll_web.getHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Measures and lays the WebView out at the capture size so that draw covers the full
        // height, not just the part on screen.
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, width, height);
        webView.draw(new Canvas(bitmap));
        // Lets the normal layout pass size the WebView back to its container.
        webView.requestLayout();
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is torn down.
        webView.destroy();
    }
}
