package com.music.ring.net;

import android.provider.Settings;

import com.music.ring.MyApplication;
import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.LoginNewBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.bean.OrderInofBean;
import com.music.ring.bean.RingListDetails;
import com.music.ring.bean.UploadFileResult;
import com.music.ring.bean.UserInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's server calls. Each answer reaches its listener on the main thread, read as the type
 * named in the call's comment.
 */
public class ServerApi {

    /** Device login: LoginNewBean with the token and the user id. */
    public static void login(OnResponseListener listener) {
        String deviceId = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        post("user/login", LoginNewBean.class, listener, "deviceId", deviceId);
    }

    /** Login with a WeChat code (type 1) or a one-key login token (type 2): LoginNewBean. */
    public static void loginByWx(int type, String token, OnResponseListener listener) {
        post("user/loginByWx", LoginNewBean.class, listener, "type", type, "code", token);
    }

    /** Deletes the logged-in user. */
    public static void unregister(OnResponseListener listener) {
        post("user/unregister", null, listener);
    }

    /** UserInfo of the logged-in user. */
    public static void getUserInfo(String userId, OnResponseListener listener) {
        get("user/info", UserInfo.class, listener, "userId", userId);
    }

    /** MyAppServerConfigInfo. */
    public static void getSystemConfig(OnResponseListener listener) {
        get("config", MyAppServerConfigInfo.class, listener);
    }

    /** One page (from 1) of the songs of a category: MusicListBean. */
    public static void getMusic(int type, int page, OnResponseListener listener) {
        get("music/list", MusicListBean.class, listener, "type", type, "page", page);
    }

    /** JSONArray of songs. */
    public static void getRecommendMusicList(OnResponseListener listener) {
        get("music/recommend", JSONArray.class, listener);
    }

    /** JSONArray of songs (type 2) or of videos (0) or images (1) that match the keyword. */
    public static void getResourcesBySearch(int type, String keyword, OnResponseListener listener) {
        get("search", JSONArray.class, listener, "type", type, "keyword", keyword);
    }

    /** One page of a category: VideoListBean for videos (type 0), else ImageListBean. */
    public static void getResourceListByCategoryId(int type, int page, int categoryId, OnResponseListener listener) {
        get("resource/list", type == 0 ? VideoListBean.class : ImageListBean.class, listener, "type", type, "page", page, "categoryId", categoryId);
    }

    /** Likes (like true) or unlikes a song (type 2), video (0) or image (1). */
    public static void addOperation(String id, boolean like, int type, OnResponseListener listener) {
        post("operation/like", null, listener, "id", id, "like", like, "type", type);
    }

    /** One page (from 1) of what the user liked: MusicListBean for songs (type 2), VideoListBean for videos (0), ImageListBean for images (1). */
    public static void getCollectList(int type, int page, OnResponseListener listener) {
        get("operation/likes", type == 2 ? MusicListBean.class : type == 0 ? VideoListBean.class : ImageListBean.class, listener, "type", type, "page", page);
    }

    /** Records an action (download, ringtone, share...) on a resource. */
    public static void postOperation(String id, int type, int action) {
        post("operation/record", null, null, "id", id, "type", type, "action", action);
    }

    /** Records a view of a video or image. */
    public static void postServerWatch(String type, String id) {
        post("operation/watch", null, null, "type", type, "id", id);
    }

    /** Records from where the user reached the VIP page that he paid on. */
    public static void postPayType(int payType) {
        post("operation/payType", null, null, "payType", payType);
    }

    /** Records a start of the game centre. */
    public static void postGame() {
        post("operation/game", null, null);
    }

    /** Uploads a video (vType 0) or image (1): UploadFileResult with its url. */
    public static void uploadPicture(int vType, File file, OnResponseListener listener) {
        Net net = Net.get();
        Request request = new Request.Builder()
                .url(net.baseUrl.newBuilder().addPathSegment("upload")
                        .addQueryParameter("vType", String.valueOf(vType))
                        .addQueryParameter("name", file.getName()).build())
                .post(RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        net.send(request, UploadFileResult.class, listener);
    }

    /** JSONArray of the videos (type 0) or images (1) that the user uploaded. */
    public static void getMyUploads(int type, OnResponseListener listener) {
        get("upload/list", JSONArray.class, listener, "type", type);
    }

    /** Creates an unpaid order of a membership package: OrderInofBean.OrderInfoBean. */
    public static void memberBuy(int memberFlag, int payType, int memberType, OnResponseListener listener) {
        post("member/buy", OrderInofBean.OrderInfoBean.class, listener, "memberFlag", memberFlag, "payType", payType, "memberType", memberType);
    }

    /** JSONArray of membership packages. */
    public static void getMemberDetail(OnResponseListener listener) {
        get("member/packages", JSONArray.class, listener);
    }

    /** JSONArray of bullet-screen texts. */
    public static void getBulletScreens(OnResponseListener listener) {
        get("member/bullets", JSONArray.class, listener);
    }

    /** JSONArray of the user's ring lists. */
    public static void getRingList(OnResponseListener listener) {
        get("ringlist/list", JSONArray.class, listener);
    }

    /** One page (from 1) of the songs of a ring list: MusicListBean. */
    public static void getRingListDetails(String ringListId, int page, OnResponseListener listener) {
        get("ringlist/details", MusicListBean.class, listener, "id", ringListId, "page", page);
    }

    /** Creates a ring list: RingListDetails. */
    public static void createRingList(String name, OnResponseListener listener) {
        post("ringlist/create", RingListDetails.class, listener, "name", name);
    }

    /** Renames a ring list and sets its cover: RingListDetails. */
    public static void updateRingList(String id, String name, String photoUrl, OnResponseListener listener) {
        post("ringlist/update", RingListDetails.class, listener, "id", id, "name", name, "photoUrl", photoUrl);
    }

    public static void addMusicToRingList(String musicId, String ringListId, OnResponseListener listener) {
        post("ringlist/add", null, listener, "musicId", musicId, "ringListId", ringListId);
    }

    private static void get(String path, Class<?> type, OnResponseListener listener, Object... params) {
        Net.get().call(false, path, params, type, listener);
    }

    private static void post(String path, Class<?> type, OnResponseListener listener, Object... params) {
        Net.get().call(true, path, params, type, listener);
    }
}
