/*
 * Drives the app's photo picker under Robolectric against the TestShop rule's server. Setup grants
 * storage and camera permissions and fills a fake MediaStore with three 16×16 PNG files. One test
 * picks a single picture as the avatar from the user tab. The other checks two pictures for a
 * return request and hands the picker's result back to the request screen. The grid helper waits
 * until the picker's adapter holds four cells and lays the grid out, so that there are cell views
 * to click.
 */
package com.tornevan.android.lib.my;

import static com.evsavik.matrobbc.UserSteps.click;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.lay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.activity.ApplyRefundReturnActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowToast;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @Rule
    public TestShop shop = new TestShop();

    /** Three small PNG pictures in the device's MediaStore, and the permissions the picker asks. */
    @Before
    public void picturesOnTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers the fake provider under the MediaStore authority, so that image queries
        // resolve to the rows inserted below.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (Color colour : new Color[]{Color.RED, Color.GREEN, Color.BLUE}) {
            ContentValues row = new ContentValues();
            // Putting the colour's RGB value in the name keeps the three display names distinct.
            row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + colour.getRGB() + ".png");
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Graphics paint = picture.getGraphics();
            paint.setColor(colour);
            paint.fillRect(0, 0, 16, 16);
            // Inserting returns the row's uri, and querying that uri for DATA yields the file path
            // stored for the row, which is where the PNG is then written.
            try (Cursor file = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                file.moveToFirst();
                // Creates the path's folders first, because ImageIO.write cannot open a file in a
                // folder that does not exist.
                new File(file.getString(0)).getParentFile().mkdirs();
                ImageIO.write(picture, "png", new File(file.getString(0)));
            }
        }
    }

    @Test
    public void aPictureTappedInThePickerBecomesTheAvatar() throws Exception {
        shop.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        // Waits until the profile has loaded the expected nickname before tapping the avatar, so
        // that the tap reaches a filled screen.
        TestShop.until(() -> "小美".equals(((TextView) main.findViewById(R.id.nick_name_id)).getText().toString()));
        click(main, R.id.user_icon_id);
        // In the picker grid, cell 0 is the camera cell, so cell 1 is the first picture; its child
        // at index 0 is the view tapped to choose it.
        GridView grid = grid(follow(main));
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();

        // Waits for the upload-success toast before reading the server's data, since the upload
        // finishes after the tap returns.
        TestShop.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String headPic = shop.server.db().getAsJsonArray("customers").get(0).getAsJsonObject().get("headPic").getAsString();
        assertTrue(headPic.startsWith("/img/upload/"));
        // endsWith rather than equals lets the value the app stored carry a prefix before the
        // server's path.
        assertTrue(SP_AppStatus.getCustomerImg().endsWith(headPic));
    }

    @Test
    public void severalPicturesAreCheckedForAReturnRequest() throws Exception {
        shop.signIn();
        Activity apply = Robolectric.buildActivity(ApplyRefundReturnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyRefundReturnActivity.class)
                        .putExtra("type", "1").putExtra("mainSn", "S1")).setup().get();
        click(apply, R.id.add_img_img);
        // Kept so that the picker's result can later be delivered against this same request.
        Intent asked = shadowOf(apply).peekNextStartedActivityForResult().intent;
        Activity picker = follow(apply);
        // Cells 1 and 3 are the first and third pictures, and each cell's child at index 1 is
        // tapped to check it, so the selected count must then read 2.
        GridView grid = grid(picker);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        ((ViewGroup) grid.getChildAt(3)).getChildAt(1).performClick();
        assertEquals("2", ((TextView) picker.findViewById(R.id.selected_count)).getText().toString());
        click(picker, R.id.send_photos);

        // Robolectric does not pass a result from one activity to another by itself, so the
        // picker's result intent is handed to the request screen here.
        shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView chosen = apply.findViewById(R.id.list_view_add_photo);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        // Two items in the adapter, one for each checked picture.
        assertEquals(2, chosen.getAdapter().getItemCount());
    }

    /** The picker's grid once the pictures are read: the camera cell, then the three pictures. */
    private static GridView grid(Activity picker) {
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(R.id.gallery_root)).getChildAt(0);
        // Four cells means the camera cell plus the three pictures from setup; waiting covers a
        // read that completes after the activity starts.
        TestShop.until(() -> grid.getAdapter().getCount() == 4);
        // The grid is laid out only after the wait, because a GridView creates its child views
        // during layout and getChildAt would otherwise return null.
        lay(grid);
        return grid;
    }
}
