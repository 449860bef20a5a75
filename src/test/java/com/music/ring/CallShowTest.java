/*
 * Tests the call-show feature end to end under Robolectric. Phone-state and outgoing-call
 * broadcasts must add exactly one InterceptorLayout window that shows the formatted number, the
 * remark and the chosen video. Answering or hanging up from that window must reach the recording
 * TelecomManager shadow through ForegroundActivity. Other tests check the permission screen's
 * rows, the call service's binding and notification, and the in-call service's holding and state
 * forwarding. launch, waitForStart, idle, waitFor and app come from TestSupport.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.Phone;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.telecom.IInCallAdapter;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.call.activity.ForegroundActivity;
import com.music.ring.call.fragment.PermissionFragment;
import com.music.ring.call.middle.ModuleActivity;
import com.music.ring.call.service.CallListenerService;
import com.music.ring.call.service.NotificationService;
import com.music.ring.call.service.PhoneCallService;
import com.music.ring.call.view.InterceptorLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.call.task.CallTaskService;
import app.call.util.SuperCallPrefs;
import app.callshow.window.FloatingWindow;
import app.telecom.phone.call.state.registry.CallRegistry;

/**
 * The class-level shadow replaces Robolectric's TelecomManager shadow in every test here, so
 * answer and end requests are counted instead of handled.
 */
@Config(shadows = CallShowTest.TelecomRecorder.class)
public class CallShowTest extends TestSupport {
    /** Telecom as the app reaches it, counting the calls it is asked to answer and end. */
    @Implements(TelecomManager.class)
    public static class TelecomRecorder extends ShadowTelecomManager {
        /**
         * These counters are static and shared by all tests; startClean zeroes them before each
         * one.
         */
        static int answered;
        static int ended;

        @Implementation
        protected void acceptRingingCall() {
            // Only counts the request; no call state changes.
            answered++;
        }

        @Implementation
        public boolean endCall() {
            ended++;
            // Reports success, so the app carries on as if the call had ended.
            return true;
        }
    }

    /**
     * Path of the call-show video, set by startWithVideo and compared with the path the player
     * receives.
     */
    private String video;

    /** The window's flag and the service binder are statics that outlive a test; a start begins without them. */
    @Before
    public void startClean() {
        FloatingWindow.Companion.setShowing(false);
        // Cleared so a binder check sees only a binding made during the current test.
        CallTaskService.INSTANCE.setServiceBinder(null);
        TelecomRecorder.answered = 0;
        TelecomRecorder.ended = 0;
    }

    /** Starts the app, chooses the call-show video as media action 8 does, and lets the window draw over others. */
    private void startWithVideo() {
        launch();
        waitForStart(MainActivity.class);
        // The file need not exist, because the test only compares the path handed to the VideoView
        // and fires onPrepared itself.
        video = new File(app.getFilesDir(), "show.mp4").getPath();
        // commit writes synchronously, so the choice is stored before any broadcast is sent.
        SuperCallPrefs.getSp().edit().putString("sp_video_key", video).commit();
        // Granted so the app's checks for reading phone state and answering calls pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        // Makes Settings.canDrawOverlays report true for the app's overlay check.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The phone-state broadcast as the system sends it, the call state set first. */
    private void phoneState(int state, String number) {
        // The intent carries no EXTRA_STATE, only the number, so the state must already be in
        // TelephonyManager when the receiver runs.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        // sendBroadcast only queues delivery; the idle() below is what runs the receiver.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle();
    }

    /** The call windows the window manager holds. */
    private List<View> windows() {
        // The window manager shadow lists every view added through it.
        ShadowWindowManagerImpl manager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> calls = new ArrayList<>();
        for (View view : manager.getViews()) {
            // Only InterceptorLayout roots count as call windows; any other window is ignored.
            if (view instanceof InterceptorLayout) calls.add(view);
        }
        return calls;
    }

    private View window() {
        // Exactly one call window must exist; a leftover or duplicate window fails here.
        assertEquals(1, windows().size());
        return windows().get(0);
    }

    private static String text(View root, int id) {
        // The id must name a TextView inside root, or the cast or lookup fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void incomingCallShowsTheCallerWithTheChosenVideoFollowsTheCallAndShowsAgain() {
        startWithVideo();
        phoneState(TelephonyManager.CALL_STATE_RINGING, "13812345678");
        View window = window();
        // An eleven-digit number is grouped 3-4-4 with hyphens.
        assertEquals("138-1234-5678", text(window, R.id.tv_call_number));
        // The remark is a region followed by the number grouped 3 4 4 with spaces.
        assertEquals("江苏省连云港市 138 1234 5678", text(window, R.id.tv_call_remark));
        VideoView player = window.findViewById(R.id.video_player);
        assertEquals(video, shadowOf(player).getVideoPath());
        MediaPlayer media = new MediaPlayer();
        // onPrepared is fired by hand; the listener must turn looping on for whatever player it
        // receives.
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        assertTrue(media.isLooping());
        // While the call rings, the answer button is shown.
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_phone_pick_up).getVisibility());

        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // Off-hook hides the answer button and starts the call timer.
        assertEquals(View.GONE, window.findViewById(R.id.tv_phone_pick_up).getVisibility());
        // waitFor polls until the timer reads one second in the form 通话中：mm:ss.
        waitFor(() -> text(window, R.id.tv_call_time).equals("通话中：00:01"));

        phoneState(TelephonyManager.CALL_STATE_IDLE, null);
        // Idle removes the call window from the window manager.
        assertTrue(windows().isEmpty());

        phoneState(TelephonyManager.CALL_STATE_RINGING, "10086");
        // A new ringing after idle must build a fresh window; a five-digit number is shown without
        // grouping.
        assertEquals("10086", text(window(), R.id.tv_call_number));
    }

    @Test
    public void outgoingCallShowsTheWindowWithoutTheAnswerButton() {
        startWithVideo();
        // An outgoing call arrives through ACTION_NEW_OUTGOING_CALL with EXTRA_PHONE_NUMBER, not
        // through the phone-state broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13812345678"));
        idle();
        assertEquals("138-1234-5678", text(window(), R.id.tv_call_number));
        // A call the user placed shows no answer button.
        assertEquals(View.GONE, window().findViewById(R.id.tv_phone_pick_up).getVisibility());
    }

    @Test
    public void answerFromTheWindowReachesTelecomAndStartsTheTimer() {
        startWithVideo();
        phoneState(TelephonyManager.CALL_STATE_RINGING, "13812345678");
        View window = window();
        // The click does not answer directly. It starts ForegroundActivity with phone_call_answer
        // set to "0", and only that activity's setup reaches Telecom.
        window.findViewById(R.id.tv_phone_pick_up).performClick();
        Intent intent = waitForStart(ForegroundActivity.class);
        assertEquals("0", intent.getStringExtra("phone_call_answer"));
        // Robolectric only records the start, so the test builds the activity itself.
        ActivityController<ForegroundActivity> foreground = Robolectric.buildActivity(ForegroundActivity.class, intent).setup();
        // Exactly one acceptRingingCall must have been counted.
        assertEquals(1, TelecomRecorder.answered);
        // The activity finishes itself after answering.
        waitFor(() -> foreground.get().isFinishing());
        assertEquals(View.GONE, window.findViewById(R.id.tv_phone_pick_up).getVisibility());
        // The prefix 00:0 accepts any of the first ten seconds, since wall time passes while
        // waiting.
        waitFor(() -> text(window, R.id.tv_call_time).startsWith("通话中：00:0"));
        phoneState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void hangUpFromTheWindowEndsTheCallAndRemovesTheWindow() {
        startWithVideo();
        phoneState(TelephonyManager.CALL_STATE_RINGING, "13812345678");
        // Hang-up removes the window at once, before ForegroundActivity has run.
        window().findViewById(R.id.tv_phone_hang_up).performClick();
        assertTrue(windows().isEmpty());
        Intent intent = waitForStart(ForegroundActivity.class);
        // The disconnect extra is used here instead of the answer extra.
        assertEquals("0", intent.getStringExtra("phone_call_disconnect"));
        Robolectric.buildActivity(ForegroundActivity.class, intent).setup();
        assertEquals(1, TelecomRecorder.ended);
        // Ending the call must not also count as answering it.
        assertEquals(0, TelecomRecorder.answered);
    }

    @Test
    public void answeringWithoutThePermissionLeavesTheCallRinging() {
        // This test skips startWithVideo, so the phone permissions are never granted.
        launch();
        waitForStart(MainActivity.class);
        // Same extra as the window's answer click, with the action action_phone_call set
        // explicitly.
        Intent answer = new Intent(app, ForegroundActivity.class).setAction("action_phone_call").putExtra("phone_call_answer", "0");
        Robolectric.buildActivity(ForegroundActivity.class, answer).setup();
        // Without the permission, setup must not reach acceptRingingCall.
        assertEquals(0, TelecomRecorder.answered);
    }

    private RecyclerView.ViewHolder row(PermissionFragment fragment, int position) {
        // The list is measured and laid out at 480 by 1600 pixels, because an unlaid-out
        // RecyclerView holds no view holders and findViewHolderForAdapterPosition returns null.
        fragment.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        fragment.getRecyclerView().layout(0, 0, 480, 1600);
        return fragment.getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    private String state(PermissionFragment fragment, int position) {
        TextView status = row(fragment, position).itemView.findViewById(R.id.status);
        // A hidden status is reported as "arrow", the state rows reach once their permission is
        // on.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "arrow";
    }

    /** Leaves the screen for the one a row opened and comes back to it. */
    private void comeBack(ActivityController<ModuleActivity> screen) {
        // Runs the lifecycle of leaving and returning: pause and stop, then restart, start and
        // resume, so checks made on returning run.
        screen.pause().stop().restart().start().resume();
        idle();
    }

    @Test
    public void setCallShowOpensThePermissionScreenWhoseRowsAskAndShowTheirState() {
        // Opens the app on its main screen through TestSupport.
        mainScreen();
        // The runtime ones are granted; drawing over other apps and listening to notifications are not.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE);
        // Type 8 is the media action that chooses a call-show video. Posting it must open
        // ModuleActivity hosting PermissionFragment, which the fragmentName extra confirms.
        EB_SetRing ring = new EB_SetRing("1", "http://127.0.0.1/show.mp4");
        ring.type = 8;
        EventBus.getDefault().post(ring);
        idle();
        Intent open = waitForStart(ModuleActivity.class);
        assertEquals(PermissionFragment.class.getName(), open.getStringExtra("fragmentName"));

        // Built from the caught intent, then idled so the fragment is attached.
        ActivityController<ModuleActivity> screen = Robolectric.buildActivity(ModuleActivity.class, open).setup();
        idle();
        PermissionFragment fragment = (PermissionFragment) screen.get().getCurrentFragment();
        // Rows 0 and 4 are checked by title to pin the order; rows 0, 2 and 3 start as 未开启 and row
        // 1 starts at "arrow".
        assertEquals("展示来电秀", ((TextView) row(fragment, 0).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("自启动权限", ((TextView) row(fragment, 4).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("未开启", state(fragment, 0));
        assertEquals("arrow", state(fragment, 1));
        assertEquals("未开启", state(fragment, 2));
        assertEquals("未开启", state(fragment, 3));

        // Row 0 explains, then opens the overlay settings.
        shadowOf(screen.get()).clearNextStartedActivities();
        row(fragment, 0).itemView.performClick();
        idle();
        // positiveBtn belongs to the permission library's explanation dialog, not to the app's
        // layouts.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        idle();
        // Earlier starts were cleared just before, so the next recorded start is the one the
        // dialog caused.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).getNextStartedActivity().getAction());
        // Row 2 opens the listener settings; the user allows both and comes back.
        row(fragment, 2).itemView.performClick();
        // Row 2 opens its settings directly, without a dialog.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen.get()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The enabled_notification_listeners setting holds flattened component names, so putting
        // NotificationService there marks it enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        comeBack(screen);
        // Both rows change to "arrow" only after the return, not when the settings change.
        assertEquals("arrow", state(fragment, 0));
        assertEquals("arrow", state(fragment, 2));

        // Row 3 opens the app's settings; back on the screen the user says it is on.
        row(fragment, 3).itemView.performClick();
        // Row 3 sends the user to the app details page of the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen.get()).getNextStartedActivity().getAction());
        comeBack(screen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog turns row 3 on and stores position3 as true in the default MMKV.
        assertEquals("arrow", state(fragment, 3));
        assertTrue(MMKV.defaultMMKV().decodeBool("position3", false));
    }

    @Test
    public void callServiceIsBoundAtStartAndByTheAutoStartBroadcast() {
        launch();
        waitForStart(MainActivity.class);
        idle();
        // After start, the binder must hold a live reference to the running service.
        assertNotNull(CallTaskService.INSTANCE.getServiceBinder().getServiceRef().get());
        CallTaskService.INSTANCE.setServiceBinder(null);
        // With the binder cleared, only the receiver of this package-scoped broadcast can bind the
        // service again.
        app.sendBroadcast(new Intent("demo.autostart_action").setPackage(app.getPackageName()));
        idle();
        assertNotNull(CallTaskService.INSTANCE.getServiceBinder());
    }

    @Test
    public void callServiceNotificationOpensTheMainScreen() throws Exception {
        launch();
        waitForStart(MainActivity.class);
        idle();
        CallListenerService service = CallTaskService.INSTANCE.getServiceBinder().getServiceRef().get();
        // The service must have gone to the foreground with a notification.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Sending the content PendingIntent must start MainActivity with FLAG_ACTIVITY_NEW_TASK,
        // as a start from outside an activity needs.
        notification.contentIntent.send();
        idle();
        Intent main = waitForStart(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A call as Telecom hands it over; its hold requests land in held. */
    private Call call(String id, List<String> held) {
        // A dynamic proxy implements the telecom adapter interface; it records holdCall's call id
        // in held and returns null for every method.
        IInCallAdapter telecom = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("holdCall")) held.add((String) args[0]);
                    return null;
                });
        // Call has no public constructor, so it is built by reflection from a null Phone, the id,
        // the wrapped adapter, the package name and target SDK 29.
        return ReflectionHelpers.callConstructor(Call.class, from(Phone.class, null), from(String.class, id),
                from(InCallAdapter.class, new InCallAdapter(telecom)), from(String.class, app.getPackageName()), from(int.class, 29));
    }

    @Test
    public void inCallServiceTracksCallsHoldsTheEarlierOneAndForwardsStates() {
        PhoneCallService service = Robolectric.setupService(PhoneCallService.class);
        List<String> held = new ArrayList<>();
        Call first = call("first", held);
        Call second = call("second", held);
        CallRegistry registry = CallRegistry.Companion.getInstance();
        List<Integer> states = new ArrayList<>();
        // Registers a state callback for the first call under its registry id, which records every
        // state it receives.
        registry.getCallStateCallbacks().put(registry.getCallId(first), new ArrayList<>(Collections.singletonList((c, s) -> states.add(s))));

        service.onCallAdded(first);
        service.onCallAdded(second);
        // Adding a second call must put the earlier one on hold, with exactly one holdCall for
        // first.
        assertEquals(Collections.singletonList("first"), held);
        service.getCallback().onStateChanged(first, Call.STATE_HOLDING);
        // The service's callback must pass a state change to the callbacks registered for that
        // call.
        assertEquals(Collections.singletonList(Call.STATE_HOLDING), states);

        service.onCallRemoved(first);
        service.onCallRemoved(second);
        // Removing both calls must leave nothing in the registry.
        assertNull(registry.getCall(registry.getCallId(first)));
        assertTrue(registry.getCalls().isEmpty());
    }
}
