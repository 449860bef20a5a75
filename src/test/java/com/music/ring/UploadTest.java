/*
 * Tests uploads. One test picks a video from the main screen's upload tab, sends it to the
 * backend, and checks the 10 MB limit. The other checks the tabs of the My Uploads screen. picked
 * registers a content provider under the authority "picked", so the result intent's content URI
 * resolves to one row of MediaStore-style columns that point at a real three-byte file. The size
 * column, not the file's length, is what the limit check sees: the same file passes at exactly 10
 * MB and is refused one byte over.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.music.ring.activity.MyUploadActivity;
import com.music.ring.adapter.MyUploadAdapter;
import com.music.ring.fragment.MyCollectRingFragment;
import com.music.ring.fragment.MyUploadResourcesFragment;
import com.music.ring.net.ServerApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class UploadTest extends TestSupport {

    /** The picker's answer: one file with its MediaStore columns. */
    private static Uri picked(File file, long size, int duration) {
        // Each call registers a new provider under the same authority, so the latest call's file,
        // size and duration answer the next query.
        ShadowContentResolver.registerProviderInternal("picked", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Whatever projection is asked for, the same five columns come back in one row.
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_data", "duration", "_size"});
                cursor.addRow(new Object[]{7, file.getName(), file.getPath(), duration, size});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return Uri.parse("content://picked/" + file.getName());
    }

    @Test
    public void uploadTabPicksAFileAndUploadsItUpToTenMegabytes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.ll_uploadTab).performClick();
        idle();
        // The upload button starts a GET_CONTENT picker for a result with REQUEST_VIDEO_CODE; the
        // test answers it with receiveResult.
        main.findViewById(R.id.tv_upload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_VIDEO_CODE, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File video = new File(app.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // 10L << 20 is 10,485,760 bytes, exactly 10 MB, which is within the limit.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked(video, 10L << 20, 3000)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // It is the user's video now.
        assertEquals(1, ((org.json.JSONArray) answer(l -> ServerApi.getMyUploads(0, l))).length());

        // One byte over the limit is refused with a toast straight away, with no upload.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked(video, (10L << 20) + 1, 3000)));
        assertEquals("上传视频文件不能超过10M", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myUploadsShowTheUsersWallpapersByTypeAndRingtones() throws Exception {
        // The picture is uploaded as type 1 before the screen opens, so the screen finds it.
        signIn();
        File image = new File(app.getCacheDir(), "sky.png");
        Files.write(image.toPath(), new byte[]{4, 5, 6});
        answer(l -> ServerApi.uploadPicture(1, image, l));

        MyUploadActivity activity = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        // Three tabs; tab 1 lists picture uploads.
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("静态壁纸", activity.tabLayout.getTabAt(1).getText().toString());
        MyUploadAdapter adapter = (MyUploadAdapter) activity.viewPager.getAdapter();
        activity.viewPager.setCurrentItem(1);
        idle();
        MyUploadResourcesFragment images = (MyUploadResourcesFragment) adapter.fragments.get(1);
        // The picture tab loads from the server when shown, so the wait is for its single item,
        // whose URL ends with the uploaded file's name.
        waitFor(() -> images.adapter.getItemCount() == 1);
        assertTrue(images.adapter.items.get(0).getImgUrl().endsWith("sky.png"));
        // Tab 0 stays empty, as only a picture was uploaded.
        assertEquals(0, ((MyUploadResourcesFragment) adapter.fragments.get(0)).adapter.getItemCount());

        activity.viewPager.setCurrentItem(2);
        idle();
        // Tab 2 holds a different kind of fragment, the collected-ring page.
        assertTrue(adapter.fragments.get(2) instanceof MyCollectRingFragment);
        // A page made again keeps its kind.
        assertTrue(adapter.getItem(0) instanceof MyUploadResourcesFragment);
    }
}
