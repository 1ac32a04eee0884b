/*
 * Photo picker screen that reads the device's pictures from MediaStore on a background thread,
 * groups them by album and shows one album in a square-cell GridView held by GalleryFragment.
 * attachFragment reads the Configuration and the preselection, adds the fragment and starts
 * loadPhotos. showAlbum copies the chosen list into mShownPhotos, which PhotoAdapter draws. The
 * selection, matched by path, and the pending camera Uri survive recreation through the saved
 * state. A photo is taken by inserting an empty MediaStore entry for the camera to fill;
 * onActivityResult then keeps or deletes that entry.
 */
package com.tornevan.android.lib;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tornevan.android.lib.entity.PhotoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo picker: a grid of the device's pictures, newest first, optionally led by a camera cell.
 * Subclasses give the settings and the photos already chosen, put the grid into their layout with
 * attachFragment, and get the results through the on... methods:
 * <ul>
 * <li>a tap on a photo selects it, or, with hasPreview, goes to onPhotoClick;</li>
 * <li>the check box of a photo selects it, up to getMaximum photos (onSelectedCountChanged);</li>
 * <li>sendPhotos hands the selection to onChoosePhotos;</li>
 * <li>openAlbum lists the albums and shows the one picked (onAlbumChanged);</li>
 * <li>a photo taken with the camera goes to onTakePhoto.</li>
 * </ul>
 */
public abstract class BaseGalleryActivity extends AppCompatActivity {

    /**
     * Lets attachFragment find a fragment the fragment manager restored after recreation, instead
     * of adding a second grid.
     */
    private static final String FRAGMENT_TAG = "gallery";
    private static final int REQUEST_CAMERA = 0x0c01;
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final String STATE_SELECTED = "selected";

    /** Name of the album that holds every picture. */
    private static final String ALL_PHOTOS = "所有图片";

    /**
     * Null until attachFragment runs; the grid, the adapter, toggle and openAlbum all read it, so
     * attachFragment has to come first.
     */
    private Configuration mConfiguration;
    /** Every picture, newest first, and the same pictures by album, in the order first seen. */
    private final List<PhotoEntry> mAllPhotos = new ArrayList<>();
    /**
     * Maps each album name to its pictures. Pictures with no album name are kept under the empty
     * string, and the LinkedHashMap keeps albums in the order the newest-first query met them.
     */
    private final Map<String, List<PhotoEntry>> mAlbums = new LinkedHashMap<>();
    /** Pictures of the album on show. */
    private final List<PhotoEntry> mShownPhotos = new ArrayList<>();
    /**
     * Kept in the order photos were picked and compared only by path through indexOf, so entries
     * rebuilt from saved paths still match the grid's entries.
     */
    private final ArrayList<PhotoEntry> mSelected = new ArrayList<>();
    /** True when the selection came back from a saved state. */
    private boolean mSelectionRestored;
    /**
     * Null until createGalleryView builds the grid; showAlbum checks it because the pictures can
     * finish loading before the view exists.
     */
    private PhotoAdapter mAdapter;
    /** Where the camera writes the photo being taken. */
    private Uri mCameraUri;

    public abstract Configuration getConfiguration();

    /**
     * Photos chosen before, shown as selected; null or empty for none.
     */
    public abstract List<PhotoEntry> getSelectPhotos();

    /**
     * Called from attachFragment, even with zero, and after each change that toggle accepts, but
     * never on a refused pick.
     */
    public abstract void onSelectedCountChanged(int count);

    /**
     * Receives ALL_PHOTOS for the full list, an album name, or the empty string for pictures
     * without an album.
     */
    public abstract void onAlbumChanged(String name);

    public abstract void onTakePhoto(PhotoEntry entry);

    public abstract void onChoosePhotos(ArrayList<PhotoEntry> entries);

    /**
     * Called only when the configuration has hasPreview; otherwise a tap on the photo toggles it.
     */
    public abstract void onPhotoClick(PhotoEntry entry);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets back the camera Uri, so a camera result that arrives after
        // recreation is still handled. It also gets back the selection, as bare paths.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            ArrayList<String> paths = savedInstanceState.getStringArrayList(STATE_SELECTED);
            if (paths != null) {
                // Set even for an empty list, so a selection the user cleared before recreation is
                // not refilled from getSelectPhotos.
                mSelectionRestored = true;
                for (String path : paths) {
                    mSelected.add(new PhotoEntry(path));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoEntry entry : mSelected) {
            paths.add(entry.getPath());
        }
        outState.putStringArrayList(STATE_SELECTED, paths);
    }

    /**
     * Puts the photo grid into the ViewGroup with the given id and starts loading the pictures.
     * Call it from onCreate, after setContentView.
     */
    protected void attachFragment(int containerId) {
        mConfiguration = getConfiguration();
        List<PhotoEntry> preselected = getSelectPhotos();
        // Preselected photos are merged only on a fresh start. Entries that are null, have no path
        // or repeat a path already selected are dropped, e.g. [a, a, null] gives [a].
        if (preselected != null && !mSelectionRestored) {
            for (PhotoEntry entry : preselected) {
                if (entry != null && entry.getPath() != null && indexOf(mSelected, entry) < 0) {
                    mSelected.add(entry);
                }
            }
        }
        // Reported even when the count is zero, so the subclass hears the starting count.
        onSelectedCountChanged(mSelected.size());

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment under this tag,
        // and adding another would stack a second grid.
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            fm.beginTransaction().add(containerId, new GalleryFragment(), FRAGMENT_TAG).commitNow();
        }
        loadPhotos();
    }

    /**
     * Shows the list of albums; the one picked fills the grid.
     */
    protected void openAlbum() {
        // names and labels share indexes, so the row tapped maps back to its album name. Each
        // label adds the count, e.g. 所有图片（12） for twelve pictures.
        final List<String> names = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        names.add(ALL_PHOTOS);
        labels.add(ALL_PHOTOS + "（" + mAllPhotos.size() + "）");
        for (Map.Entry<String, List<PhotoEntry>> album : mAlbums.entrySet()) {
            names.add(album.getKey());
            labels.add(album.getKey() + "（" + album.getValue().size() + "）");
        }
        String title = mConfiguration.getAblumsTitle() == null ? "选择相册" : mConfiguration.getAblumsTitle();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (d, which) -> showAlbum(names.get(which)))
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // dialogMode is used as the window's width and dialogHeight as its height, each either
            // px or a LayoutParams size such as MATCH_PARENT.
            window.setLayout(mConfiguration.getDialogMode(), mConfiguration.getDialogHeight());
        }
    }

    /**
     * Hands the selected photos to onChoosePhotos.
     */
    protected void sendPhotos() {
        // A copy is passed, so the subclass may keep or change the list without touching
        // mSelected.
        onChoosePhotos(new ArrayList<>(mSelected));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or results with no camera Uri pending, are left alone.
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        Uri uri = mCameraUri;
        // Cleared before the result is handled, so a second result for the same request finds
        // nothing pending.
        mCameraUri = null;
        String path = resultCode == RESULT_OK ? pathOf(uri) : null;
        // A missing path or an empty file means the camera wrote nothing; a cancelled shot gives
        // no path because the result is not RESULT_OK.
        if (path != null && new File(path).length() > 0) {
            onTakePhoto(new PhotoEntry(path));
        } else {
            // Nothing was taken: the empty entry made for the camera goes again.
            getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * Builds the grid; GalleryFragment shows it.
     */
    View createGalleryView(Context context) {
        GridView grid = new GridView(context);
        int space = dp(mConfiguration.getSpaceSize());
        int columns = columnCount();
        grid.setNumColumns(columns);
        grid.setHorizontalSpacing(space);
        grid.setVerticalSpacing(space);
        grid.setPadding(space, space, space, space);
        grid.setClipToPadding(false);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setSelector(android.R.color.transparent);
        // Square cells share the width left after columns + 1 gaps. E.g. width 1080px at density
        // 3: space is 12px, there are 3 columns, and (1080 - 4 × 12) / 3 = 344px.
        int cellSize = (getResources().getDisplayMetrics().widthPixels - space * (columns + 1)) / columns;
        mAdapter = new PhotoAdapter(cellSize);
        grid.setAdapter(mAdapter);
        return grid;
    }

    /**
     * As many columns as it takes for no cell to be wider than photoMaxWidth.
     */
    private int columnCount() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int space = dp(mConfiguration.getSpaceSize());
        int max = dp(Math.max(1, mConfiguration.getPhotoMaxWidth()));
        // With n columns the width holds n cells and n + 1 gaps, so a cell stays at most max when
        // n ≥ (width - space) / (max + space). ceil takes the least such n, and the outer max
        // keeps at least one column. E.g. 1080px at density 3 with 120dp and 4dp: ceil(1068 / 372)
        // = 3.
        return Math.max(1, (int) Math.ceil((width - space) / (double) (max + space)));
    }

    /**
     * Reads the device's pictures in the background, then shows them all.
     */
    private void loadPhotos() {
        // The query runs off the UI thread and fills local lists; the fields are replaced only on
        // the UI thread, where the adapter reads them.
        new Thread(() -> {
            final List<PhotoEntry> all = new ArrayList<>();
            final Map<String, List<PhotoEntry>> albums = new LinkedHashMap<>();
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // DATE_ADDED DESC returns the newest first, which sets the order of mAllPhotos and of
            // each album's list.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a file path are skipped, because the grid loads pictures by
                    // path.
                    if (path == null) {
                        continue;
                    }
                    String album = cursor.getString(1) == null ? "" : cursor.getString(1);
                    PhotoEntry entry = new PhotoEntry(path);
                    all.add(entry);
                    List<PhotoEntry> list = albums.get(album);
                    if (list == null) {
                        list = new ArrayList<>();
                        albums.put(album, list);
                    }
                    list.add(entry);
                }
            } catch (Exception e) {
                // A failing query is only logged; rows read before the failure are still shown.
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                // A finishing activity keeps its old lists and is not told of an album change.
                if (isFinishing()) {
                    return;
                }
                mAllPhotos.clear();
                mAllPhotos.addAll(all);
                mAlbums.clear();
                mAlbums.putAll(albums);
                // Every finished load shows ALL_PHOTOS, whichever album was on show before.
                showAlbum(ALL_PHOTOS);
            });
        }).start();
    }

    private void showAlbum(String name) {
        mShownPhotos.clear();
        // A name missing from mAlbums leaves the grid empty, while onAlbumChanged still reports
        // that name.
        List<PhotoEntry> photos = ALL_PHOTOS.equals(name) ? mAllPhotos : mAlbums.get(name);
        if (photos != null) {
            mShownPhotos.addAll(photos);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        onAlbumChanged(name);
    }

    /**
     * Selects or unselects the photo; past the maximum it shows the tip instead.
     */
    private void toggle(PhotoEntry entry) {
        int index = indexOf(mSelected, entry);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() >= mConfiguration.getMaximum()) {
            String tip = mConfiguration.getTip() == null
                    ? "最多只能选择" + mConfiguration.getMaximum() + "张图片" : mConfiguration.getTip();
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            // Undoes the tick the check box gave itself.
            mAdapter.notifyDataSetChanged();
            return;
        } else {
            mSelected.add(entry);
        }
        mAdapter.notifyDataSetChanged();
        onSelectedCountChanged(mSelected.size());
    }

    /**
     * Opens the camera, which writes into a new entry of the device's pictures.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles ACTION_IMAGE_CAPTURE, nothing is inserted and the camera is
        // not started.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            // An empty picture entry is created first and passed as EXTRA_OUTPUT, so the camera
            // writes its photo into that entry.
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored only after a successful insert; onActivityResult checks it and
        // onSaveInstanceState saves it.
        mCameraUri = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * File path of a picture of the device, or null.
     */
    private String pathOf(Uri uri) {
        // Reads the DATA column of the row for the Uri; no row, or any exception, gives null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares by path, not by object, so entries from saved state, getSelectPhotos and the query
     * match when they name the same file. A list entry with a null path never matches.
     */
    private static int indexOf(List<PhotoEntry> list, PhotoEntry entry) {
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).getPath();
            if (path != null && path.equals(entry.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private int dp(int value) {
        // Converts dp to px with the screen density and truncates, e.g. 4dp at density 2.75 gives
        // 11px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Cells of the grid: the camera (when configured), then the photos of the album on show.
     */
    private class PhotoAdapter extends BaseAdapter {

        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_PHOTO = 1;

        private final int cellSize;

        PhotoAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        /**
         * Gives 1 when the camera cell takes position 0, else 0; every later position maps to
         * mShownPhotos at position - offset().
         */
        private int offset() {
            return mConfiguration.isHasCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mShownPhotos.size() + offset();
        }

        @Override
        public PhotoEntry getItem(int position) {
            return position < offset() ? null : mShownPhotos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? TYPE_CAMERA : TYPE_PHOTO;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                TextView camera = convertView instanceof TextView ? (TextView) convertView : newCameraCell(parent.getContext());
                camera.setOnClickListener(v -> takePhoto());
                return camera;
            }
            FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : newPhotoCell(parent.getContext());
            // newPhotoCell adds the image first and the check box second, and these indexes rely
            // on that order.
            ImageView image = (ImageView) cell.getChildAt(0);
            CheckBox check = (CheckBox) cell.getChildAt(1);
            final PhotoEntry entry = getItem(position);
            boolean selected = indexOf(mSelected, entry) >= 0;

            Glide.with(BaseGalleryActivity.this).load(new File(entry.getPath())).centerCrop()
                    .placeholder(R.drawable.img_album).into(image);
            if (selected && mConfiguration.isHasShade()) {
                // Selected photos get a translucent black layer only when hasShade is on; other
                // cells clear it, since a recycled cell may still carry one.
                image.setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                image.clearColorFilter();
            }
            // The checked state is set from mSelected on each bind with no change listener
            // attached. Picks reach toggle through the click listener, which runs after the box
            // has already flipped itself.
            check.setOnCheckedChangeListener(null);
            check.setChecked(selected);
            // Listeners are set on each bind because a recycled cell still holds the listeners of
            // its previous photo.
            check.setOnClickListener(v -> toggle(entry));
            image.setOnClickListener(v -> {
                if (mConfiguration.isHasPreview()) {
                    onPhotoClick(entry);
                } else {
                    toggle(entry);
                }
            });
            return cell;
        }

        private TextView newCameraCell(Context context) {
            TextView camera = new TextView(context);
            camera.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            camera.setGravity(Gravity.CENTER);
            camera.setText("拍照");
            camera.setTextColor(Color.WHITE);
            camera.setBackgroundColor(0xff555555);
            return camera;
        }

        private FrameLayout newPhotoCell(Context context) {
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox check = new CheckBox(context);
            CompoundButtonCompat.setButtonTintList(check, ColorStateList.valueOf(mConfiguration.getCheckBoxColor()));
            cell.addView(check, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            return cell;
        }
    }

    /**
     * Holds the grid of its BaseGalleryActivity.
     */
    public static class GalleryFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Works only inside a BaseGalleryActivity; the cast fails in any other activity.
            return ((BaseGalleryActivity) getActivity()).createGalleryView(inflater.getContext());
        }
    }
}
