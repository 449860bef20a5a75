/*
 * Tests the search screen: reaching it from the main screen, blank and real keywords, the history
 * kept in preferences, hot words, the ranked discovery list, and the action bar of a music result
 * row. The static helpers read SearchActivity's fields directly. Its pageAdapter stays null until
 * the first search, so music and tab return null before then, and the waits check for null first.
 * Tab 0 holds a SearchMusicFragment and the later tabs hold SearchVideoFragments. Results come
 * from the backend that TestSupport starts for each test.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.SearchActivity;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.SearchMusicFragment;
import com.music.ring.fragment.SearchVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.music.ring.storage.AppSettings;

public class SearchTest extends TestSupport {

    static SearchActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the keyword and presses the keyboard's send key. */
    static void send(SearchActivity search, String keyword) {
        search.editText.setText(keyword);
        // onEditorAction with IME_ACTION_SEND runs the screen's editor listener as the keyboard's
        // send key would.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    static SearchMusicFragment music(SearchActivity search) {
        // Null until the first search builds the pages.
        return search.pageAdapter == null ? null : (SearchMusicFragment) search.pageAdapter.fragments.get(0);
    }

    static SearchVideoFragment tab(SearchActivity search, int index) {
        return search.pageAdapter == null ? null : (SearchVideoFragment) search.pageAdapter.fragments.get(index);
    }

    static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchFromTheRingTabRefusesBlankAndFillsEachTab() {
        mainScreen().get().findViewById(R.id.img_rightSearch).performClick();
        SearchActivity search = open(waitForStart(SearchActivity.class));
        // The discovery list fills with six items from the server when the screen opens.
        waitFor(() -> search.resultAdapter.getItemCount() == 6);

        // A keyword of only spaces is refused with a toast, and the home layout stays shown.
        send(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(search.ll_home));

        send(search, "风景");
        assertTrue(shows(search.ll_result));
        // For this keyword, tabs 1 and 2 each get two items while the music tab shows its empty
        // view; v11 and i11 lead those two tabs.
        waitFor(() -> tab(search, 2) != null && tab(search, 2).videoList.size() == 2 && tab(search, 1).videoList.size() == 2
                && shows(music(search).emptyView));
        assertEquals("v11", tab(search, 1).videoList.get(0).getId());
        assertEquals("i11", tab(search, 2).videoList.get(0).getId());

        // A new keyword searches again in the tabs that are already there.
        send(search, "古风");
        waitFor(() -> music(search).musicList.size() == 2 && shows(tab(search, 1).emptyView));
        // The music tab's empty view hides again once this keyword brings two songs.
        assertTrue(!shows(music(search).emptyView));
    }

    @Test
    public void historyKeepsTheNewestFourAcrossVisitsAndATapSearchesAgain() {
        SearchActivity search = open(null);
        assertTrue(!shows(search.ll_history));
        // The second b is ignored rather than moved to the front. Trace: a, b, 古风 give [古风, b, a];
        // b leaves that unchanged; c and d give [d, c, 古风, b, a]; the cap of four drops a.
        for (String keyword : new String[]{"a", "b", "古风", "b", "c", "d"}) send(search, keyword);
        assertEquals(Arrays.asList("d", "c", "古风", "b"), search.searchHistory);
        assertEquals(4, search.historyAdapter.getCount());

        SearchActivity again = open(null);
        // A new activity reads the comma-joined history from preferences, so the history layout
        // shows at once.
        assertTrue(shows(again.ll_history));
        assertEquals("d,c,古风,b", AppSettings.prefs(app).getString("SearchHistory", ""));
        GridView history = again.findViewById(R.id.gv_history);
        // Position 2 of the grid is 古风; the tap fills the edit text and searches again.
        history.performItemClick(null, 2, 2);
        assertEquals("古风", again.editText.getText().toString());
        waitFor(() -> music(again) != null && music(again).musicList.size() == 2);
    }

    @Test
    public void hotWordsSearchAndTheDiscoveryListRanksAndPlays() {
        SearchActivity search = open(null);
        waitFor(() -> search.resultAdapter.getItemCount() == 6);
        RecyclerView list = search.findViewById(R.id.rv_discovery);
        // The holders are created and bound by hand, as the list is not laid out. Position 0 shows
        // the rank icon and hides the number, while position 3 shows the number 4.
        BaseViewHolder first = search.resultAdapter.createViewHolder(list, 0);
        search.resultAdapter.bindViewHolder(first, 0);
        assertTrue(shows(first.getView(R.id.iv_rank)) && !shows(first.getView(R.id.tv_position)));
        BaseViewHolder fourth = search.resultAdapter.createViewHolder(list, 0);
        search.resultAdapter.bindViewHolder(fourth, 3);
        assertEquals("4", ((TextView) fourth.getView(R.id.tv_position)).getText().toString());

        first.itemView.performClick();
        // Tapping a discovery row opens the player with that item passed as the data extra.
        MusicBean played = (MusicBean) waitForStart(PlayMusicActivity.class).getSerializableExtra("data");
        assertEquals(search.resultAdapter.items.get(0).getId(), played.getId());

        ((GridView) search.findViewById(R.id.gv_hot)).performItemClick(null, 0, 0);
        assertEquals(search.hotWords[0], search.editText.getText().toString());
        waitFor(() -> music(search) != null && music(search).musicList.size() == 2);
    }

    private static View row(SearchActivity search) {
        return music(search).recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void musicResultRowOpensItsBarToLikeSetAsRingtoneAndDownload() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reaching the main screen first runs the splash's login, so the search and like calls
        // carry a token.
        mainScreen();
        SearchActivity search = open(null);
        send(search, "古风");
        waitFor(() -> music(search) != null && music(search).musicList.size() == 2
                && music(search).recyclerView.findViewHolderForAdapterPosition(0) != null);
        MusicBean song = music(search).musicList.get(0);
        // A click on a result row opens that row's operation bar.
        row(search).performClick();
        idle();
        assertTrue(shows(row(search).findViewById(R.id.ll_operation)));

        row(search).findViewById(R.id.tv_like).performClick();
        waitFor(song::isLike);
        idle();

        // The ring button sets the song as the default ringtone once its download finishes.
        row(search).findViewById(R.id.fl_ring).performClick();
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);

        // The download button saves the song in the app's external files folder as its id plus
        // .wav.
        row(search).findViewById(R.id.fl_down).performClick();
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(app.getExternalFilesDir(null), song.getId() + ".wav").exists());
    }
}
