/*
 * Sound meter screen: onResume opens the microphone and starts a worker thread that reads 16-bit
 * samples and turns each buffer into one dB value, which is posted to the UI thread. There
 * showLevel updates the current, lowest, average and highest readings, while onPause stops the
 * thread and releases the recorder.
 */
package com.un1.ax13.g6pov;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.un1.ax13.g6pov.base.BaseActivity;

/**
 * Sound meter (分贝仪): a worker thread reads the microphone through AudioRecord while the screen
 * is in front and shows the current, lowest, average and highest level in dB (20·log10 of the
 * RMS amplitude of each 16-bit buffer).
 */
public class SoundMeterActivity extends BaseActivity {
    /**
     * 8000 samples a second, mono, 16-bit: 16000 bytes of audio a second.
     */
    public static final int SAMPLE_RATE = 8000;
    public ImageView screen;
    public TextView tvDb, tvMin, tvAvg, tvMax;
    public AudioRecord audioRecord;
    public volatile boolean recording;
    public Thread recordThread;
    /**
     * The lowest value starts at MAX_VALUE so the first reading replaces it; the statistics are
     * never reset, so they carry on across pause and resume.
     */
    public double minDb = Double.MAX_VALUE, maxDb, sumDb;
    public int count;

    @Override
    public int getLayout() {
        return R.layout.activity_sound_meter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(screen);
        tvDb = findViewById(R.id.tv_db);
        tvMin = findViewById(R.id.tv_db_min);
        tvAvg = findViewById(R.id.tv_db_avg);
        tvMax = findViewById(R.id.tv_db_max);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        startRecording();
    }

    @Override
    public void onPause() {
        stopRecording();
        super.onPause();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public final void startRecording() {
        // At least 1600 bytes, a tenth of a second of audio, so each reading averages over that
        // much sound.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            // No microphone or no permission: the meter stays at its last values.
            audioRecord = null;
            return;
        }
        // Local copies let the thread keep its recorder and buffer while stopRecording clears the
        // fields.
        final AudioRecord record = audioRecord;
        // Two bytes per sample, so the byte size halves into shorts.
        final short[] buffer = new short[size / 2];
        recording = true;
        recordThread = new Thread(() -> {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // A negative count is an error code, and it ends the loop just as stopping does.
                if (read <= 0) break;
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (double) buffer[i] * buffer[i];
                }
                // RMS amplitude: a buffer of samples all ±100 gives 100.
                double rms = Math.sqrt(sum / read);
                // dB relative to one sample unit: an RMS of 100 gives 40 dB and full scale (32767)
                // about 90.3 dB; below 1 the value is 0, which keeps log10 away from zero.
                double db = rms < 1 ? 0 : 20 * Math.log10(rms);
                // Views may only be touched on the UI thread, and so the statistics are only
                // changed there too.
                runOnUiThread(() -> showLevel(db));
            }
        });
        recordThread.start();
    }

    public final void stopRecording() {
        // The volatile flag is seen by the worker at its next loop check; join waits up to 500 ms
        // for it to finish.
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(500);
            } catch (InterruptedException ignored) {
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Runs only on the UI thread; the average is over every reading since the screen was created.
     */
    public final void showLevel(double db) {
        count++;
        sumDb += db;
        minDb = Math.min(minDb, db);
        maxDb = Math.max(maxDb, db);
        tvDb.setText(Math.round(db) + " dB");
        tvMin.setText(String.valueOf(Math.round(minDb)));
        tvAvg.setText(String.valueOf(Math.round(sumDb / count)));
        tvMax.setText(String.valueOf(Math.round(maxDb)));
    }
}
