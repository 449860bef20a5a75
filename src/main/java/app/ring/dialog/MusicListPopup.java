/*
 * Shows a full-width popup at the bottom of the screen listing the songs stored in AppSettings,
 * and dims the host activity while it is open. It highlights the current song and scrolls to it.
 * Row taps go to MusicItemClickListener. The three buttons open the create-ring-list dialog, the
 * ring-list picker for the selected song and the user's ring-list screen.
 * RestoreAlphaOnDismissListener returns the activity to full opacity when the popup closes.
 */
package app.ring.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import support.screen.common.util.DisplayUtils;
import app.music.ring.storage.AppSettings;
import com.music.ring.R;
import com.music.ring.adapter.PopMusicListAdapter;
import com.music.ring.bean.MusicBean;

/**
 * 音乐列表弹出框
 */
public class MusicListPopup {
    public PopupWindow popupWindow;
    public Context context;
    public View anchor;
    public RecyclerView recyclerView;
    public PopMusicListAdapter adapter;
    /**
     * MusicListCallback declares no methods, so MusicItemClickListener casts this to
     * PlayMusicActivity's listener to reach the activity.
     */
    public MusicListCallback listener;
    /**
     * ShowRingPickerClickListener reads this field, so it is the song the picker receives;
     * selectMusic keeps it current.
     */
    public MusicBean selectedMusic;

    public MusicListPopup(Context context, View anchor, MusicBean selectedMusic, MusicListCallback callback) {
        this.context = context;
        this.listener = callback;
        this.anchor = anchor;
        this.selectedMusic = selectedMusic;
        popupWindow = new PopupWindow(this.context);
        popupWindow.setWidth(DisplayUtils.getScreenWidth(context));

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_music_list, null);
        TextView createRingList = view.findViewById(R.id.new_list_button); // 新建铃单
        TextView openMindLess = view.findViewById(R.id.show_list_button); // 打开小铃单
        TextView mine = view.findViewById(R.id.mine_button); // 我的铃单

        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new PopMusicListAdapter(AppSettings.getMusicList(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this.adapter);
        adapter.onItemClickListener = new MusicItemClickListener(this);

        createRingList.setOnClickListener(new ShowCreateRingListDialogClickListener(this)); // 按下"新建铃单"
        openMindLess.setOnClickListener(new ShowRingPickerClickListener(this)); // 按下“小铃单”
        mine.setOnClickListener(new OpenMineRingListClickListener(this)); // 按下“我的铃单”

        popupWindow.setOnDismissListener(new RestoreAlphaOnDismissListener(this));
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.Popup_Animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.color.color_transparent));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The context is cast to Activity here, so passing any other kind of context fails.
        Window window = ((Activity)this.context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
        // Called only after the adapter and list exist, because selectMusic reads the adapter and
        // scrolls the list.
        this.selectMusic(this.selectedMusic);
    }

    /**
     * 选中指定的音乐
     * @param music 音乐对象
     */
    public void selectMusic(MusicBean music) {
        // Stored even when the song is not found in the list.
        this.selectedMusic = music;

        if (music != null && adapter.items != null) { // 音乐或列表为空时，不查找选中项
            for (int i = 0; i < adapter.items.size(); i++) {
                // Matching is by id and the first match wins. If nothing matches, the adapter
                // keeps its previous selection. The song's id must be non-null, since equals is
                // called on it.
                if (music.getId().equals(adapter.items.get(i).getId())) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        // Scrolls to two rows above the selection, so position 5 scrolls to 3. Positions 0 and 1
        // give a negative value, and the list does not scroll.
        int pos = adapter.selectedPosition - 2;
        if (pos >= 0) {
            recyclerView.scrollToPosition(pos);
        }
    }

    /**
     * 底部弹窗回调
     */
    public interface MusicListCallback {
    }
}
