/*
 * Binds MediaDetailsInfo items into full-page holders. For layout type 0 it shows a video player
 * in mode 0, or a still image in other modes, along with author, title, like state and save, like
 * and share buttons. For other layout types it loads a draw ad into the page. Every bind also
 * loads a feed ad into the fl_ad frame. Button clicks go through the listener to a
 * WallpaperDetailsActivity, and playingPosition decides which bound page starts playing.
 */
package com.music.ring.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.activity.WallpaperDetailsActivity;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.widget.MyVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.reward.DrawAdUtils;
import ad.reward.FeedAdUtils;
import app.util.DeviceUtils;
import app.listener.WallpaperLikeListener;

public class HomeViewPager2Adapter extends RecyclerView.Adapter {


    /**
     * Has no members; bindClickListener casts any set listener to
     * WallpaperDetailsActivity.ActionHandler, so another implementation throws ClassCastException
     * on the first click.
     */
    public interface ActionListener {


    }

    /**
     * While this is null, taps on the page buttons do nothing.
     */
    public ActionListener listener;

    /**
     * The adapter's own list; the constructor copies the given items into it rather than keeping
     * the caller's list.
     */
    public List<MediaDetailsInfo> items = new ArrayList<>();

    public Context context;

    /**
     * The holder from the most recent onCreateViewHolder call, not necessarily the one on screen;
     * in this class it is read only by the detach log.
     */
    public ViewHolder currentHolder;

    /**
     * The position whose page starts playing when bound; the default -1 matches no position, so no
     * page autostarts until this is set.
     */
    public int playingPosition = -1;

    /**
     * Keyed by adapter position; an ad is requested on the first bind of a position and again
     * when the position is bound into a holder whose ad frame holds another position's ad.
     */
    public HashMap<Integer, DrawAdUtils> adLoaders = new HashMap<>();

    /**
     * 0 inflates the video page layout and binds the player; any other value inflates the large
     * wallpaper layout and loads a still image.
     */
    public int mode;


    public HomeViewPager2Adapter(Context context, List<MediaDetailsInfo> items, int mode) {
        this.context = context;

        // A null or empty list leaves items empty, which gives zero pages.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        this.mode = mode;
    }

    public final View findView(ViewHolder itemHolder, int id) {
        return itemHolder.view.findViewById(id);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder itemHolder = (ViewHolder) holder;

        final MediaDetailsInfo data = items.get(position);

        // Layout type 0 is a content page; any other value is an ad page.
        if (data.getLayoutType() == 0) {

            // Hides the ad frame that a recycled holder may still show from an earlier ad page.
            findView(itemHolder, R.id.fl_draw_ad).setVisibility(View.GONE);

            if (mode == 0) {
                ((MyVideoPlayer) findView(itemHolder, R.id.player_main)).setCoverImageUrl(data.getVisitUrl());
                ((MyVideoPlayer) findView(itemHolder, R.id.player_main)).setUp(data.getMovUrl(), data.getTitle(), 0);
                // Only the page at playingPosition starts on bind; other pages are set up and
                // wait.
                if (position == playingPosition) {
                    ((MyVideoPlayer) findView(itemHolder, R.id.player_main)).startVideo();
                }
            } else {
                DeviceUtils.loadImage(context, data.getImgUrl(), (ImageView) findView(itemHolder, R.id.iv_image));
            }


            // An item without a name or title empties that line, so a recycled holder shows none
            // of the previous item's.
            if (!TextUtils.isEmpty(data.getAuthorName())) {
                String userName = "@" + data.getAuthorName();
                if (!TextUtils.isEmpty(userName)) {
                    ((TextView) itemHolder.view.findViewById(R.id.tv_user_name)).setText(userName);
                }
            } else ((TextView) itemHolder.view.findViewById(R.id.tv_user_name)).setText("");

            if (!TextUtils.isEmpty(data.getTitle())) {
                String title = "#" + data.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) itemHolder.view.findViewById(R.id.tv_title)).setText(title);
                }
            } else ((TextView) itemHolder.view.findViewById(R.id.tv_title)).setText("");

            // The selected state mirrors the item's like flag, so the heart redraws from data on
            // every bind.
            findView(itemHolder, R.id.iv_heart).setSelected(data.isLike());

            /**图片资源下载添加**/
            bindClickListener(itemHolder, R.id.fl_save, position);

            /**添加心形**/
            bindClickListener(itemHolder, R.id.fl_heart, position);

            /**图片分享**/
            bindClickListener(itemHolder, R.id.fl_share, position);

        } else {

            findView(itemHolder, R.id.fl_draw_ad).setVisibility(View.VISIBLE);
            System.out.println("加载POSITION:" + position);
            System.out.println("展示POSITION:" + playingPosition);

            // The frame's tag is the position whose ad it holds, none before its first load.
            if (!Integer.valueOf(position).equals(findView(itemHolder, R.id.fl_draw_ad).getTag())) {
                // Makes a new loader for each load, and adLoaders keeps only the latest one for
                // each position.
                DrawAdUtils adLoader = new DrawAdUtils(context);
                adLoader.enabled = true;
                adLoader.loadAd((FrameLayout) findView(itemHolder, R.id.fl_draw_ad), data.getmAdId());
                adLoaders.put(position, adLoader);
                // Tagging after the load means rebinding the same position into this holder skips
                // a second request. For example, binding position 4 twice loads once, but binding
                // position 6 into the same holder afterwards loads again.
                findView(itemHolder, R.id.fl_draw_ad).setTag(position);
            }
        }

        // Runs for content and ad pages alike, so every bind, including a rebind, requests a fresh
        // feed ad into fl_ad.
        FeedAdUtils endAdLoader = new FeedAdUtils(context);
        endAdLoader.loadAd((FrameLayout) findView(itemHolder, R.id.fl_ad), "FEED_AD_PLACEMENT_ID");


    }

    /**
     * The position is captured at bind time, and actions look the item up in the activity's
     * adapter.
     */
    public void bindClickListener(ViewHolder itemHolder, int viewId, int position) {
        // setOnClickListener replaces the listener from any earlier bind, so the captured position
        // is the latest one bound to this holder.
        itemHolder.view.findViewById(viewId).setOnClickListener((view) -> {
            if (listener != null) {
                WallpaperDetailsActivity.ActionHandler handler = (WallpaperDetailsActivity.ActionHandler) listener;
                // dispatch the clicked button to the hosting activity
                switch (view.getId()) {
                    case R.id.fl_heart: {
                        WallpaperDetailsActivity activity = handler.activity;
                        // Sends the opposite of the item's current like flag, so a liked item gets
                        // unliked; WallpaperLikeListener receives the position to update.
                        ServerApi.addOperation(activity.adapter.items.get(position).getId(), !activity.adapter.items.get(position).isLike(),
                                activity.type, new WallpaperLikeListener(activity, position));
                        break;
                    }
                    case R.id.fl_share: {
                        WallpaperDetailsActivity activity = handler.activity;
                        // Share, save and the two numerically identified views all call
                        // downloadMedia with the activity's type and differ only in the integer
                        // code passed (5, 4, 2 and 3).
                        activity.downloadMedia(activity.adapter.items.get(position), 5, handler.activity.type);
                        break;
                    }
                    case R.id.fl_save: {
                        WallpaperDetailsActivity activity = handler.activity;
                        activity.downloadMedia(activity.adapter.items.get(position), 4, handler.activity.type);
                        break;
                    }
                    case 2131297769: {
                        WallpaperDetailsActivity activity = handler.activity;
                        activity.downloadMedia(activity.adapter.items.get(position), 2, handler.activity.type);
                        break;
                    }
                    case 2131297770: {
                        WallpaperDetailsActivity activity = handler.activity;
                        activity.downloadMedia(activity.adapter.items.get(position), 3, handler.activity.type);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen by mode alone, so every holder from one adapter has the same
        // layout.
        View itemView = LayoutInflater.from(context).inflate(mode == 0 ? R.layout.item_home_page : R.layout.item_my_wallpaper_big, parent, false);
        currentHolder = new ViewHolder(itemView);
        return currentHolder;
    }


    /**
     * Keeps the inflated root so that findView can search it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

        }
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Logs the layout position of the last created holder, or -1 if no holder was created.
        System.out.println("生命周期onDetachedFromRecyclerView:================" + (currentHolder != null ? currentHolder.getLayoutPosition() : -1));

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        System.out.println("生命周期onViewDetachedFromWindow:================" + holder.getLayoutPosition());

    }


}
