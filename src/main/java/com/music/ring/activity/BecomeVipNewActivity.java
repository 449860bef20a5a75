/*
 * Runs the membership purchase screen: a horizontal package list, two pay-type buttons, discount
 * and cheap toggles, a looping background video and barrage views. onCreate binds the views and
 * wraps vipPackages in a VipPackageAdapter. It then asks the server for barrage items and the
 * package list, handing this activity to listener objects that receive the replies. Clicks land in
 * clickButtons, which changes payType, the adapter's discountChecked or cheapChecked, then calls
 * updatePriceDisplay to read the selected package through the adapter. A payment result arrives
 * through payHandler or as an EB_PayResult event, and success posts EB_UpdateUserInfo and
 * refetches the user.
 */
package com.music.ring.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.ring.R;
import com.music.ring.adapter.VipPackageAdapter;
import com.music.ring.bean.EB_PayResult;
import com.music.ring.bean.EB_UpdateUserInfo;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.bean.PayResult;
import com.music.ring.bean.VipPackageInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.widget.MyBarrageView;
import com.music.ring.widget.PayButtonView;

import java.util.ArrayList;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listener.BarrageResponseListener;
import app.listener.OrderPayListener;
import app.listener.VideoLoopCompletionListener;
import app.listener.VipPackageListResponseListener;
import app.listener.VipPackageNewClickListener;
import app.listener.VipSuccessListener;
import app.music.ring.storage.AppSettings;
import app.util.DeviceUtils;

public class BecomeVipNewActivity extends AppCompatActivity {
    @BindView(R.id.tv_discountDistance)
    public TextView tv_discountDistance;

    /**
     * Handed to VipPackageAdapter in onCreate; the price and order code read packages through the
     * adapter's items and selectedIndex, not through this field.
     */
    public ArrayList<VipPackageInfo> vipPackages = new ArrayList<>();

    /**
     * The EB_PayResult code that onEventMainThread treats as success; any other code shows the
     * failure toast.
     */
    public static final int DEFAULT_VALUE = 0;


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public VipPackageAdapter packageAdapter;

    @BindView(R.id.wxPayButton)
    public PayButtonView wxPayButton;
    @BindView(R.id.aliPayButton)
    public PayButtonView aliPayButton;
    /**
     * Passed unchanged to memberBuy as the pay type, and updatePayTypeSelection marks the button
     * whose type matches it.
     */
    public int payType = 0; //0微信，1支付宝

    @BindView(R.id.img_cheapChoose)
    public ImageView img_cheapChoose;
    @BindView(R.id.rl_cheap)
    public RelativeLayout rl_cheap;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.img_discountChoose)
    public ImageView img_discountChoose;
    @BindView(R.id.tv_payDiscount)
    public TextView tv_payDiscount;

    /**
     * Toggled by tapping rl_cheap; it only affects the price and memberFlag when the selected
     * package is type 4, where it takes 5 off each shown figure.
     */
    public boolean cheapChecked = false;

    @BindView(R.id.rl_discount)
    public RelativeLayout rl_discount;


    @BindView(R.id.danmakuView)
    public DanmakuView danmakuView;
    @BindView(R.id.myBarrageView)
    public MyBarrageView myBarrageView;
    @BindView(R.id.videoView)
    public VideoView videoView;

    @OnClick({R.id.wxPayButton, R.id.aliPayButton, R.id.tv_commit, R.id.rl_discount, R.id.rl_cheap})
    public void clickButtons(View view) {
        // Each bound view calls this through the debounced listeners set up in the ViewBinding;
        // the view id decides which state changes.
        switch (view.getId()) {
            case R.id.wxPayButton:
                payType = 0;
                updatePayTypeSelection();
                break;
            case R.id.aliPayButton:
                payType = 1;
                updatePayTypeSelection();
                break;
            case R.id.rl_discount:
                // The flag lives on the adapter, so notifyDataSetChanged rebinds every row after
                // it flips, and only then is the price summary recomputed.
                packageAdapter.discountChecked = !packageAdapter.discountChecked;
                packageAdapter.notifyDataSetChanged();
                img_discountChoose.setSelected(packageAdapter.discountChecked);
                updatePriceDisplay();
                break;
            case R.id.rl_cheap:
                cheapChecked = !cheapChecked;
                img_cheapChoose.setSelected(cheapChecked);
                updatePriceDisplay();
                break;
            case R.id.tv_commit:
                // Nothing is bought until the package list has an entry at selectedIndex, as in
                // updatePriceDisplay. Packages that are not type 4 always send memberFlag 1.
                if (packageAdapter.selectedIndex >= packageAdapter.items.size()) break;
                // For a type 4 package the toggles pick the flag: discount off and cheap off gives
                // 0, discount on with cheap off 1, both on 2, and cheap on with discount off 3.
                int memberFlag = 1;
                if (packageAdapter.items.get(packageAdapter.selectedIndex).getType() == 4) {
                    if (!packageAdapter.discountChecked) {
                        if (cheapChecked) {
                            memberFlag = 3;
                        } else {
                            memberFlag = 0;
                        }
                    } else {
                        if (cheapChecked) {
                            memberFlag = 2;
                        } else {
                            memberFlag = 1;
                        }
                    }
                }
                memberBuy(memberFlag, payType, packageAdapter.items.get(packageAdapter.selectedIndex).getType());
                break;
        }
    }

    /**
     * 会员开通
     */
    private void memberBuy(int memberFlag, int payType, int memberType) {

        // Only forwards the three codes; the server's reply is handled by OrderPayListener, which
        // is given this activity.
        ServerApi.memberBuy(memberFlag, payType, memberType, new OrderPayListener(BecomeVipNewActivity.this));
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success mirrors onEventMainThread: broadcast EB_UpdateUserInfo, show a
                    // toast, then fetch the user by the stored id with VipSuccessListener
                    // receiving the reply.
                    EventBus.getDefault().post(new EB_UpdateUserInfo(true));

                    // 更新用户信息
                    DeviceUtils.showToast(BecomeVipNewActivity.this, "支付成功！");
                    ServerApi.getUserInfo(AppSettings.getUserId(BecomeVipNewActivity.this), new VipSuccessListener(BecomeVipNewActivity.this));
                } else {
                    DeviceUtils.showToast(BecomeVipNewActivity.this, "支付失败");
                }
            }

        }
    };

    public final void updatePayTypeSelection() {
        // Exactly one button ends up selected because this class only ever assigns 0 or 1 to
        // payType.
        wxPayButton.setSelected(payType == 0);
        aliPayButton.setSelected(payType == 1);
    }

    public final void updatePriceDisplay() {
        // Leaves every view untouched while selectedIndex is past the end of items, for example
        // index 0 against an empty list.
        if (packageAdapter.selectedIndex >= packageAdapter.items.size()) return;
        double todayPrice = packageAdapter.items.get(packageAdapter.selectedIndex).getTodayPrice();
        double originalPrice = packageAdapter.items.get(packageAdapter.selectedIndex).getOriginalPrice();
        // The discount is the original price minus today's price, computed with
        // DeviceUtils.subtract; original 68 and today 38 give 30.
        double discount = DeviceUtils.subtract(originalPrice, todayPrice);

        img_discountChoose.setSelected(packageAdapter.discountChecked);
        if (packageAdapter.items.get(packageAdapter.selectedIndex).getType() == 4) {
            rl_discount.setVisibility(View.VISIBLE);
            // tv_payDiscount is set from the full reduction before the cheap adjustment below, so
            // it ignores cheapChecked.
            tv_payDiscount.setText("减免￥" + discount + "元");
            rl_cheap.setVisibility(View.GONE);
            img_cheapChoose.setSelected(cheapChecked);
            // With cheap set, all three figures drop by 5, so original 68, today 38 and discount
            // 30 become 63, 33 and 25.
            if (cheapChecked) {
                discount = DeviceUtils.subtract(discount, 5);
                todayPrice = DeviceUtils.subtract(todayPrice, 5);
                originalPrice = DeviceUtils.subtract(originalPrice, 5);
            }
            // With the discount toggle on, today's price and the reduction show (33 and 25 above);
            // with it off the original price shows (63) and the reduction reads 0.
            if (packageAdapter.discountChecked) {
                tv_discountDistance.setText("减免￥" + discount + "元");
                tv_price.setText("" + todayPrice);
            } else {
                tv_discountDistance.setText("减免￥0元");
                tv_price.setText("" + originalPrice);
            }
        } else {
            // Any other type hides both toggles and shows today's price with the full reduction,
            // whatever the two flags hold.
            rl_cheap.setVisibility(View.GONE);
            rl_discount.setVisibility(View.GONE);
            tv_discountDistance.setText("减免￥" + discount + "元");
            tv_price.setText("" + todayPrice);
        }
    }

    /**
     * Saved from the video in onPause and seeked to in onResume, so playback continues where it
     * stopped; it is 0 before the first pause.
     */
    public int videoPosition = 0;
    /**
     * Read from the launching intent's extras in onCreate; getInt leaves it 0 when the key is
     * absent.
     */
    public int fromCode;

    @Override
    public void onBackPressed() {
        // Each back press stores the count from AppSettings.getOpenVipPageCount plus one under
        // openVipPageCount. The screen stays open only when that count is exactly 1 and sendCoupon
        // is 0: count 1 with sendCoupon 0 writes 2 and keeps the page, while count 1 with
        // sendCoupon 1 writes 2 and finishes.
        MyAppServerConfigInfo myAppServerConfigInfo = AppSettings.getServerConfigInfo(BecomeVipNewActivity.this);
        if (AppSettings.getOpenVipPageCount(BecomeVipNewActivity.this) == 1 && myAppServerConfigInfo.getSendCoupon() == 0) {
            int openCount = AppSettings.getOpenVipPageCount(BecomeVipNewActivity.this) + 1;
            SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit();
            editor.putInt("openVipPageCount", openCount);
            editor.commit();
        } else {
            int openCount = AppSettings.getOpenVipPageCount(BecomeVipNewActivity.this) + 1;
            SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit();
            editor.putInt("openVipPageCount", openCount);
            // commit writes synchronously, so the new count is stored before finish closes the
            // screen.
            editor.commit();
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_become_vip_new);
        if (getIntent().getExtras() != null) {
            fromCode = getIntent().getExtras().getInt("fromCode");
        }
        // Binding must come after setContentView, which inflates the views it looks up, and before
        // any bound field is used below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it EB_PayResult events would never reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        packageAdapter = new VipPackageAdapter(vipPackages);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(packageAdapter);
        packageAdapter.onItemClickListener = new VipPackageNewClickListener(this);
        wxPayButton.setType(0);
        aliPayButton.setType(1);

        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.video_vip;
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.start();
        videoView.setOnCompletionListener(new VideoLoopCompletionListener(this));
        updatePayTypeSelection();

        myBarrageView.setLines(3);
        // Replies reach this activity through listener objects built over it; the barrage view is
        // set to 3 lines before the barrage request goes out.
        ServerApi.getBulletScreens(new BarrageResponseListener(this));
        ServerApi.getMemberDetail(new VipPackageListResponseListener(BecomeVipNewActivity.this));
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to a destroyed activity, and release lets the danmaku
        // view drop its drawing resources.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (danmakuView != null) {
            danmakuView.release();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult event) {
        // Same success and failure handling as payHandler, for results posted on EventBus;
        // ThreadMode.MAIN keeps the toast and request on the main thread.
        if (event.code == DEFAULT_VALUE) {
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));

            // 更新用户信息
            DeviceUtils.showToast(this, "支付成功！");
            ServerApi.getUserInfo(AppSettings.getUserId(this), new VipSuccessListener(this));
        } else {
            DeviceUtils.showToast(this, "支付失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed to onBackPressed and the method returns false without calling the
            // superclass; every other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK: {
                onBackPressed();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.seekTo(videoPosition);
            videoView.start();
        }
        if (danmakuView != null) {
            // 恢复弹幕绘制；没有绘制线程时重新创建并启动
            DrawHandler currentHandler = danmakuView.handler;
            int threadPriority = 0;
            // If the handler exists and is ready, resumeTryCount is reset and resumeRunnable is
            // re-posted. If the handler exists and is not ready, nothing happens.
            if (currentHandler != null && danmakuView.handler.ready) {
                danmakuView.resumeTryCount = 0;
                danmakuView.handler.post(danmakuView.resumeRunnable);
            } else if (danmakuView.handler == null) {
                // With no handler present, the view is stopped and a new DrawHandler is created
                // before START is sent to it.
                danmakuView.stop();
                Handler drawHandler = danmakuView.handler;
                if (drawHandler == null) {
                    if (danmakuView.handler == null) {
                        int threadType = danmakuView.drawingThreadType;
                        Looper looper;
                        // The old thread's quit and its replacement happen under the view's lock,
                        // so code synchronizing on the view never sees a half-swapped
                        // handlerThread.
                        synchronized (danmakuView) {
                            HandlerThread oldThread = danmakuView.handlerThread;
                            if (oldThread != null) {
                                oldThread.quit();
                                danmakuView.handlerThread = null;
                            }
                            // Type 1 draws on the main looper; any other type gets a new
                            // HandlerThread with priority 0, except -8 for type 2 and 19 for type
                            // 3, so type 2 yields the name DFM Handler Thread #-8.
                            if (threadType != 1) {
                                if (threadType != 2) {
                                    if (threadType == 3) {
                                        threadPriority = 19;
                                    }
                                } else {
                                    threadPriority = -8;
                                }
                                String threadName = "DFM Handler Thread #" + threadPriority;
                                (danmakuView.handlerThread = new HandlerThread(threadName, threadPriority)).start();
                                looper = danmakuView.handlerThread.getLooper();
                            } else {
                                looper = Looper.getMainLooper();
                            }
                        }
                        boolean showFlag = danmakuView.danmakuVisible;
                        danmakuView.handler = new DrawHandler(looper, danmakuView, showFlag);
                    }
                    drawHandler = danmakuView.handler;
                } else {
                    // An existing handler has its pending work cleared before START is sent.
                    drawHandler.removeCallbacksAndMessages(null);
                }
                if (drawHandler != null) {
                    drawHandler.obtainMessage(DrawHandler.START, Long.valueOf(0L)).sendToTarget();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        // 暂停弹幕绘制
        if (danmakuView != null && danmakuView.handler != null) {
            // Order: drop resumeRunnable, drop RESUME, call syncTimer with elapsedRealtime only
            // when inWaitingState is set, then send PAUSE.
            danmakuView.handler.removeCallbacks(danmakuView.resumeRunnable);
            DrawHandler drawHandler = danmakuView.handler;
            drawHandler.removeMessages(DrawHandler.RESUME);
            if (drawHandler.inWaitingState) {
                drawHandler.syncTimer(SystemClock.elapsedRealtime());
            }
            drawHandler.sendEmptyMessage(DrawHandler.PAUSE);
        }
    }
}
