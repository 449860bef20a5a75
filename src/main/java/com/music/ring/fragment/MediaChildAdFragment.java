/*
 * Builds the view for one item, choosing by the item's layout type between a content layout (video
 * or image, author, remark and action buttons) and a draw ad placed in a container. onCreateView
 * reads the item, page positions, icon URL and like count from the arguments before it inflates
 * anything. Action buttons first check storage permission, then hand the item's id and image URL
 * to AdController with an action code; the like button calls ServerApi instead. The player and ad
 * loaders are kept in fields so that onDestroyView and onDestroy can release them.
 */
package com.music.ring.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.music.ring.R;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.widget.MyVideoPlayer;

import java.util.Objects;

import ad.reward.AdController;
import ad.reward.DrawAdHolder;
import ad.reward.DrawAdUtils;
import ad.reward.FeedAdUtils;
import ad.reward.NativeAdHolder;
import ring.core.app.listener.ServerCallback;
import app.music.ring.storage.AppSettings;
import app.util.DeviceUtils;

public class MediaChildAdFragment extends Fragment {
    /**
     * Type 0 inflates the video layout and plays the item's video; any other value inflates the
     * draw layout and shows the item's image. The value is also passed on as the media type to
     * AdController and ServerApi.
     */
    public int type = 0;
    public MediaDetailsInfo mediaInfo;
    public int position = 0;
    /**
     * Page index that should autoplay, or -1 for none; onCreateView compares it with position.
     */
    public int currentPosition = -1;
    public View rootView;
    public Context context;
    public MyVideoPlayer videoPlayer;
    /**
     * Both loaders are cleared in onDestroy after the ads their holders contain are destroyed.
     */
    public DrawAdUtils drawAdLoader;
    public FeedAdUtils nativeAdLoader;
    public ImageView iconView;
    public TextView likeCountView;
    /**
     * Raw strings from the arguments; likeCount goes through AppSettings.formatCount before
     * display.
     */
    public String iconUrl;
    public String likeCount;

    /**
     * Returns true when the SDK is below M, where runtime permissions do not exist, or when both
     * storage permissions are granted. Otherwise it requests both with code 0 and returns false,
     * so callers return and the user must tap again after granting. The fragment must be attached,
     * because getActivity() is dereferenced.
     */
    public static boolean checkStoragePermission(MediaChildAdFragment mediaChildAdFragment) {
        Objects.requireNonNull(mediaChildAdFragment);
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            mediaChildAdFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            granted = false;
        }
        return granted;
    }

    /**
     * Passes the item to AdController with the action code and media type. Without storage
     * permission it only requests it with code 0; the answer arrives in onRequestPermissionsResult
     * and the action is not retried. The result of canDrawOverlays is not used.
     */
    public static void startDownload(MediaChildAdFragment mediaChildAdFragment, MediaDetailsInfo mediaDetailsInfo, int action, int mediaType) {
        DeviceUtils.canDrawOverlays(mediaChildAdFragment.getActivity());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // Only action code 5 stores the item in AppSettings, and it does so before
            // AdController runs.
            if (action == 5) {
                AppSettings.saveMediaInfo(mediaChildAdFragment.getActivity(), mediaDetailsInfo);
            }
            // AdController gets only the id, image URL, action code and media type, not the whole
            // item.
            new AdController(mediaChildAdFragment.getActivity()).handleRequest(mediaDetailsInfo.getId(), mediaDetailsInfo.getImgUrl(), action, mediaType);
            return;
        }
        mediaChildAdFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and WRITE is first in every request made here. Empty
        // arrays, which Android delivers for a cancelled request, are skipped.
        if (requestCode == 0 && permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            // Opens this app's system settings page so the user can grant storage by hand;
            // NEW_TASK is added to the intent.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // mediaInfo must arrive as the "data" argument, because getLayoutType is called on it
        // below without a null check.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            this.mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            this.position = getArguments().getInt("position");
            // A missing key gives -1, so no autoplay.
            this.currentPosition = getArguments().getInt("currentPosition", -1);
            this.iconUrl = getArguments().getString("iconUrl");
            this.likeCount = getArguments().getString("likeCount");
        }
        this.rootView = layoutInflater.inflate(this.type == 0 ? R.layout.media_video_ad_item_layout : R.layout.media_video_ad_draw, null);
        // The host activity, used for image loading and the draw ad loader.
        this.context = getActivity();
        // Layout type 0 is a content item. Any other value shows only the draw ad and skips every
        // content binding and button.
        if (this.mediaInfo.getLayoutType() == 0) {
            findView(R.id.draw_ad_container).setVisibility(View.GONE);
            if (this.type == 0) {
                this.videoPlayer = (MyVideoPlayer) findView(R.id.video_player);
                this.videoPlayer.setCoverImageUrl(this.mediaInfo.getVisitUrl());
                // Autoplay happens only on the page that was current when it was created.
                // Resetting to -1, in the arguments too, stops a recreated view from starting again.
                if (this.currentPosition == this.position) {
                    ((MyVideoPlayer) this.findView(R.id.video_player)).setUp(this.mediaInfo.getMovUrl(), this.mediaInfo.getTitle(), 0);
                    this.videoPlayer.startVideo();
                    this.currentPosition = -1;
                    getArguments().putInt("currentPosition", -1);
                }
            } else {
                // Non-video types show the item's image in image_content in place of a player.
                DeviceUtils.loadImage(this.context,this.mediaInfo.getImgUrl(), (ImageView) this.findView(R.id.image_content));
            }
            // Author and remark are set only when the data is non-empty, so missing values leave
            // the layout's own text.
            if (!TextUtils.isEmpty(this.mediaInfo.getAuthorName())) {
                String userName = "@" + this.mediaInfo.getAuthorName();
                if (!TextUtils.isEmpty(userName)) {
                    ((TextView) this.rootView.findViewById(R.id.tv_author_name)).setText(userName);
                }
            }
            // The remark is shown only when both the title and the remark are non-empty.
            if (!TextUtils.isEmpty(this.mediaInfo.getTitle()) && !TextUtils.isEmpty(this.mediaInfo.getRemark())) {
                ((TextView) this.rootView.findViewById(R.id.tv_remark_content)).setText(this.mediaInfo.getRemark());
            }
            // The selected state mirrors isLike; the like click sends the opposite value to
            // ServerApi.
            this.findView(R.id.btn_like).setSelected(this.mediaInfo.isLike());
            // Four buttons share one ClickHandler that switches on view id, so these raw ids must
            // match the cases in ClickHandler.onClick.
            bindClick(2131297295);
            bindClick(2131297291);
            bindClick(2131297322);
            bindClick(2131297323);
        } else {
            findView(R.id.draw_ad_container).setVisibility(View.VISIBLE);
            // A new loader is made for each view, enabled is set before loadAd, and the ad id
            // comes from the item.
            drawAdLoader = new DrawAdUtils(this.context);
            drawAdLoader.enabled = true;
            drawAdLoader.loadAd((FrameLayout) this.findView(R.id.draw_ad_container), this.mediaInfo.getmAdId());
        }

        // Icon and like count are bound for both layout types, so both layouts need icon_iv and
        // like_count_tv.
        iconView = (ImageView) findView(R.id.icon_iv);
        DeviceUtils.loadCircleImage(getContext(), this.iconUrl, this.iconView);
        likeCountView = (TextView) findView(R.id.like_count_tv);
        likeCountView.setText(AppSettings.formatCount(this.likeCount));

        return this.rootView;
    }

    /**
     * Each bound view gets its own listener instance, and all of them route into
     * ClickHandler.onClick.
     */
    public void bindClick(int viewId) {
        this.rootView.findViewById(viewId).setOnClickListener(new ClickHandler());
    }

    /**
     * Searches inside rootView, so it works only after onCreateView has inflated it.
     */
    public final View findView(int id) {
        return this.rootView.findViewById(id);
    }

    /**
     * For each loader that exists, destroys the SDK ad, clears the holder's context and listener,
     * and unregisters its config callback from GMMediationAdSdk. The loader field is then nulled,
     * so a second call does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DrawAdUtils drawLoader = this.drawAdLoader;
        if (drawLoader != null) {
            DrawAdHolder drawHolder = drawLoader.drawHolder;
            if (drawHolder != null) {
                GMUnifiedDrawAd drawAd = drawHolder.drawAd;
                if (drawAd != null) {
                    drawAd.destroy();
                }
                drawHolder.context = null;
                drawHolder.adListener = null;
                GMMediationAdSdk.unregisterConfigCallback(drawHolder.configCallback);
            }
            drawLoader.container = null;
            this.drawAdLoader = null;
        }
        FeedAdUtils feedLoader = this.nativeAdLoader;
        if (feedLoader != null) {
            NativeAdHolder nativeHolder = feedLoader.feedHolder;
            if (nativeHolder != null) {
                GMUnifiedNativeAd nativeAd = nativeHolder.nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeHolder.context = null;
                nativeHolder.adListener = null;
                GMMediationAdSdk.unregisterConfigCallback(nativeHolder.configCallback);
            }
            this.nativeAdLoader = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Releases the player's media interface when the view goes away. videoPlayer is set only on
     * type 0 content pages, so other pages skip this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Jzvd jzvd = this.videoPlayer;
        if (jzvd != null && jzvd.mediaInterface != null) {
            jzvd.mediaInterface.release();
        }
    }

    //点击
    public class ClickHandler implements View.OnClickListener {

        /**
         * Dispatches on view id. Three of the raw-id buttons return without acting when
         * checkStoragePermission has to request access. The like button needs no permission.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case 2131297291:
                    // Action 5 goes through startDownload, which also saves the item before
                    // calling AdController.
                    if (MediaChildAdFragment.checkStoragePermission(MediaChildAdFragment.this)) {
                        MediaChildAdFragment.startDownload(MediaChildAdFragment.this, MediaChildAdFragment.this.mediaInfo, 5, MediaChildAdFragment.this.type);
                        return;
                    }
                    return;
                case 2131297295:
                    // Sends the opposite of the current like state together with the page type;
                    // the ServerCallback is built with this fragment.
                    ServerApi.addOperation(MediaChildAdFragment.this.mediaInfo.getId(), !MediaChildAdFragment.this.mediaInfo.isLike(), MediaChildAdFragment.this.type, new ServerCallback(MediaChildAdFragment.this));
                    return;
                case 2131297322:
                    if (MediaChildAdFragment.checkStoragePermission(MediaChildAdFragment.this)) {
                        boolean canWrite = true;
                        // This action also needs permission to write system settings. When that is
                        // missing, the tap only opens the settings screen, and the user taps again
                        // after allowing it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(MediaChildAdFragment.this.getActivity())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + MediaChildAdFragment.this.getActivity().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MediaChildAdFragment.this.startActivity(intent);
                            canWrite = false;
                        }
                        if (canWrite) {
                            // Bypasses startDownload, so the item is not saved, and it uses action
                            // 7 with media type 0 whatever this.type is.
                            new AdController(MediaChildAdFragment.this.getActivity()).handleRequest(MediaChildAdFragment.this.mediaInfo.getId(), MediaChildAdFragment.this.mediaInfo.getImgUrl(), 7, 0);
                            return;
                        }
                        return;
                    }
                    return;
                case 2131297323:
                    if (MediaChildAdFragment.checkStoragePermission(MediaChildAdFragment.this)) {
                        // Action 9 with the page's own type, through startDownload.
                        MediaChildAdFragment.startDownload(MediaChildAdFragment.this, MediaChildAdFragment.this.mediaInfo, 9, MediaChildAdFragment.this.type);
                        return;
                    }
                    return;
                case R.id.rl_ring_to:
                    // These two cases skip checkStoragePermission because startDownload requests
                    // storage itself when it is missing.
                    MediaChildAdFragment.startDownload(MediaChildAdFragment.this, MediaChildAdFragment.this.mediaInfo, 2, MediaChildAdFragment.this.type);
                    return;
                case R.id.rl_call:
                    MediaChildAdFragment.startDownload(MediaChildAdFragment.this, MediaChildAdFragment.this.mediaInfo, 3, MediaChildAdFragment.this.type);
                    return;
                default:
                    return;
            }
        }
    }
}
