/*
 * Shows one weather alert, passed under "DATA", and supplies the image for the save and share flow
 * inherited from BaseShardActivity. buildShardBitmap swaps in capture backgrounds, captures the
 * whole scroll view with the logo strip added, and then restores the warning background on screen.
 */
package com.un1.ax13.g6pov.weather;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import com.bumptech.glide.Glide;
import app.weather.ui2.WeatherIconHelper;

public class DisasterShardActivity extends BaseShardActivity {
   @BindView(R.id.tv_disaster_title)
   public TextView tvDisasterTitle;
   @BindView(R.id.tv_time)
   public TextView tvTime;
   @BindView(R.id.iv_img)
   public ImageView ivImg;
   @BindView(R.id.ll_warning)
   public LinearLayout llWarning;
   @BindView(R.id.tv_msg)
   public TextView tvMsg;
   @BindView(R.id.tv_defense_guidelines)
   public TextView tvDefenseGuidelines;
   @BindView(R.id.sclayout)
   public ScrollView sclayout;
   @BindView(R.id.ll_layout)
   public LinearLayout llLayout;
   public WeatherModel.AlertBen alert;

   @Override
   public int getLayout() {
      return R.layout.activity_disaster_shard;
   }

   @Override
   public void fetchData() {
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      // Must run first so that imageFileName is set before any share.
      super.initView(savedInstanceState);
      this.alert = (WeatherModel.AlertBen)this.getIntent().getSerializableExtra("DATA");
      // Without an alert there is nothing to display, so the activity closes.
      if (this.alert == null) {
         this.finish();
      } else {
         this.llWarning.setBackground(WeatherIconHelper.getWarningBackground(this.alert.getAlarmTp2()));
         this.tvMsg.setText(this.alert.getContent());
         this.tvTime.setText(this.alert.getPubTime());
         // The title joins both alert type strings and adds a fixed suffix.
         this.tvDisasterTitle.setText(this.alert.getAlarmTp1() + this.alert.getAlarmTp2() + "预警");
         this.tvDefenseGuidelines.setText(WeatherIconHelper.getWeatherDescription(this.alert.getAlarmTp1()));
         // The helper returns a drawable resource id, which is boxed so Glide loads it as a
         // resource.
         Glide.with(this).load(Integer.valueOf(WeatherIconHelper.getWeatherWarningIcon(this.alert.getAlarmTp1(), this.alert.getAlarmTp2()))).into(this.ivImg);
      }
   }

   @Override
   public Bitmap buildShardBitmap() {
      // The alternate warning background and the white guideline background are set only for the
      // capture. llWarning gets its normal background back afterwards, but the guideline
      // background stays white.
      this.llWarning.setBackground(WeatherIconHelper.getWarningBackgroundAlt(this.alert.getAlarmTp2()));
      this.tvDefenseGuidelines.setBackgroundColor(this.getResources().getColor(R.color.white));
      Bitmap bitmap = BaseShardActivity.captureScrollView(this.sclayout);
      this.llWarning.setBackground(WeatherIconHelper.getWarningBackground(this.alert.getAlarmTp2()));
      return bitmap;
   }
}
