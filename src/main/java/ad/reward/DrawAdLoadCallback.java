/*
 * Receives the result of a draw ad load started by DrawAdUtils, then either retries the load or
 * shows the ad. Both callbacks read and write state shared on the controller. retryLimit counts
 * the attempts left, loaded marks an ad waiting to be shown, drawAd holds that ad, and drawHolder
 * carries the loader and its code id. drawHolder is released as soon as a result arrives. On
 * failure or an empty list, loadAd runs again with the saved code id while retryLimit stays above
 * zero. On success the first ad is stored and eCPM details are logged; when enabled is set, a view
 * is built for the ad's kind and swapped into the container.
 */
package ad.reward;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.music.ring.MyApplication;

import java.util.List;

/**
 * Draw 广告加载回调：失败或无广告时按剩余次数重新加载，成功后把广告放进容器
 */
public class DrawAdLoadCallback implements GMDrawAdLoadCallback {
    /**
     * Shared controller whose fields this callback reads and changes; it also supplies context,
     * loadAd, bindAdView and getVideoView.
     */
    public final DrawAdUtils controller;
    /**
     * Target view whose children are replaced by the ad view; it is also passed to retries and to
     * the dislike callback.
     */
    public final FrameLayout container;

    public DrawAdLoadCallback(DrawAdUtils controller, FrameLayout container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onAdLoadFail(AdError adError) {
        // After a failure no ad is waiting to be shown; loaded becomes true only in
        // onAdLoadSuccess.
        controller.loaded = false;
        Log.e("DrawAdUtils", "load draw ad error : " + adError.code + ", " + adError.message);
        // The code id is read before release so that the retry below can reload with the same id.
        String codeId = controller.drawHolder.codeId;
        controller.drawHolder.release();

        // Each failure spends one attempt. With retryLimit at 3, the first failure leaves 2 and
        // reloads, the second leaves 1 and reloads, and the third reaches 0 and stops. So at most
        // two retries follow the first load.
        controller.retryLimit--;

        if (controller.retryLimit > 0) {
            // The retry targets the same container with the saved code id.
            controller.loadAd(container, codeId);
        }
    }

    @Override
    public void onAdLoadSuccess(List<GMDrawAd> ads) {
        // Bidding and cache-pool details are read from the loader before drawHolder is released
        // further down; when the loader is null, this logging is skipped.
        GMUnifiedDrawAd unifiedDrawAd = controller.drawHolder.drawAd;
        if (unifiedDrawAd != null) {
            List<GMAdEcpmInfo> ecpmInfoList = unifiedDrawAd.getMultiBiddingEcpm();
            if (ecpmInfoList != null) {
                for (GMAdEcpmInfo gmAdEcpmInfo : ecpmInfoList) {
                    Log.e(DrawAdHolder.TAG, "***多阶+client相关信息*** AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId()  + "  AdNetworkRitId:"  + gmAdEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:"
                            + gmAdEcpmInfo.getReqBiddingType() + "  PreEcpm:"+ gmAdEcpmInfo.getPreEcpm() + "  LevelTag:" + gmAdEcpmInfo.getLevelTag()
                            + "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg() + "  request_id:" + gmAdEcpmInfo.getRequestId() + "  SdkName:" + gmAdEcpmInfo.getAdNetworkPlatformName()   + "  CustomSdkName:" + gmAdEcpmInfo.getCustomAdNetworkPlatformName());
                }
            }
            List<GMAdEcpmInfo> cacheList = controller.drawHolder.drawAd.getCacheList();
            if (cacheList != null) {
                for (GMAdEcpmInfo gmAdEcpmInfo : cacheList) {
                    Log.e(DrawAdHolder.TAG, "***缓存池的全部信息*** AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId()  + "  AdNetworkRitId:"  + gmAdEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:"
                            + gmAdEcpmInfo.getReqBiddingType() + "  PreEcpm:"+ gmAdEcpmInfo.getPreEcpm() + "  LevelTag:" + gmAdEcpmInfo.getLevelTag()
                            + "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg() + "  request_id:" + gmAdEcpmInfo.getRequestId() + "  SdkName:" + gmAdEcpmInfo.getAdNetworkPlatformName()   + "  CustomSdkName:" + gmAdEcpmInfo.getCustomAdNetworkPlatformName());
                }
            }
        }

        // As in the failure path, the code id is saved and the loader released before branching.
        // The empty-list retry and the show path both run after the loader is gone.
        String codeId = controller.drawHolder.codeId;
        controller.drawHolder.release();
        // An empty list counts the same as a failure: one attempt is spent, and loading restarts
        // while attempts remain.
        if (ads.isEmpty()) {
            Log.e("DrawAdUtils", "on draw: ad is null!");

            controller.retryLimit--;

            // 出现空广告时也重新加载
            if (controller.retryLimit > 0) {
                controller.loadAd(container, codeId);
            }
            return;
        }

        // Only the first ad is kept for display; any others are just logged in the loop below.
        controller.loaded = true;
        controller.drawAd = ads.get(0);
        // 打印每条广告展示时的 ecpm 信息
        for (GMDrawAd ad : ads) {
            Log.e("DrawAdUtils", "   ");
            // Null ads and ads without show eCPM info are skipped, so the loop never dereferences
            // null.
            if (ad == null) {
                continue;
            }
            GMAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm == null) {
                continue;
            }
            // The string resource is formatted with the network rit id, adn name and pre-eCPM, in
            // that order, so its placeholders must follow that order.
            String ecpmText = MyApplication.getInstance().getResources()
                    .getString(2131820677, showEcpm.getAdNetworkRitId(), showEcpm.getAdnName(), showEcpm.getPreEcpm());
            Logger.e(DrawAdHolder.TAG, ecpmText);
        }

        // Nothing is shown unless the controller is enabled; the ad then stays in
        // controller.drawAd with loaded still true.
        if (controller.enabled) {
            // loaded was set just above, so in practice this check only guards against drawHolder
            // being null.
            if (controller.loaded && controller.drawHolder != null) {
                GMDrawAd drawAd = controller.drawAd;
                // If the ad is not ready, it stays stored, loaded stays true, and the container is
                // left untouched.
                if (drawAd != null && drawAd.isReady()) {
                    // loaded is cleared before the view is built so the same ad is not consumed
                    // twice.
                    controller.loaded = false;
                    View view = null;
                    // Template ads render themselves. The inflated view only supplies
                    // mediaContainer, which DrawExpressListener.onRenderSuccess fills later, after
                    // this view has already been added to the container below.
                    if (drawAd.isExpressAd()) {
                        // 模板渲染广告
                        System.out.println("getExpressAdView+++++++++++++++++++++++++");
                        try {
                            view = LayoutInflater.from(controller.context.getApplicationContext()).inflate(2131493185, container, false);
                            DrawAdUtils.DrawMediaHolder mediaHolder = new DrawAdUtils.DrawMediaHolder();
                            mediaHolder.mediaContainer = view.findViewById(2131296656);
                            view.setTag(mediaHolder);
                            if (drawAd.hasDislike()) {
                                // The cast requires controller.context to be an Activity. Any
                                // exception here or in render is caught and printed, and the
                                // inflated view is still added if inflation succeeded.
                                drawAd.setDislikeCallback((Activity) controller.context, new DrawDislikeCallback(controller, container));
                            }
                            drawAd.setDrawAdListener(new DrawExpressListener(controller, mediaHolder, drawAd));
                            drawAd.setVideoListener(new DrawVideoListener(controller));
                            // render() is called last so that both listeners are in place before
                            // any render result arrives.
                            drawAd.render();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (drawAd.getAdImageMode() == 2) {
                        // Each non-template branch picks its layout by the value of
                        // getAdImageMode(), fills the matching holder by view id, and then binds
                        // it through bindAdView.
                        view = LayoutInflater.from(controller.context).inflate(2131493186, container, false);
                        DrawAdUtils.SmallImageHolder smallHolder = new DrawAdUtils.SmallImageHolder();
                        smallHolder.title = view.findViewById(2131297721);
                        smallHolder.source = view.findViewById(2131297720);
                        smallHolder.description = view.findViewById(2131297719);
                        smallHolder.image = view.findViewById(2131296658);
                        smallHolder.icon = view.findViewById(2131296657);
                        smallHolder.dislike = view.findViewById(2131296654);
                        smallHolder.callToAction = view.findViewById(2131296412);
                        smallHolder.appInfoLayout = view.findViewById(2131296361);
                        smallHolder.appName = view.findViewById(2131296364);
                        smallHolder.authorName = view.findViewById(2131296369);
                        smallHolder.packageSize = view.findViewById(2131297384);
                        smallHolder.permissionsUrl = view.findViewById(2131297397);
                        smallHolder.permissionsContent = view.findViewById(2131297396);
                        smallHolder.privacyAgreement = view.findViewById(2131297408);
                        smallHolder.versionName = view.findViewById(2131297832);
                        // The binder repeats the ids used for the holder fields, so the controller
                        // registers the same title, image, icon and call-to-action views with the
                        // ad.
                        controller.bindAdView(view, smallHolder, drawAd,
                                new GMViewBinder.Builder(2131493186).titleId(2131297721).sourceId(2131297720)
                                .descriptionTextId(2131297719).mainImageId(2131296658).logoLayoutId(2131297643)
                                .callToActionId(2131296412).iconImageId(2131296657).build());
                        // Glide loads the main image only when a URL exists; otherwise the
                        // ImageView keeps what the layout gives it.
                        if (drawAd.getImageUrl() != null) {
                            Glide.with(controller.context).load(drawAd.getImageUrl()).into(smallHolder.image);
                        }
                    } else if (drawAd.getAdImageMode() == 3) {
                        view = LayoutInflater.from(controller.context).inflate(2131493183, container, false);
                        DrawAdUtils.LargeImageHolder largeHolder = new DrawAdUtils.LargeImageHolder();
                        largeHolder.title = view.findViewById(2131297721);
                        largeHolder.description = view.findViewById(2131297719);
                        largeHolder.source = view.findViewById(2131297720);
                        largeHolder.image = view.findViewById(2131296658);
                        largeHolder.icon = view.findViewById(2131296657);
                        largeHolder.dislike = view.findViewById(2131296654);
                        largeHolder.callToAction = view.findViewById(2131296412);
                        RelativeLayout logoLayout = view.findViewById(2131297643);
                        largeHolder.appInfoLayout = view.findViewById(2131296361);
                        largeHolder.appName = view.findViewById(2131296364);
                        largeHolder.authorName = view.findViewById(2131296369);
                        largeHolder.packageSize = view.findViewById(2131297384);
                        largeHolder.permissionsUrl = view.findViewById(2131297397);
                        largeHolder.permissionsContent = view.findViewById(2131297396);
                        largeHolder.privacyAgreement = view.findViewById(2131297408);
                        largeHolder.versionName = view.findViewById(2131297832);
                        controller.bindAdView(view, largeHolder, drawAd,
                                new GMViewBinder.Builder(2131493183).titleId(2131297721).descriptionTextId(2131297719)
                                .sourceId(2131297720).mainImageId(2131296658).callToActionId(2131296412)
                                .logoLayoutId(2131297643).iconImageId(2131296657).build());
                        if (drawAd.getImageUrl() != null) {
                            Glide.with(controller.context).load(drawAd.getImageUrl()).into(largeHolder.image);
                        }
                    } else if (drawAd.getAdImageMode() == 4) {
                        view = LayoutInflater.from(controller.context).inflate(2131493181, container, false);
                        DrawAdUtils.GroupImageHolder groupHolder = new DrawAdUtils.GroupImageHolder();
                        groupHolder.title = view.findViewById(2131297721);
                        groupHolder.source = view.findViewById(2131297720);
                        groupHolder.description = view.findViewById(2131297719);
                        groupHolder.image = view.findViewById(2131296659);
                        groupHolder.image2 = view.findViewById(2131296660);
                        groupHolder.image3 = view.findViewById(2131296661);
                        groupHolder.icon = view.findViewById(2131296657);
                        groupHolder.dislike = view.findViewById(2131296654);
                        groupHolder.callToAction = view.findViewById(2131296412);
                        RelativeLayout logoLayout = view.findViewById(2131297643);
                        groupHolder.appInfoLayout = view.findViewById(2131296361);
                        groupHolder.appName = view.findViewById(2131296364);
                        groupHolder.authorName = view.findViewById(2131296369);
                        groupHolder.packageSize = view.findViewById(2131297384);
                        groupHolder.permissionsUrl = view.findViewById(2131297397);
                        groupHolder.permissionsContent = view.findViewById(2131297396);
                        groupHolder.privacyAgreement = view.findViewById(2131297408);
                        groupHolder.versionName = view.findViewById(2131297832);
                        // This branch uses TTViewBinder with three group image ids instead of
                        // GMViewBinder; its mainImageId is the same view as the first group image.
                        controller.bindAdView(view, groupHolder, drawAd,
                                new TTViewBinder.Builder(2131493181).titleId(2131297721).descriptionTextId(2131297719)
                                .sourceId(2131297720).mainImageId(2131296659).logoLayoutId(2131297643)
                                .callToActionId(2131296412).iconImageId(2131296657).groupImage1Id(2131296659)
                                .groupImage2Id(2131296660).groupImage3Id(2131296661).build());
                        // 组图需要至少三张图片
                        if (drawAd.getImageList() != null && drawAd.getImageList().size() >= 3) {
                            // Only the first three URLs are used; extra images are ignored, and a
                            // null URL leaves its ImageView unloaded.
                            String firstUrl = drawAd.getImageList().get(0);
                            String secondUrl = drawAd.getImageList().get(1);
                            String thirdUrl = drawAd.getImageList().get(2);
                            if (firstUrl != null) {
                                Glide.with(controller.context).asBitmap().load(firstUrl).into(groupHolder.image);
                            }
                            if (secondUrl != null) {
                                Glide.with(controller.context).asBitmap().load(secondUrl).into(groupHolder.image2);
                            }
                            if (thirdUrl != null) {
                                Glide.with(controller.context).asBitmap().load(thirdUrl).into(groupHolder.image3);
                            }
                        }
                    } else if (drawAd.getAdImageMode() == 5) {
                        // Modes 5 and 15 take the same path, building their view through
                        // controller.getVideoView.
                        view = controller.getVideoView(container, drawAd);
                    } else if (drawAd.getAdImageMode() == 16) {
                        view = LayoutInflater.from(controller.context).inflate(2131493188, container, false);
                        DrawAdUtils.VerticalImageHolder verticalHolder = new DrawAdUtils.VerticalImageHolder();
                        verticalHolder.title = view.findViewById(2131297721);
                        verticalHolder.source = view.findViewById(2131297720);
                        verticalHolder.description = view.findViewById(2131297719);
                        verticalHolder.image = view.findViewById(2131296658);
                        verticalHolder.icon = view.findViewById(2131296657);
                        verticalHolder.dislike = view.findViewById(2131296654);
                        verticalHolder.callToAction = view.findViewById(2131296412);
                        RelativeLayout logoLayout = view.findViewById(2131297643);
                        verticalHolder.appInfoLayout = view.findViewById(2131296361);
                        verticalHolder.appName = view.findViewById(2131296364);
                        verticalHolder.authorName = view.findViewById(2131296369);
                        verticalHolder.packageSize = view.findViewById(2131297384);
                        verticalHolder.permissionsUrl = view.findViewById(2131297397);
                        verticalHolder.permissionsContent = view.findViewById(2131297396);
                        verticalHolder.privacyAgreement = view.findViewById(2131297408);
                        verticalHolder.versionName = view.findViewById(2131297832);
                        controller.bindAdView(view, verticalHolder, drawAd,
                                new GMViewBinder.Builder(2131493188).titleId(2131297721).descriptionTextId(2131297719)
                                .mainImageId(2131296658).iconImageId(2131296657).callToActionId(2131296412)
                                .sourceId(2131297720).logoLayoutId(2131297643).build());
                        if (drawAd.getImageUrl() != null) {
                            Glide.with(controller.context).load(drawAd.getImageUrl()).into(verticalHolder.image);
                        }
                    } else if (drawAd.getAdImageMode() == 15) {
                        view = controller.getVideoView(container, drawAd);
                    }
                    // view stays null when no branch matches the image mode or when inflation
                    // throws in the template branch; the container is then left as it was.
                    if (view != null) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Clearing first keeps a single ad view in the container, which the view
                        // then fills through MATCH_PARENT.
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }
        }
    }

}
