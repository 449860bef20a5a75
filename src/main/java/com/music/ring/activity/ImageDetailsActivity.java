/*
 * Shows the images passed in by the launching intent as a vertical list that snaps one full-screen
 * page at a time, opening at a given position. It also runs a chain of storage and overlay
 * permission checks. onCreate reads the "videos" and "position" extras, attaches a PagerSnapHelper
 * and sets ImageDetailsAdapter, whose holders wire back, favorite, download and share listeners
 * for each item. checkPermissionsAndOverlay asks for storage first, under request code 0, then for
 * overlay permission, and creates an AdController only when both are held.
 * onRequestPermissionsResult continues the request-code-0 path by opening an overlay-permission
 * screen, chosen by platform level and by which ROM checks match.
 */
package com.music.ring.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.ring.R;
import com.music.ring.adapter.video.BaseRecAdapter;
import com.music.ring.adapter.video.BaseRecViewHolder;
import com.music.ring.bean.MediaDetailsInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ad.reward.AdController;
import app.listener.ImageBackClickListener;
import app.listener.ImageDownloadClickListener;
import app.listener.ImageFavoriteClickListener;
import app.listener.ImageScrollListener;
import app.listener.ImageShareClickListener;
import com.bumptech.glide.Glide;

import static app.util.DeviceUtils.canDrawOverlays;
import static app.util.DeviceUtils.requestOverlayPermission;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.getSystemProperty;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.hasFloatWindowPermission;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isCoolpad;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isFlyme;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isMiui;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isQiku;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isVivo;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.isZte;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.miuiPermissionOpp;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.openAppSettings;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.openVivoPermissionManager;
import static vendor.floatwindow.core.rom.FloatWindowParamManager.startIntentSafely;

public class ImageDetailsActivity extends AppCompatActivity {

    /**
     * Handles one step per call: missing storage permission is requested first; otherwise a
     * missing overlay permission is requested; only when neither is missing does it go on to the
     * ad controller. Below API 23 the storage test is skipped, so only the overlay state decides.
     */
    public final void checkPermissionsAndOverlay() {
        // The overlay state is read once, before the storage branch, so it reflects the state at
        // the moment of the call.
        boolean canDrawOverlays = canDrawOverlays(this.getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // WRITE is listed first, so grantResults[0] in onRequestPermissionsResult is the write
            // result. Code 0 is the only code that handler acts on.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else if (!canDrawOverlays) {
            Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
            // Request code 1001 is passed to the helper that opens the overlay permission request.
            requestOverlayPermission(this, 1001);
        } else {
            // The instance is not kept in a field, so whatever it does starts from its constructor
            // with this activity.
            new AdController(this);
        }
    }

    /**
     * Assigned by ImageDetailsActivity_ViewBinding during ButterKnife.bind and null before that
     * call.
     */
    @BindView(R.id.rvPage_2)
    public RecyclerView rvPage2;

    public PagerSnapHelper pagerSnapHelper;

    public List<MediaDetailsInfo> mediaList;

    /**
     * Index of the page to open on; stays 0 when the intent carries no extras.
     */
    public int currentPosition;

    public LinearLayoutManager layoutManager;

    public ImageDetailsAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar; together with the transparent status bar
        // color below, the image fills the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_image_details);
        // Must follow setContentView, because the binding looks rvPage2 up in the inflated layout
        // and throws if it is missing.
        ButterKnife.bind(this);


        // The empty list is the fallback when there are no extras; with extras it is replaced by
        // the "videos" extra through an unchecked cast.
        mediaList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            mediaList = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            // When extras exist, "position" must be present as an Integer, because the cast
            // unboxes it into an int.
            currentPosition = (int) getIntent().getExtras().get("position");
        }
        pagerSnapHelper = new PagerSnapHelper();
        // Makes each fling settle on exactly one item; because binding sets item height to
        // MATCH_PARENT, each item is one screen page.
        pagerSnapHelper.attachToRecyclerView(rvPage2);

        imageAdapter = new ImageDetailsAdapter(mediaList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);

        rvPage2.setAdapter(imageAdapter);
        // The listener receives the activity, so it can reach the public fields such as
        // layoutManager and mediaList.
        rvPage2.addOnScrollListener(new ImageScrollListener(this));
        // Jumps without animation; for example, position 3 opens on the fourth image.
        rvPage2.scrollToPosition(currentPosition);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the analytics resume call in onResume, so each visible period is reported
        // between the two.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                Context applicationContext = getApplicationContext();
                boolean canDrawOverlays = hasFloatWindowPermission(applicationContext);
                // When isVivo() is true the settings screen is opened even if the overlay
                // permission check already passes.
                if (!canDrawOverlays || isVivo()) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    // API 23 and up: three ROM checks use dedicated helpers, and every other
                    // device gets the standard overlay settings screen.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (isFlyme()) {
                            openAppSettings(applicationContext);
                        } else if (isVivo()) {
                            openVivoPermissionManager(applicationContext);
                        } else if (isMiui()) {
                            // If the helper reports false, the general app settings page is opened
                            // instead.
                            if (!miuiPermissionOpp(applicationContext)) openAppSettings(applicationContext);
                        } else {
                            try {
                                // Reads the Settings overlay action constant by reflection. The
                                // field is static, so get(null) is used. Any exception is caught
                                // and ignored, and then no screen opens.
                                Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                                Intent intent = new Intent(field.get(null).toString());
                                // The package URI scopes the settings screen to this app.
                                intent.setData(Uri.parse("package:" + applicationContext.getPackageName()));
                                startIntentSafely(intent, applicationContext);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // 根据系统属性识别厂商 ROM
                        String rom;
                        // Below API 23 a ROM label is picked by checking in this order, and the
                        // first match wins. For example, a device where isMiui() is true gets that
                        // label even if later properties are also set.
                        if (isMiui()) {
                            rom = "MIUI";
                        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                            rom = "EMUI";
                        } else if (isVivo()) {
                            rom = "VIVO";
                        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                            rom = "OPPO";
                        } else if (isFlyme()) {
                            rom = "FLYME";
                        } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
                            rom = "SMARTISAN";
                        } else if (isQiku()) {
                            rom = "QIKU";
                        } else if (!TextUtils.isEmpty(getSystemProperty("ro.letv.eui"))) {
                            rom = "LETV";
                        } else if (!TextUtils.isEmpty(getSystemProperty("ro.lenovo.lvp.version"))) {
                            rom = "LENOVO";
                        } else if (isZte()) {
                            rom = "ZTE";
                        } else if (isCoolpad()) {
                            rom = "COOLPAD";
                        } else {
                            rom = "UNKNOWN";
                        }
                        // The label "UNKNOWN" has no case, so for it only the toast appears and no
                        // screen is opened.
                        switch (rom) {
                            case "MIUI":
                                // Here the helper's boolean result is not checked, so no
                                // app-settings fallback follows, unlike the API 23 branch.
                                miuiPermissionOpp(applicationContext);
                                break;
                            case "EMUI":
                                try {
                                    Intent huaweiIntent = new Intent();
                                    // NEW_TASK is needed because the activity is started from the
                                    // application context, not from an activity.
                                    huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    huaweiIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
                                    // If the first screen cannot be started, the second is started
                                    // directly. Exceptions from that call pick the next fallback
                                    // in the catch blocks below.
                                    if (!startIntentSafely(huaweiIntent, applicationContext)) {
                                        huaweiIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
                                        applicationContext.startActivity(huaweiIntent);
                                    }
                                } catch (SecurityException e) {
                                    try {
                                        Intent huaweiIntent = new Intent();
                                        huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        huaweiIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                                        applicationContext.startActivity(huaweiIntent);
                                    } catch (Exception e11) {
                                        Log.e("FloatWindowParamManager", "Huawei跳转失败1" + e11);
                                        openAppSettings(applicationContext);
                                    }
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        Intent settingsIntent = new Intent();
                                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        settingsIntent.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
                                        applicationContext.startActivity(settingsIntent);
                                    } catch (Exception e2) {
                                        Log.e("FloatWindowParamManager", "Huawei跳转失败2" + e2);
                                        openAppSettings(applicationContext);
                                    }

                                } catch (Exception e2) {
                                    openAppSettings(applicationContext);

                                }
                                break;
                            case "OPPO":
                                // One intent is reused for up to three candidate screens: each
                                // fallback changes only the action and class, and the chain stops
                                // at the first one startIntentSafely reports as started.
                                Intent intent = new Intent();
                                // The package name extra is set once and stays on the intent
                                // through every fallback.
                                intent.putExtra("packageName", applicationContext.getPackageName());
                                intent.setAction("com.oppo.safe");
                                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
                                if (!startIntentSafely(intent, applicationContext)) {
                                    intent.setAction("com.color.safecenter");
                                    intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
                                    if (!startIntentSafely(intent, applicationContext)) {
                                        intent.setAction("com.coloros.safecenter");
                                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                                        startIntentSafely(intent, applicationContext);
                                    }
                                }
                                break;
                            case "VIVO":
                                openVivoPermissionManager(applicationContext);
                                break;
                            case "QIKU":
                                // Two candidates are tried in turn: first the overlay settings,
                                // then the security app's entry screen.
                                Intent qikuIntent = new Intent();
                                //360手机 先进入权限管理
                                qikuIntent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
                                if (!startIntentSafely(qikuIntent, applicationContext)) {
                                    //再进入应用权限
                                    qikuIntent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                                    startIntentSafely(qikuIntent, applicationContext);
                                }
                                break;
                            case "LETV":
                                Intent letvIntent = new Intent();
                                // Only one candidate exists here, so if it fails nothing more is
                                // tried.
                                letvIntent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AppActivity");
                                startIntentSafely(letvIntent, applicationContext);

                                break;
                            case "ZTE":
                                Intent zteIntent = new Intent();
                                // Action-only intent, with no component, so the system resolves
                                // which activity handles it.
                                zteIntent.setAction("com.zte.heartyservice.intent.action.startActivity.PERMISSION_SCANNER");
                                startIntentSafely(zteIntent, applicationContext);

                                break;
                            case "COOLPAD":
                                Intent coolpadIntent = new Intent();
                                coolpadIntent.setClassName("com.yulong.android.seccenter", "com.yulong.android.seccenter.dataprotection.ui.AppListActivity");
                                startIntentSafely(coolpadIntent, applicationContext);
                                break;
                            case "LENOVO":
                                Intent lenovoIntent = new Intent();
                                lenovoIntent.setClassName("com.lenovo.safecenter", "com.lenovo.safecenter.MainTab.LeSafeMainActivity");
                                startIntentSafely(lenovoIntent, applicationContext);
                                break;
                            case "SMARTISAN":
                                // The newer action with its index extra is tried first. The older
                                // action, naming SYSTEM_ALERT_WINDOW in its permission array, is
                                // the fallback.
                                Intent smartisanNewIntent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                                smartisanNewIntent.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                                smartisanNewIntent.putExtra("index", 17);
                                if (!startIntentSafely(smartisanNewIntent, applicationContext)) {
                                    Intent smartisanIntent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
                                    smartisanIntent.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                                    smartisanIntent.putExtra("permission", new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW});
                                    startIntentSafely(smartisanIntent, applicationContext);

                                }
                                break;
                        }
                    }
                }


            }


        }


    }


    @Override

    public void onResume() {
        super.onResume();
        // Counterpart of the analytics pause call in onPause.
        MobclickAgent.onResume(this);
    }


    /**
     * Inner class, so it uses the enclosing activity as the inflater and Glide context. It
     * overrides the base adapter's creation and binding hooks.
     */
    public class ImageDetailsAdapter extends BaseRecAdapter {
        /**
         * Gives listeners that receive the adapter a way to reach the enclosing activity.
         */
        public final ImageDetailsActivity activity = ImageDetailsActivity.this;

        public ImageDetailsAdapter(List<MediaDetailsInfo> data) {
            super(data);
        }

        @Override
        public BaseRecViewHolder createViewHolder() {
            // Inflated with no parent, so the XML root layout params are not applied here, and
            // height is set explicitly at bind time.
            View view = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.item_media_details_page_2, null);
            return new VideoViewHolder(view);
        }

        @Override
        public void bindViewHolder(BaseRecViewHolder holder, Object item, int position) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) item;

            // MATCH_PARENT makes each item fill the list, which together with the snap helper
            // gives one page per item.
            videoViewHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
            // Glide.with(activity) ties the load to the activity lifecycle; getImgUrl may be a URL
            // or a file path.
            Glide.with(ImageDetailsActivity.this).load(mediaDetailsInfo.getImgUrl()).into(videoViewHolder.thumbnail);

            // New listeners are made on every bind and capture this item, so a recycled holder
            // always acts on the item currently bound.
            videoViewHolder.itemLayout.setOnClickListener(new ImageBackClickListener(this));
            videoViewHolder.firstActionLayout.setOnClickListener(new ImageFavoriteClickListener(this, mediaDetailsInfo));
            videoViewHolder.secondActionLayout.setOnClickListener(new ImageDownloadClickListener(this, mediaDetailsInfo));
            videoViewHolder.thirdActionLayout.setOnClickListener(new ImageShareClickListener(this, mediaDetailsInfo));

        }
    }

    /**
     * Caches the child views of one page, so binding does not repeat findViewById for each item.
     */
    public class VideoViewHolder extends BaseRecViewHolder {

        public ImageView thumbnail;
        public RelativeLayout itemLayout;
        public LinearLayout firstActionLayout;
        public LinearLayout secondActionLayout;
        public LinearLayout thirdActionLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.videoView);
            TextView title = itemView.findViewById(R.id.tvTitle);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            firstActionLayout = itemView.findViewById(R.id.layoutAction1);
            secondActionLayout = itemView.findViewById(R.id.layoutAction2);
            thirdActionLayout = itemView.findViewById(R.id.layoutAction3);

        }
    }


}
