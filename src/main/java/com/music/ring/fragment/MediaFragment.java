/*
 * Hosts a vertical ViewPager2 of item pages built by MediaAdFragmentAdapter from the list, type,
 * start position, page and category passed in the arguments. Two buttons bound through ButterKnife
 * act on dataList.get(position). One hands that item to AdController with the page type after a
 * storage check. The other also needs write-settings access and PermissionFragment's check before
 * its AdController call. Playback follows the lifecycle: Jzvd is paused in onPause, and the
 * current page's video is set up and started again in onResume. Refresh and page changes go to
 * listener classes that receive this fragment.
 */
package com.music.ring.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.music.ring.R;
import com.music.ring.adapter.MediaAdFragmentAdapter;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.call.fragment.PermissionFragment;
import com.music.ring.net.ServerApi;
import com.music.ring.widget.MyVideoPlayer;

import java.util.ArrayList;

import ad.reward.AdController;
import ring.core.app.listener.PageChangeListener;
import ring.core.app.listener.RefreshListener;
import app.util.DeviceUtils;

public class MediaFragment extends Fragment {

    /**
     * Public so MediaFragment_ViewBinding can assign it; null again after unbind.
     */
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;
    /**
     * Both cases read dataList.get(position), so position must be a valid index into dataList.
     */
    @OnClick({R.id.rl_ring_to, R.id.rl_call})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_ring_to:

                MediaDetailsInfo media = dataList.get(position);
                int type = this.type;

                DeviceUtils.canDrawOverlays(getActivity());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    // Without permission the request is made and this tap's action is dropped; the
                    // user taps again after granting.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    new AdController(getActivity()).handleRequest(media.getId(),media.getImgUrl(), 2, type);
                }

                // The watch report is posted whether or not the request above was made, with the
                // type sent as a string.
                ServerApi.postServerWatch(this.type + "", dataList.get(position).getId());
                break;
            case R.id.rl_call:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    // As for rl_ring_to, the result comes to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    return;
                }
                boolean canWrite = true;
                // Write-settings access is separate from storage and is granted in a system
                // screen; when it is missing, the tap only opens that screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    canWrite = false;
                }
                if (canWrite) {
                    // A further check through PermissionFragment; when it fails the tap returns
                    // with no message.
                    if (!PermissionFragment.hasAllPermissions(getActivity()))
                        return;
                    // Fixed action 8 and media type 0, regardless of this.type.
                    new AdController(getActivity()).handleRequest(dataList.get(position).getId(),dataList.get(position).getImgUrl(), 8, 0);
                    return;
                }
                break;
        }
    }

    /**
     * Media type from the arguments, passed to the adapter and used by rl_ring_to.
     */
    public int type;

    public MediaAdFragmentAdapter adapter;

    /**
     * Replaced by the "list" argument in onCreateView when arguments exist; the adapter is built
     * over whichever list this holds at that point.
     */
    public ArrayList<MediaDetailsInfo> dataList = new ArrayList<>();

    /**
     * Start page from the arguments; clickView and onResume treat it as the current page index.
     */
    public int position = 0;

    public boolean initialized = false;

    public int categoryId;

    /**
     * page is -1 when the arguments carry no page.
     */
    public int page=-1;
    public int pageIndex = 0;

    /**
     * A denied first permission for request code 0 shows a toast asking for storage access and
     * opens this app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the fields right after inflation, before the listeners below use
        // swipeRefreshLayout and viewPager2.
        View view = inflater.inflate(R.layout.main_media_ad_layout, null);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Casting get() to int needs "type" and "position" to be present, because a missing
            // key returns null and the unboxing throws.
            type = (int) getArguments().get("type");
            dataList = (ArrayList<MediaDetailsInfo>) getArguments().get("list");
            position = (int) getArguments().get("position");
            page = getArguments().getInt("page", -1);
            categoryId = getArguments().getInt("categoryId");
        }
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        this.adapter = new MediaAdFragmentAdapter(getActivity(),this, this.dataList, this.type);
        // Keeps three pages on each side of the current one created, so neighbouring child
        // fragments and their players stay alive.
        this.viewPager2.setOffscreenPageLimit(3);
        this.viewPager2.setAdapter(this.adapter);
        this.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        this.viewPager2.registerOnPageChangeCallback(new PageChangeListener(this));
        // false jumps straight to the start page without a scroll animation.
        this.viewPager2.setCurrentItem(this.position, false);

        return view;
    }
    /**
     * Set in onCreateView; onDestroy unbinds it and so depends on onCreateView having run.
     */
    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The static Jzvd call pauses the player that Jzvd tracks as current, whichever page it
     * belongs to.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * adapter is created in onCreateView, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // restart playback of the current page's video
        if (adapter.fragments.containsKey(position) && adapter.fragments.get(position) != null) {
            MediaChildAdFragment fragment = adapter.fragments.get(position);
            MediaDetailsInfo info = fragment.mediaInfo;
            // Only type 0 media pages whose view exists are restarted. Pages missing from
            // fragments are skipped.
            if (info != null && fragment.rootView != null && info.getLayoutType() == 0 && fragment.type == 0) {
                ((MyVideoPlayer) fragment.findView(R.id.video_player)).setUp(fragment.mediaInfo.getMovUrl(), fragment.mediaInfo.getTitle(), 0);
                ((MyVideoPlayer) fragment.findView(R.id.video_player)).startVideo();
            }
        }
    }
}
