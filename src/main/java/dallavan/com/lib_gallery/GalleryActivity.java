/*
 * Loads readable image paths from MediaStore into photos and lets grid taps toggle them into
 * picked, an ordered list capped at maxPhotos. On Done, picked is copied into slots from
 * startIndex onward, and slots is returned as the result. photos, picked and slots are shared by
 * the click listeners and the adapter. Each toggle refreshes the counter and redraws the grid, so
 * every selected cell shows its 1-based pick order. Without read permission, photos stays empty
 * and the grid shows nothing.
 */
package dallavan.com.lib_gallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.io.File;
import java.util.ArrayList;

import dallavan.com.lib_gallery.model.PhotoModel;

/**
 * Shows the device's photos, newest first, and lets the user tap up to EXTRA_NUM_OF_PHOTOS of them
 * into the slots of EXTRA_PHOTO_MODEL_LIST, starting at EXTRA_CURRENT_INDEX_SELECTED. Done returns
 * the slots as EXTRA_CHANGED_PHOTOS; back returns RESULT_CANCELED.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Target size for a thumbnail's shorter side; getView divides the image's shorter side by this
     * to get inSampleSize.
     */
    private static final int THUMB_SIZE = 200;

    private final ArrayList<PhotoModel> photos = new ArrayList<>();
    /**
     * Kept in tap order; entry i goes into slot startIndex + i on Done.
     */
    private final ArrayList<PhotoModel> picked = new ArrayList<>();
    private ArrayList<PhotoModel> slots;
    private int startIndex;
    private int maxPhotos;
    private TextView countView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Intent intent = getIntent();
        maxPhotos = intent.getIntExtra("EXTRA_NUM_OF_PHOTOS", 1);
        startIndex = intent.getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", 0);
        slots = intent.getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST");
        // With no list supplied, maxPhotos null slots are made so Done has positions to fill; for
        // example, 3 gives [null, null, null].
        if (slots == null) {
            slots = new ArrayList<>();
            for (int i = 0; i < maxPhotos; i++) {
                slots.add(null);
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
        countView = (TextView) findViewById(R.id.gallery_count);
        adapter = new PhotoAdapter();
        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                togglePhoto(photos.get(position));
            }
        });
        findViewById(R.id.gallery_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at whichever runs out first. For example, with 3 slots, startIndex 2 and 2
                // picks, only slot 2 is filled and the second pick is dropped.
                for (int i = 0; i < picked.size() && startIndex + i < slots.size(); i++) {
                    slots.set(startIndex + i, picked.get(i));
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", slots));
                finish();
            }
        });
        // Called only after countView is looked up, because updateCount writes to it.
        updateCount();
    }

    private void loadPhotos() {
        // Only the file path column is requested, which is why getString(0) reads it, and the rows
        // come newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null)
            return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Null paths and files this process cannot read are skipped, so getView only decodes
            // readable files.
            if (path != null && new File(path).canRead()) {
                photos.add(new PhotoModel(path));
            }
        }
        cursor.close();
    }

    private void togglePhoto(PhotoModel photo) {
        // contains, remove and indexOf compare by identity, since PhotoModel defines no equals.
        // Each cell's model is one shared instance, so a second tap removes it. Taps beyond
        // maxPhotos are ignored.
        if (picked.contains(photo)) {
            picked.remove(photo);
        } else if (picked.size() < maxPhotos) {
            picked.add(photo);
        }
        updateCount();
        adapter.notifyDataSetChanged();
    }

    private void updateCount() {
        countView.setText(getString(R.string.gallery_count, picked.size(), maxPhotos));
    }

    private class PhotoAdapter extends BaseAdapter {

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
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_gallery_photo, parent, false);
            PhotoModel photo = photos.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.path, options);
            // For example, a 4000x3000 image gives 3000 / 200 = 15, and BitmapFactory rounds this
            // down to a power of two, 8. Images smaller than 200 give 0, which is raised to 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
            options.inJustDecodeBounds = false;
            ((ImageView) view.findViewById(R.id.gallery_thumb)).setImageBitmap(BitmapFactory.decodeFile(photo.path, options));
            // indexOf is -1 for an unpicked cell, which hides the label; otherwise the label shows
            // the position plus one.
            int order = picked.indexOf(photo);
            TextView orderView = (TextView) view.findViewById(R.id.gallery_order);
            orderView.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            orderView.setText(String.valueOf(order + 1));
            return view;
        }
    }
}
