/*
 * Cuts one picture into square tiles and saves them. initView decodes the picture at the extra and
 * finishes at once if that fails, before any list is built. Otherwise it sets up two horizontal
 * lists, one of styles and one of colours. A tap in either list stores the choice in the shared
 * style or colorIndex field, rebinds that list and calls refresh. refresh runs cut again on the
 * kept source and draws a preview. save calls cut once more and writes each tile, so the files
 * always match the current choices.
 */
package com.un1.ax13.g6pov.cutpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.util.style.PicStyleUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid cut (一键九宫格): the picture at the "FILE_PATH" extra is centre-cropped to the chosen
 * PicStyleUtil style's grid (styles 5 to 9 have rounded tiles on the chosen background colour),
 * previewed with gaps between the tiles, and saved as one image per tile.
 */
public class CutPicActivity extends BaseActivity {
    /** Rows and columns of styles 0 to 4; style n + 5 is style n with rounded tiles. */
    public static final int[][] GRIDS = {{3, 3}, {1, 3}, {2, 3}, {1, 2}, {2, 2}};
    /**
     * Limits the decoded bitmap to 2048 px on its longer side, about 16 MB at 4 bytes per pixel in
     * the worst case.
     */
    public static final int MAX_SIDE = 2048;
    public Bitmap source;
    public int style = 0;
    /**
     * The colour selected at start. It only shows in styles 5 to 9, which are the only ones that
     * paint a background.
     */
    public int colorIndex = 4;
    public ImageView ivPreview;

    @Override
    public int getLayout() {
        return R.layout.activity_cut_pic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivPreview = findViewById(R.id.iv_preview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        source = decode(getIntent().getStringExtra("FILE_PATH"));
        if (source == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        RecyclerView rvStyle = findViewById(R.id.rv_style);
        rvStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Ten style rows: 0 to 4 map straight onto GRIDS, and 5 to 9 map onto the same grids
        // through style % 5.
        rvStyle.setAdapter(new ChoiceAdapter(10, R.layout.item_cut_pic_style) {
            @Override
            public void bind(View item, int position) {
                ((ImageView) item.findViewById(R.id.iv_style_icon)).setImageResource(PicStyleUtil.getStyleIcon(position));
                TextView name = item.findViewById(R.id.tv_style_name);
                name.setText(PicStyleUtil.getStyleName(position));
                name.setTextColor(position == style ? 0xFF1E88E5 : 0xFF333333);
                item.setOnClickListener(v -> {
                    style = position;
                    // Rebinds every row, so the row chosen before loses its blue text and the new
                    // one gains it.
                    notifyDataSetChanged();
                    refresh();
                });
            }
        });
        RecyclerView rvColor = findViewById(R.id.rv_color);
        rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Thirty colour swatches, each one the PicStyleUtil colour at its position.
        rvColor.setAdapter(new ChoiceAdapter(30, R.layout.item_cut_pic_color) {
            @Override
            public void bind(View item, int position) {
                item.findViewById(R.id.v_color).setBackgroundColor(PicStyleUtil.getStyleColor(position));
                item.setBackgroundColor(position == colorIndex ? 0xFF1E88E5 : Color.TRANSPARENT);
                item.setOnClickListener(v -> {
                    colorIndex = position;
                    notifyDataSetChanged();
                    // Redraws even for styles 0 to 4, where the colour doesn't change the result.
                    refresh();
                });
            }
        });
        refresh();
    }

    @Override
    public void fetchData() {

    }

    /** Decodes the file, halving its size until the longer side is at most MAX_SIDE. */
    public static Bitmap decode(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 6000×4000 gives 6000 >
        // 2048, then 3000 > 2048, then 1500, so the sample size is 4 and the result is 1500×1000.
        // For a file that isn't an image, outWidth is -1, so the loop doesn't run and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** The tiles of the current style, row by row. */
    public final List<Bitmap> cut() {
        // Rounded styles share the grid of style - 5.
        int rows = GRIDS[style % 5][0], cols = GRIDS[style % 5][1];
        // The largest square tile that fits the grid, centred on the picture. For example,
        // 2000×1500 in a 3×3 grid gives min(666, 500) = 500, left = 250 and top = 0.
        int tile = Math.min(source.getWidth() / cols, source.getHeight() / rows);
        int left = (source.getWidth() - tile * cols) / 2, top = (source.getHeight() - tile * rows) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Path rounded = new Path();
        // The corner radius is one eighth of the tile, for example 62.5 px for a 500 px tile.
        rounded.addRoundRect(new RectF(0, 0, tile, tile), tile / 8f, tile / 8f, Path.Direction.CW);
        List<Bitmap> tiles = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Each call returns new bitmaps that the caller owns: refresh recycles them, and
                // save leaves them for the garbage collector.
                Bitmap piece = Bitmap.createBitmap(tile, tile, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(piece);
                // The colour fills the whole tile before the clip, so it stays in the corners and
                // the picture is drawn only inside the rounded square.
                if (style >= 5) {
                    canvas.drawColor(PicStyleUtil.getStyleColor(colorIndex));
                    canvas.clipPath(rounded);
                }
                Rect from = new Rect(left + c * tile, top + r * tile, left + (c + 1) * tile, top + (r + 1) * tile);
                canvas.drawBitmap(source, from, new Rect(0, 0, tile, tile), paint);
                tiles.add(piece);
            }
        }
        return tiles;
    }

    /** Shows the tiles in their grid with a white gap between them. */
    public final void refresh() {
        int cols = GRIDS[style % 5][1];
        List<Bitmap> tiles = cut();
        // The gap is one thirtieth of a tile but at least 2 px, for example 16 px for 500 px
        // tiles. The row count comes back from the tile count.
        int tile = tiles.get(0).getWidth(), gap = Math.max(tile / 30, 2), rows = tiles.size() / cols;
        // For example, 3 columns of 500 px with a 16 px gap give a preview 1500 + 32 = 1532 px
        // wide.
        Bitmap preview = Bitmap.createBitmap(cols * tile + (cols - 1) * gap, rows * tile + (rows - 1) * gap, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < tiles.size(); i++) {
            // Tile i goes to column i % cols and row i / cols, the same row-by-row order that cut
            // uses.
            canvas.drawBitmap(tiles.get(i), (i % cols) * (tile + gap), (i / cols) * (tile + gap), null);
            // Each tile is freed right after it is copied, since only the combined preview is
            // kept.
            tiles.get(i).recycle();
        }
        ivPreview.setImageBitmap(preview);
    }

    /** Writes each tile as a JPEG into the app's picture folder and lets the gallery index them. */
    public final void save() {
        File dir = new File(App.getInstance().getStoragePath());
        dir.mkdirs();
        List<Bitmap> tiles = cut();
        String[] paths = new String[tiles.size()];
        // One timestamp for the whole batch, so its files share a prefix and are numbered 1..n in
        // row order.
        long time = System.currentTimeMillis();
        try {
            for (int i = 0; i < tiles.size(); i++) {
                File file = new File(dir, "cut_" + time + "_" + (i + 1) + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG keeps no transparency. The rounded styles already have coloured corners
                    // from cut, so nothing is lost.
                    tiles.get(i).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                paths[i] = file.getAbsolutePath();
            }
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the media scanner to index the new files so that gallery apps list them.
        MediaScannerConnection.scanFile(this, paths, null, null);
        Toast.makeText(this, "已保存" + paths.length + "张图片", Toast.LENGTH_SHORT).show();
    }

    /** A fixed-size list whose rows are inflated from one layout and filled by bind. */
    public abstract static class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int count, layout;

        public ChoiceAdapter(int count, int layout) {
            this.count = count;
            this.layout = layout;
        }

        public abstract void bind(View item, int position);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
            // rows need no fields of their own.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every rebind runs bind again, so the click listeners are set up fresh with the
            // current position.
            bind(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
