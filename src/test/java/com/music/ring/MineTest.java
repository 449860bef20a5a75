/*
 * Exercises the Mine tab and the screens it leads to under Robolectric, talking to a test server
 * through ServerApi and TestSupport's answer helper. Data is seeded through server calls (songs
 * from getMusic, likes via addOperation, ring lists via createRingList and addMusicToRingList) and
 * through AppSettings for downloads. A screen is then built with open, and its adapters are polled
 * with waitFor. row forces a RecyclerView to measure and lay out at a fixed size so that a view
 * holder exists for the clicked position. Gallery is a fake MediaStore provider that the local
 * image and video tests register.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.activity.ContactUsActivity;
import com.music.ring.activity.LoginActivity;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.MyUploadActivity;
import com.music.ring.activity.EditRingListActivity;
import com.music.ring.activity.ImageDetailsActivity;
import com.music.ring.activity.LocalImageListActivity;
import com.music.ring.activity.LocalVideoListActivity;
import com.music.ring.activity.MineRingListActivity;
import com.music.ring.activity.MyCollectActivity;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.activity.SettingActivity;
import com.music.ring.activity.VideoDetailsActivity;
import com.music.ring.activity.WebViewActivity;
import com.music.ring.activity.WebViewTestActivity;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.bean.RingListDetails;
import com.music.ring.call.middle.ModuleActivity;
import com.music.ring.fragment.MyCollectRingFragment;
import com.music.ring.fragment.MyCollectWallpaperFragment;
import com.music.ring.fragment.MyFragment;
import com.music.ring.net.ServerApi;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.music.ring.storage.AppSettings;
import cn.jzvd.Jzvd;

public class MineTest extends TestSupport {

    /** The row at this position of the list, laid out on a screen large enough to hold it. */
    private static View row(RecyclerView list, int position) {
        // A detached RecyclerView has no size and binds no rows. Measuring it exactly at 1080 by
        // 4000 pixels and laying it out gives room for the rows these tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Throws NullPointerException if the position still has no view holder, for example when
        // it lies beyond the 4000-pixel height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T open(Class<T> activity, Intent intent) {
        // Runs the activity through setup to its resumed state and returns the instance.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private MusicBean song(int index) {
        // Fetches page 1 of the song list from the test server, with the page number in the same
        // slot the paging loop below varies. Callers using index 2 rely on that page holding at
        // least three songs.
        return ((MusicListBean) answer(l -> ServerApi.getMusic(0, 1, l))).getList().get(index);
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachScreen() {
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.ll_mineTab).performClick();
        idle();
        MyFragment mine = main.mineFragment;
        // The header's id text is a fixed prefix followed by MyApplication's current user id.
        assertEquals("ID：" + MyApplication.getUserId(), mine.tv_userId.getText().toString());
        assertEquals("未开通会员", mine.tv_vip.getText().toString());
        // The ring-list count is filled in asynchronously, so it is polled rather than asserted at
        // once.
        waitFor(() -> "我的铃单（0）".equals(mine.tv_ring_list.getText().toString()));
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i]. Only
        // the download entry, index 0, is checked for isFromHistory true. That flag turns
        // MyCollectActivity into the download list, as the favourites test shows.
        int[] entries = {R.id.tv_download, R.id.tv_ring_list, R.id.tv_local_image, R.id.tv_local_video, R.id.tv_setting,
                R.id.tv_userId, R.id.tv_vip, R.id.tv_my_upload};
        Class<?>[] screens = {MyCollectActivity.class, MineRingListActivity.class, LocalImageListActivity.class, LocalVideoListActivity.class, SettingActivity.class,
                LoginActivity.class, BecomeVipNewActivity.class, MyUploadActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.getView().findViewById(entries[i]).performClick();
            Intent started = waitForStart(screens[i]);
            if (i == 0) assertTrue(started.getBooleanExtra("isFromHistory", false));
        }
        RecyclerView menu = mine.getView().findViewById(R.id.rv_menu);
        // Row 0 opens favourites with isFromHistory false. Row 1 opens ModuleActivity with the
        // permission fragment named by class, row 2 opens a web page of type 0, and row 4 opens
        // the contact screen. Row 3 is not clicked.
        row(menu, 0).performClick();
        assertEquals(false, waitForStart(MyCollectActivity.class).getBooleanExtra("isFromHistory", true));
        row(menu, 1).performClick();
        assertEquals("com.music.ring.call.fragment.PermissionFragment", waitForStart(ModuleActivity.class).getStringExtra("fragmentName"));
        row(menu, 2).performClick();
        assertEquals(0, waitForStart(WebViewActivity.class).getIntExtra("type", -1));
        row(menu, 4).performClick();
        waitForStart(ContactUsActivity.class);

        // A download elsewhere updates the count on the tab.
        AppSettings.saveMusic(main, song(0));
        // The assertion runs straight after post with no idle, so the subscriber has to update the
        // download count synchronously on this thread.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.music.ring.bean.EB_Download(true));
        assertEquals("我的下载（1）", mine.tv_download.getText().toString());
    }

    @Test
    public void favouritesListTheLikedSongsAndDownloadsTheKeptOnes() {
        signIn();
        MusicBean liked = song(1), downloaded = song(2);
        // true with type 2 records a like for a song; the wallpaper test uses type 0 for a video.
        answer(l -> ServerApi.addOperation(liked.getId(), true, 2, l));
        // The downloaded song is saved only locally, and the download list below reads it back.
        AppSettings.saveMusic(app, downloaded);
        // With isFromHistory false this is the favourites variant. Its pager's fragment 0 is the
        // song list and fragment 1 is the wallpaper list.
        MyCollectActivity favourites = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class).putExtra("isFromHistory", false));
        assertEquals("我的收藏", favourites.tv_title.getText().toString());
        MyCollectRingFragment songs = (MyCollectRingFragment) favourites.adapter.fragments.get(0);
        // Only the liked song may appear, so a local download must not leak into favourites.
        waitFor(() -> songs.adapter.items.size() == 1);
        assertEquals(liked.getId(), songs.adapter.items.get(0).getId());
        row(songs.recyclerView, 0).performClick();
        waitForStart(PlayMusicActivity.class);
        assertTrue(favourites.adapter.fragments.get(1) instanceof MyCollectWallpaperFragment);

        MyCollectActivity downloads = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class).putExtra("isFromHistory", true));
        assertEquals("我的下载", downloads.tv_title.getText().toString());
        MyCollectRingFragment kept = (MyCollectRingFragment) downloads.adapter.fragments.get(0);
        // Asserted without a wait, so the download list is already filled when setup returns.
        assertEquals(downloaded.getId(), kept.adapter.items.get(0).getId());
    }

    @Test
    public void favouriteRowSetsTheRingtoneSharesAndDownloads() {
        // Grants storage access before the ringtone, share and download buttons are used.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mainScreen();
        MusicBean liked = song(0);
        answer(l -> ServerApi.addOperation(liked.getId(), true, 2, l));
        MyCollectActivity favourites = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class).putExtra("isFromHistory", false));
        MyCollectRingFragment songs = (MyCollectRingFragment) favourites.adapter.fragments.get(0);
        waitFor(() -> songs.adapter.items.size() == 1);
        // Each button is looked up through row again, which measures and lays the list out afresh
        // before the click.
        row(songs.recyclerView, 0).findViewById(R.id.fl_ring).performClick();
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        row(songs.recyclerView, 0).findViewById(R.id.fl_share).performClick();
        Intent[] share = new Intent[1];
        // The one-element array lets the lambda keep the popped intent. Each poll consumes one
        // queued intent, so intents with other actions are skipped until the chooser appears.
        waitFor(() -> (share[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(share[0].getAction()));
        row(songs.recyclerView, 0).findViewById(R.id.fl_down).performClick();
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineTabShowsTheUserWhoLogsInNext() {
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.ll_mineTab).performClick();
        idle();
        // Logs out from settings while the main screen stays alive, then signs in with the one-key
        // button. The Mine tab must show the new user id without being reopened.
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        LoginByWxActivity login = open(LoginByWxActivity.class, waitForStart(LoginByWxActivity.class));
        login.findViewById(R.id.tv_one_key).performClick();
        // The login activity finishes itself once sign-in completes.
        waitFor(login::isFinishing);
        waitFor(() -> ("ID：" + MyApplication.getUserId()).equals(main.mineFragment.tv_userId.getText().toString()));
    }

    @Test
    public void mineTabCountsARingListAsItIsCreated() {
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.ll_mineTab).performClick();
        idle();
        MyFragment mine = main.mineFragment;
        waitFor(() -> "我的铃单（0）".equals(mine.tv_ring_list.getText().toString()));
        mine.getView().findViewById(R.id.tv_ring_list).performClick();
        // The list screen is built from the intent that the Mine tab's click started.
        MineRingListActivity lists = open(MineRingListActivity.class, waitForStart(MineRingListActivity.class));
        lists.findViewById(R.id.btn_create).performClick();
        // getLatestDialog returns the create dialog the button just opened.
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edt_nickname)).setText("睡前");
        create.findViewById(R.id.tv_confirm).performClick();
        // The count must move from 0 to 1 while the Mine tab stays built.
        waitFor(() -> "我的铃单（1）".equals(mine.tv_ring_list.getText().toString()));
    }

    @Test
    public void ringListDetailsLoadEveryPageOfALongList() {
        signIn();
        RingListDetails list = (RingListDetails) answer(l -> ServerApi.createRingList("全部", l));
        List<MusicBean> all = new ArrayList<>();
        for (int page = 1; page <= 3; page++) {
            // Copies the loop variable into an effectively final local so the lambda can capture
            // it.
            int number = page;
            all.addAll(((MusicListBean) answer(l -> ServerApi.getMusic(0, number, l))).getList());
        }
        for (MusicBean each : all) answer(l -> ServerApi.addMusicToRingList(each.getId(), list.getId(), l));
        // Guards that the seeded list is long, above 20 songs across three fetched pages.
        assertTrue(all.size() > 20);
        RingListDetailsActivity details = open(RingListDetailsActivity.class, new Intent(app, RingListDetailsActivity.class).putExtra("data", list));
        waitFor(() -> {
            // Each poll scrolls to the last loaded row so that reaching the end can trigger more
            // loading. The wait ends only when every seeded song is shown.
            details.rv_music.scrollToPosition(details.adapter.items.size() - 1);
            return details.adapter.items.size() == all.size();
        });
    }

    @Test
    public void aRefusedRenameShowsTheServersMessage() {
        signIn();
        RingListDetails list = (RingListDetails) answer(l -> ServerApi.createRingList("睡前", l));
        // Another user signs in on this phone; the list is not theirs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "f6e5d4c3b2a1");
        signIn();
        // The edit screen starts from the first user's list, passed whole as the data extra.
        EditRingListActivity edit = open(EditRingListActivity.class, new Intent(app, EditRingListActivity.class).putExtra("data", list));
        edit.tv_name.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_input)).setText("午睡");
        rename.findViewById(R.id.tv_confirm).performClick();
        // The server refuses the rename, and the toast shows its message text unchanged.
        waitFor(() -> "铃单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likedWallpapersShowOnTheSecondPage() {
        signIn();
        MediaDetailsInfo video = ((com.music.ring.bean.VideoListBean) answer(l -> ServerApi.getResourceListByCategoryId(0, 1, 0, l))).getList().get(0);
        // The first video of the resource list is liked with type 0.
        answer(l -> ServerApi.addOperation(video.getId(), true, 0, l));
        // The index extra 1 opens the pager on its second page, which marks img_bg as selected.
        MyCollectActivity favourites = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class).putExtra("index", 1));
        assertTrue(favourites.img_bg.isSelected());
        MyCollectWallpaperFragment page = (MyCollectWallpaperFragment) favourites.adapter.fragments.get(1);
        waitFor(() -> page.adapter.items.size() == 1);
        assertEquals(video.getId(), page.adapter.items.get(0).getId());
    }

    @Test
    public void ringListIsCreatedOpenedRenamedAndGetsACover() throws Exception {
        signIn();
        MineRingListActivity lists = open(MineRingListActivity.class, new Intent(app, MineRingListActivity.class));
        lists.findViewById(R.id.btn_create).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        // Confirming with an empty name shows a prompt toast and creates nothing. The same dialog
        // is then filled in and confirmed again.
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edt_nickname)).setText("睡前");
        create.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> lists.adapter.items.size() == 1);
        MusicBean first = song(0);
        // A song is added through the server so the details screen opened below has exactly one
        // item.
        answer(l -> ServerApi.addMusicToRingList(first.getId(), lists.adapter.items.get(0).getId(), l));

        row(lists.rvRingList, 0).performClick();
        RingListDetailsActivity details = open(RingListDetailsActivity.class, waitForStart(RingListDetailsActivity.class));
        waitFor(() -> details.adapter.items.size() == 1);
        details.findViewById(R.id.tv_edit).performClick();
        EditRingListActivity edit = open(EditRingListActivity.class, waitForStart(EditRingListActivity.class));
        edit.tv_name.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_input)).setText("午睡");
        rename.findViewById(R.id.tv_confirm).performClick();
        // The rename is checked on the list screen built earlier, so the change has to reach that
        // still-open activity. The empty check avoids reading index 0 while its list reloads.
        waitFor(() -> "午睡".equals(lists.adapter.items.isEmpty() ? null : lists.adapter.items.get(0).getRingtoneName()));

        edit.iv_cover.performClick();
        // The cover tap starts a picker for a result. The test answers it with a content URI whose
        // stream is three registered bytes.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://gallery/1");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // After upload, the photo URL points at a server path containing /files/, and the open
        // list screen must then show the same URL.
        waitFor(() -> edit.ringList.getPhotoUrl() != null && edit.ringList.getPhotoUrl().contains("/files/"));
        waitFor(() -> !lists.adapter.items.isEmpty() && edit.ringList.getPhotoUrl().equals(lists.adapter.items.get(0).getPhotoUrl()));
    }

    @Test
    public void settingsLogOutOrDeleteTheAccountAndOpenTheLoginScreen() {
        String userId = signIn().getUserId();
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.tv_logout).performClick();
        // Cancelling the logout dialog leaves the user signed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(userId, MyApplication.getUserId());
        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        assertNull(MyApplication.getUserId());
        // Confirming logout clears the user, starts the login screen and finishes settings.
        assertEquals("com.music.ring.activity.LoginByWxActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        signIn();
        SettingActivity again = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        // Unregistering also clears the user. Afterwards a server call returns a result whose text
        // starts with error.
        again.findViewById(R.id.tv_unregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
        waitFor(again::isFinishing);
        assertNull(MyApplication.getUserId());
        assertTrue(String.valueOf(answer(l -> ServerApi.getRingList(l))).startsWith("error"));
    }

    @Test
    public void contactUsCopiesTheGroupNumber() {
        ContactUsActivity contact = open(ContactUsActivity.class, new Intent(app, ContactUsActivity.class));
        contact.findViewById(R.id.ll_number).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the string resource's text, and a toast confirms the copy.
        assertEquals(app.getString(R.string.app_qq_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将QQ群号复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** The device's gallery: two pictures, newest first, as MediaStore answers. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.png", 2048, "a.png", "a"});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/b.png", 4096, "b.png", "b"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localImagesOpenAFullScreenPagerThatGoesBackOnATap() {
        // Registering Gallery under the MediaStore authority routes the activity's queries to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        LocalImageListActivity images = open(LocalImageListActivity.class, new Intent(app, LocalImageListActivity.class));
        waitFor(() -> images.adapter != null);
        assertEquals(2, images.adapter.items.size());
        row(images.recyclerView, 1).performClick();
        Intent started = waitForStart(ImageDetailsActivity.class);
        // Tapping row 1 passes position 1 to the full-screen pager.
        assertEquals(1, started.getIntExtra("position", -1));
        ImageDetailsActivity pager = open(ImageDetailsActivity.class, started);
        View page = row(pager.rvPage2, 1);
        page.findViewById(R.id.layoutAction2).performClick();
        // The second action button only has to request some permission; which one is not checked.
        assertTrue(shadowOf(pager).getLastRequestedPermission() != null);
        // Tapping the image itself closes the pager.
        page.findViewById(R.id.itemLayout).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void localVideosOpenAPagerThatPlaysTheVideo() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        LocalVideoListActivity videos = open(LocalVideoListActivity.class, new Intent(app, LocalVideoListActivity.class));
        row(videos.recyclerView, 0).performClick();
        VideoDetailsActivity pager = open(VideoDetailsActivity.class, waitForStart(VideoDetailsActivity.class));
        View page = row(pager.rvPage2, 0);
        page.findViewById(R.id.layoutAction3).performClick();
        // The video list shows Gallery's rows too, so row 0's path is what the player's data
        // source must hold.
        assertEquals("/sdcard/DCIM/a.png", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void webPagesLoadTheTypedAddressDownloadAndCloseFromTheirScript() throws Exception {
        WebViewTestActivity test = open(WebViewTestActivity.class, new Intent(app, WebViewTestActivity.class));
        // The typed address has surrounding spaces, and the loaded URL must come out trimmed.
        test.et_content.setText(" http://127.0.0.1/page.html ");
        test.tv_sure.performClick();
        assertEquals("http://127.0.0.1/page.html", shadowOf(test.webView).getLastLoadedUrl());

        // Type 0 is the same page kind that row 2 of the Mine menu opens.
        WebViewActivity.start(test, 0);
        WebViewActivity agreement = open(WebViewActivity.class, waitForStart(WebViewActivity.class));
        WebView page = agreement.findViewById(R.id.webView);
        // A link off the page's own site opens in the browser, away from the bridge.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals("https://elsewhere.example/", shadowOf(app).getNextStartedActivity().getDataString());
        // A local asset URL stays inside the same WebView instead of going to a browser.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/x.html");
        assertEquals("file:///android_asset/x.html", shadowOf(page).getLastLoadedUrl());
        // The page exposes a JavaScript object named android. Its methods are invoked by
        // reflection, the way a script would call them.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The download points at a media file on TestSupport's local server, reached through its
        // port.
        bridge.getClass().getMethod("downloadUrl", String.class).invoke(bridge, "http://127.0.0.1:" + server.port + "/media/i11.png");
        waitFor(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        Method close = bridge.getClass().getMethod("closePage");
        // closePage is made accessible before the reflective call, and afterwards the page
        // activity must be finishing.
        close.setAccessible(true);
        close.invoke(bridge);
        assertTrue(agreement.isFinishing());
    }
}
