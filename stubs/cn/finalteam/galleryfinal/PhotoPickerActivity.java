/*
 * Stand-in for the GalleryFinal photo picker's screen: a grid of the jpg, jpeg and png files in
 * the device's shared Pictures and DCIM folders, newest first, each shown through the config's
 * image loader. For one photo a tap returns it; for several, taps select and unselect up to the
 * limit (a selected photo is dimmed) and Done returns them in tap order. With no photo to pick it
 * reports a failure and closes.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

public class PhotoPickerActivity extends Activity {
    private final List<File> photos = new ArrayList<>();
    private final List<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        if (photos.isEmpty()) {
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "No photos found");
            finish();
            return;
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File one, File other) {
                return Long.compare(other.lastModified(), one.lastModified());
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        if (GalleryFinal.multiple) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(picked);
                }
            });
            screen.addView(done);
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final Drawable placeholder = new ColorDrawable(Color.DKGRAY);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView cell = convertView == null ? new GFImageView(PhotoPickerActivity.this) : (GFImageView) convertView;
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(GFImageView.ScaleType.CENTER_CROP);
                String path = photos.get(position).getPath();
                cell.setAlpha(picked.contains(path) ? 0.4f : 1f);
                GalleryFinal.config.imageLoader.displayImage(PhotoPickerActivity.this, path, cell, placeholder, size, size);
                return cell;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        GalleryFinal.config.pauseOnScrollListener.activity = this;
        grid.setOnScrollListener(GalleryFinal.config.pauseOnScrollListener);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position).getPath();
                if (!GalleryFinal.multiple) {
                    answer(Collections.singletonList(path));
                } else if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < GalleryFinal.max) {
                    picked.add(path);
                } else {
                    Toast.makeText(PhotoPickerActivity.this, "You can pick up to " + GalleryFinal.max + " photos", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        });
        screen.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private void collect(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file);
            }
        }
    }

    private void answer(List<String> paths) {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : paths) {
            result.add(new PhotoInfo(path));
        }
        GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, result);
        finish();
    }
}
