/*
 * Handles taps on a song's more button in a ring list and runs the option picked from a bottom
 * popup. Options 0, 1 and 2 first need the storage read and write permissions, and option 0 also
 * needs the write-settings permission. They then pass the song's id and audio URL to AdController,
 * each with its own first code, and option 2 also saves the song through AppSettings. Option 3
 * sends a like toggle to the server, and option 4 opens the player on this song with the whole
 * list. The popup gets the song's current like state when it is built.
 */
package app.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.music.ring.R;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.MusicBean;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;

import ad.reward.AdController;
import app.ring.dialog.MoreOptionsPopup;
import app.music.ring.storage.AppSettings;

public class RingListSongMoreClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RingListDetailsActivity activity;

    public RingListSongMoreClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }


    /**
     * Returns false in every case. Only taps on R.id.img_ring_more open the popup, and position
     * indexes activity.adapter.items.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        //点击事件
        if (view.getId() == R.id.img_ring_more) {
            //底部弹窗菜单选项
            new MoreOptionsPopup(activity, activity.cl_content, activity.adapter.items.get(position).isLike(), new MoreOptionsPopup.OptionListener() {
                // Runs when the user picks an option, which can be well after the tap. It reads
                // items.get(position) at that moment, so that index must still hold the same song.
                @Override
                public void onOptionSelected(int option) {
                    // Options outside 0 to 4 match no case and do nothing.
                    switch (option) {
                        case 0: {
                            // storage permissions first, then the system settings write permission
                            boolean hasStoragePermission;
                            // From API 23 on, storage access is a runtime permission. If either
                            // permission is missing, both are requested with request code 100 and
                            // the option stops, so the user must pick it again after granting.
                            // Below 23 the check is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                hasStoragePermission = false;
                            } else {
                                hasStoragePermission = true;
                            }
                            if (!hasStoragePermission) {
                                return;
                            }
                            boolean canWriteSettings;
                            // Settings.System.canWrite reports whether the app may change system
                            // settings. Without it, the app's write-settings screen opens in a new
                            // task and the option stops, again waiting for a second pick.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                canWriteSettings = false;
                            } else {
                                canWriteSettings = true;
                            }
                            if (!canWriteSettings) {
                                return;
                            }
                            // Reached only after both checks pass, or straight away below API 23.
                            new AdController(activity).handleRequest(activity.adapter.items.get(position).getId(),
                                    activity.adapter.items.get(position).getAudioUrl(),
                                    7,
                                    2
                            );
                        }
                            break;
                        case 2:
                            // Same storage check as option 0, but with request code 0 and no
                            // write-settings check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                return;
                            }
                            // The song is saved through AppSettings before the AdController call.
                            AppSettings.saveMusic(activity, activity.adapter.items.get(position));
                            new AdController(activity).handleRequest(activity.adapter.items.get(position).getId(),
                                    activity.adapter.items.get(position).getAudioUrl(),
                                    5,
                                    2
                            );
                            break;
                        case 1:
                            // Same permission gate as option 2, without the AppSettings save.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                return;
                            }
                            new AdController(activity).handleRequest(activity.adapter.items.get(position).getId(),
                                    activity.adapter.items.get(position).getAudioUrl(),
                                    9,
                                    2
                            );
                            break;
                        case 3: {
                            // The requested like value is the negation of the current flag. The
                            // local flag is not changed here; the position goes to
                            // LikeToggleResponseListener, which handles the reply.
                            ServerApi.addOperation(activity.adapter.items.get(position).getId(), !activity.adapter.items.get(position).isLike(), 2, new LikeToggleResponseListener(activity, position));
                        }
                        break;
                        case 4:
                            // The cast needs adapter.items to be an ArrayList at runtime;
                            // otherwise it throws ClassCastException.
                            PlayMusicActivity.start(activity, activity.adapter.items.get(position), (ArrayList<MusicBean>) activity.adapter.items);

                            break;


                    }
                }
            });


        }
        return false;
    }
}
