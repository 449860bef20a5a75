/*
 * Loads the ring list passed in, shows its name and cover, and offers two edits that both change
 * ringList, the state this screen shares with its callbacks. A confirmed name from EditTextDialog
 * is written into ringList and then refresh redraws the screen and sends the id, name and cover
 * URL to ServerApi.updateRingList, posting EB_UpdateRingListDetails on success. A cover tap opens
 * an image picker; onActivityResult copies the picked content into a cache file and passes it to
 * ServerApi.uploadPicture with a CoverUploadListener given this activity.
 */
package com.music.ring.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.ring.R;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.EB_UpdateRingListDetails;
import com.music.ring.bean.RingListDetails;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.CoverUploadListener;
import app.ring.dialog.EditTextDialog;
import app.util.DeviceUtils;

/**
 * Renames a ring list (extra "data") and changes its cover: a picked picture is uploaded and
 * becomes the cover. Each change is saved on the server and the ring lists reload.
 */
public class EditRingListActivity extends BaseActivity {
    /**
     * onActivityResult acts only on results that carry this request code, so results from other
     * requests are ignored.
     */
    public static final int REQUEST_PICK_COVER = 1;
    /** The ring list being edited; it carries the name and cover shown here. */
    public RingListDetails ringList;
    public ImageView iv_cover;
    public TextView tv_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_ring_list;
    }

    @Override
    public void setupViews() {
        setTitleText("编辑铃单");
        // The caller must put a RingListDetails under "data" (RingListDetailsActivity does);
        // show() reads it straight away.
        ringList = (RingListDetails) getIntent().getSerializableExtra("data");
        iv_cover = findViewById(R.id.iv_cover);
        tv_name = findViewById(R.id.tv_name);
        show();
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTextDialog(EditRingListActivity.this, "名称", ringList.getRingtoneName(), new EditTextDialog.EditTextCallback() {
                    @Override
                    public void onConfirm(String text) {
                        // The name is changed in memory first, so both the redraw and the server
                        // request in refresh use the new text.
                        ringList.setRingtoneName(text);
                        refresh(EditRingListActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_COVER);
            }
        });
    }

    public final void show() {
        tv_name.setText(ringList.getRingtoneName());
        // A null or empty URL falls back to the default picture; otherwise the URL is loaded into
        // the view with a radius of 11.
        if (TextUtils.isEmpty(ringList.getPhotoUrl())) {
            iv_cover.setImageResource(R.mipmap.bg_default5);
        } else {
            DeviceUtils.loadImageWithRadius(this, 11, ringList.getPhotoUrl(), iv_cover);
        }
    }

    /** Saves the name and cover on the server, then shows them and reloads the ring lists. */
    public static void refresh(final EditRingListActivity activity) {
        // The screen is redrawn before the request, so the new values show at once; on an error
        // only a toast appears.
        activity.show();
        ServerApi.updateRingList(activity.ringList.getId(), activity.ringList.getRingtoneName(), activity.ringList.getPhotoUrl(), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The event carries no data; it only signals that ring list details have changed.
                EventBus.getDefault().post(new EB_UpdateRingListDetails());
            }

            @Override
            public void onError(String msg, String code, String url) {
                DeviceUtils.showToast(activity, msg);
            }
        });
    }

    /** Copies the picked picture into the cache and uploads it as the new cover. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code, or a result with no Uri returns without
        // touching the cover.
        if (requestCode != REQUEST_PICK_COVER || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // The file name is fixed, so each pick overwrites the same cache file.
        File file = new File(getCacheDir(), "cover.png");
        // Try-with-resources closes both streams even when the copy fails; any failure while
        // opening or copying shows the toast and skips the upload.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            DeviceUtils.copy(in, out);
        } catch (Exception e) {
            DeviceUtils.showToast(this, "上传封面失败");
            return;
        }
        // The file is sent with the number 1 as first argument; the result goes to
        // CoverUploadListener.
        ServerApi.uploadPicture(1, file, new CoverUploadListener(this));
    }
}
