/*
 * Photo picker built on BaseGalleryActivity that returns up to three photos. onCreate reads any
 * preselected "photos" list from the launching intent, wires the buttons and attaches the gallery
 * fragment. From then on the base class asks this activity for its configuration and preselection
 * and reports counts, camera shots and confirmed choices back through the callbacks. Each result
 * is copied into the shared list, then handed back twice, as the "photos" extra of the result
 * intent and as a PhotoEntryListEvent on EventBus, before the activity finishes.
 */
package com.tornevan.android.lib.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevan.android.lib.BaseGalleryActivity;
import com.tornevan.android.lib.Configuration;
import com.tornevan.android.lib.R;
import com.tornevan.android.lib.entity.PhotoEntry;
import com.tornevan.android.lib.event.PhotoEntryListEvent;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class ChooseManyPhotoActivity extends BaseGalleryActivity implements View.OnClickListener {

    private TextView mTextViewOpenAlbum;
    private TextView mTextViewSelectedCount;
    private TextView mTextViewSend;
    private LinearLayout back;

    // 相册选择的照片信息
    private ArrayList<PhotoEntry> mSelectedPhotos;
    /**
     * Result list, kept apart from mSelectedPhotos; the same instance goes into both the result
     * intent and the posted event.
     */
    ArrayList<PhotoEntry> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppBaseTheme_Light);
        setContentView(R.layout.activity_photos);

        setTitle("Photos");

        // Preselection from the caller; when absent it becomes an empty list, so getSelectPhotos
        // never returns null.
        mSelectedPhotos = getIntent().getParcelableArrayListExtra("photos");
        if (mSelectedPhotos == null)
            mSelectedPhotos = new ArrayList<>();

        // Views are looked up before the fragment is attached, so mTextViewSelectedCount exists by
        // the time onSelectedCountChanged uses it.
        initView();

        attachFragment(R.id.gallery_root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mTextViewOpenAlbum = (TextView) findViewById(R.id.album);
        mTextViewSelectedCount = (TextView) findViewById(R.id.selected_count);
        mTextViewSend = (TextView) findViewById(R.id.send_photos);
        back = (LinearLayout) findViewById(R.id.back);

        mTextViewOpenAlbum.setOnClickListener(this);
        // Taps on the count view reach onClick but match neither branch, so they do nothing.
        mTextViewSelectedCount.setOnClickListener(this);
        mTextViewSend.setOnClickListener(this);
        //返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.album) {
            openAlbum();
        } else if (id == R.id.send_photos) {
            sendPhotos();
        }
    }

    @Override
    public Configuration getConfiguration() {
        // Camera on, preview off and at most 3 photos; ChooseOnePhotoActivity turns preview on and
        // allows 9.
        Configuration cfg =
                new Configuration.Builder()
                        .hasCamera(true) // 是否有相机
                        .hasShade(true)
                        .hasPreview(false) // 是否能够查看图片
                        .setSpaceSize(4) // 图片对齐间距
                        .setPhotoMaxWidth(120) // 照片宽最大宽度
                        .setCheckBoxColor(0xff3f51b5) // 照片选择背景颜色
                        .setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT) // 相册选择弹出框高度
                        .setDialogMode(-1) // 相册弹出框大小
                        .setMaximum(3) // 相册选择照片最大的数量
                        .setTip(null) // 选择图片时的提示
                        .setAblumsTitle(null) // 相片选择页面头部标题
                        .build();

        return cfg;
    }

    @Override
    public ArrayList<PhotoEntry> getSelectPhotos() {
        return mSelectedPhotos;
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // INVISIBLE rather than GONE, so the layout keeps its space when the count drops to 0.
        mTextViewSelectedCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mTextViewSelectedCount.setText(String.valueOf(count));
    }

    @Override
    public void onAlbumChanged(String name) {
    }


    @Override
    public void onTakePhoto(PhotoEntry entry) {
        // A camera shot is returned at once as a one-item list, with no further selection.
        list.add(entry);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("photos", list);
        EventBus.getDefault().post(new PhotoEntryListEvent(list));
        // The result is set before finish so the caller's onActivityResult receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChoosePhotos(ArrayList<PhotoEntry> entries) {
        // An empty choice only shows a toast; the activity stays open so the user can pick again.
        if (entries.size() == 0)
            Toast.makeText(this, "至少选择一张图片", Toast.LENGTH_SHORT).show();
        else {
            // Appends every chosen photo in order; with two chosen, both the intent and the event
            // carry the same two-item list.
            for (PhotoEntry photo :
                    entries) {
                list.add(photo);
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("photos", list);
            EventBus.getDefault().post(new PhotoEntryListEvent(list));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPhotoClick(final PhotoEntry entry) {
    }
}
