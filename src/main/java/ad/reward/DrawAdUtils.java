/*
 * Builds and binds draw-format ad views from the mediation SDK into app layouts. loadAd stores the
 * target container and a DrawAdHolder wired to a DrawAdLoadCallback, then loads at once or hands
 * off to the SDK config callback. createDrawView inflates the feed layout into a video holder, and
 * bindAdView adapts image-mode holders into DrawHolder subtypes; both end in bindAdViews, which
 * fills texts, app info, icon and call-to-action button and registers clickable views with the ad.
 * The Context is cast to Activity for the dislike dialog, registration and the holder, so it must
 * be an Activity.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAd;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.music.ring.R;

import common.text.builder.helper.StringBuilders;

import java.util.ArrayList;
import java.util.Map;

public class DrawAdUtils {
    private static final String TAG = "DrawAdUtils";

    public GMDrawAd drawAd = null;
    public boolean loaded = false;
    public Context context;
    public boolean enabled = false;
    public int retryLimit = 3;
    /**
     * Set by loadAd to the holder that makes the request; each call replaces it.
     */
    public DrawAdHolder drawHolder;
    /**
     * The container passed to the last loadAd call, also handed to that call's DrawAdLoadCallback.
     */
    public FrameLayout container;
    /**
     * Shared by every ad bound through bindAdViews; both callbacks only log.
     */
    public GMDrawAdListener drawAdListener = new GMDrawAdListener() {
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }
    };
    
    
    /**
     * The context is cast to Activity in loadAd and bindAdViews, so it must be an Activity for
     * those calls.
     */
    public DrawAdUtils(Context context) {
        this.context = context;
    }

    /**
     * Fills the holder from the ad and registers its clickable views with the SDK. convertView must
     * ViewGroup because registerView receives it cast, and the holder's subtype decides which
     * extra views become clickable.
     */
    public final void bindAdViews(View convertView, DrawHolder holder, GMDrawAd ad, GMViewBinder binder) {
        // When the ad offers a dislike dialog the close button opens it; closeButton must then be
        // non-null, since only the else branch checks for null.
        if (ad.hasDislike()) {
            GMAdDislike dislike = ad.getDislikeDialog((Activity) context);
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislike.showDislikeDialog();
                    // All four callback methods are empty, so unlike the FeedAdUtils path this
                    // code does not clear convertView when a reason is picked.
                    dislike.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onSelected(int i, String s) { }
                        @Override
                        public void onCancel() { }
                        @Override
                        public void onRefuse() { }
                        @Override
                        public void onShow() { }
                    });
                }
            });
        } else if (holder.closeButton != null) {
            holder.closeButton.setVisibility(View.GONE);
        }
    
        // App info is shown only when the SDK supplies it; appInfoLayout must be non-null either
        // way because both branches write to it.
        if (ad.getNativeAdAppInfo() == null) {
            holder.appInfoLayout.setVisibility(View.GONE);
        } else {
            holder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            // Each text is a fixed label followed by the SDK value; StringBuilder.append writes a
            // null value as the text null.
            holder.appNameText.setText(StringBuilders.newBuilder("应用名称：").append(appInfo.getAppName()).toString());
            holder.authorText.setText(StringBuilders.newBuilder("开发者：").append(appInfo.getAuthorName()).toString());
            holder.packageSizeText.setText(StringBuilders.newBuilder("包大小：").append(appInfo.getPackageSizeBytes()).toString());
            holder.permissionsUrlText.setText(StringBuilders.newBuilder("权限url:").append(appInfo.getPermissionsUrl()).toString());
            holder.privacyUrlText.setText(StringBuilders.newBuilder("隐私url：").append(appInfo.getPrivacyAgreement()).toString());
            holder.versionText.setText(StringBuilders.newBuilder("版本号：").append(appInfo.getVersionName()).toString());
            StringBuilder permissionsBuilder = StringBuilders.newBuilder("权限内容:");
            Map<String, String> permissionsMap = appInfo.getPermissionsMap();
            String permissions;
            // A null map leaves the permissions text showing only its label.
            if (permissionsMap == null) {
                permissions = "";
            } else {
                // one "key : value" line per permission
                StringBuffer buffer = new StringBuffer();
                // Lines follow the map's keySet order; entries a=x and b=y give the lines "a : x "
                // and "b : y ", each followed by a newline, the last one included.
                for (String key : permissionsMap.keySet()) {
                    buffer.append(StringBuilders.newBuilder(key).append(" : ").append(permissionsMap.get(key)).append(" \n").toString());
                }
                permissions = buffer.toString();
            }
            holder.permissionsText.setText(permissionsBuilder.append(permissions).toString());
        }
    
        ad.setDrawAdListener(drawAdListener);
        // The whole ad view, its texts and icon are always clickable; the subtype checks below
        // then add the views of the holder's layout, and a holder of none of these subtypes adds
        // nothing more.
        ArrayList<View> clickView = new ArrayList<>();
        clickView.add(convertView);
        clickView.add(holder.sourceText);
        clickView.add(holder.titleText);
        clickView.add(holder.descriptionText);
        clickView.add(holder.iconImage);
        if (holder instanceof DrawIconHolder) {
            clickView.add(((DrawIconHolder) holder).extraImage);
        } 
        else if (holder instanceof DrawCoverHolder) {
            clickView.add(((DrawCoverHolder) holder).extraImage);
        } 
        else if (holder instanceof DrawBannerHolder) {
            clickView.add(((DrawBannerHolder) holder).extraImage);
        } 
        else if (holder instanceof DrawVideoHolder) {
            clickView.add(((DrawVideoHolder) holder).mediaContainer);
        } 
        else if (holder instanceof DrawTripleImageHolder) {
            // All three images are added; a field left null goes into the list as a null entry.
            DrawTripleImageHolder tripleImageHolder = (DrawTripleImageHolder) holder;
            clickView.add(tripleImageHolder.imageOne);
            clickView.add(tripleImageHolder.imageTwo);
            clickView.add(tripleImageHolder.imageThree);
        }
        // Only the call-to-action button goes in the creative list, kept apart from the plain
        // clickable views.
        ArrayList<View> creativeView = new ArrayList<>();
        creativeView.add(holder.ctaButton);
    
        // registerView runs before the texts and icon are filled; it receives the caller's binder,
        // which bindAdView may pass as null.
        ad.registerView((Activity) context, (ViewGroup) convertView, clickView, creativeView, binder);
        holder.titleText.setText(ad.getTitle());
        holder.descriptionText.setText(ad.getDescription());
        // An empty or null source falls back to a fixed label.
        holder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
    
        String iconUrl = ad.getIconUrl();
        // Glide loads the icon asynchronously into iconImage; a null URL leaves whatever image the
        // view already had.
        if (iconUrl != null) {
            Glide.with(context).load(iconUrl).into(holder.iconImage);
        }
    
        Button btn = holder.ctaButton;
        // The interaction type picks the button: types 2, 3 and 4 show the ad's action text or a
        // fixed fallback, type 5 a fixed label, and any other value hides it.
        switch (ad.getInteractionType()) {
            case 4:
                btn.setVisibility(View.VISIBLE);
                btn.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                break;
            case 5:
                btn.setVisibility(View.VISIBLE);
                btn.setText("立即拨打");
                break;
            case 2:
            case 3:
                btn.setVisibility(View.VISIBLE);
                btn.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                break;
            default:
                btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Inflates the feed layout without attaching it to root and always binds it as a video ad; any
     * exception is printed and the view is still returned, so the caller gets null if inflation
     * failed or a partly bound view if binding failed.
     */
    public final View createDrawView(ViewGroup root, @NonNull GMDrawAd ad) {

        View view = null;
        try {
            DrawHolder holder;
            GMViewBinder binder;
    
            view = LayoutInflater.from(context).inflate(R.layout.layout_feed, root, false);
            // DrawVideoHolder makes bindAdViews add mediaContainer to the clickable views.
            holder = new DrawVideoHolder();
            holder.titleText = (TextView) view.findViewById(R.id.text_title);
            holder.descriptionText = (TextView) view.findViewById(R.id.text_description);
            holder.sourceText = (TextView) view.findViewById(R.id.text_ad);
            ((DrawVideoHolder) holder).mediaContainer = (FrameLayout) view.findViewById(R.id.ad_media_container);
            holder.iconImage = (ImageView) view.findViewById(R.id.image_icon);
            holder.closeButton = (ImageView) view.findViewById(R.id.button_close);
            holder.ctaButton = (Button) view.findViewById(R.id.button_cta);
            RelativeLayout logoLayout = (RelativeLayout) view.findViewById(R.id.rl_ad_logo);
            // The app-info views are all looked up because bindAdViews writes to them whenever the
            // ad has app info.
            holder.appInfoLayout = (LinearLayout) view.findViewById(R.id.ll_app_info);
            holder.appNameText = (TextView) view.findViewById(R.id.tv_app_name);
            holder.authorText = (TextView) view.findViewById(R.id.tv_developer_name);
            holder.packageSizeText = (TextView) view.findViewById(R.id.tv_app_size);
            holder.permissionsUrlText = (TextView) view.findViewById(R.id.tv_permissions);
            holder.permissionsText = (TextView) view.findViewById(R.id.tv_permissions_desc);
            holder.privacyUrlText = (TextView) view.findViewById(R.id.tv_privacy);
            holder.versionText = (TextView) view.findViewById(R.id.tv_version);
            
            // The binder maps the same view ids the holder was filled from, so the SDK and this
            // code address the same views.
            binder = new GMViewBinder.Builder(R.layout.layout_feed)
                    .titleId(R.id.text_title)
                    .sourceId(R.id.text_ad)
                    .descriptionTextId(R.id.text_description)
                    .mediaViewIdId(R.id.ad_media_container)
                    .callToActionId(R.id.button_cta)
                    .logoLayoutId(R.id.rl_ad_logo)
                    .iconImageId(R.id.image_icon)
                    .build();
            // Video events are only logged, and progress updates are dropped.
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }
        
                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }
        
                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }
        
                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }
        
                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
        
                @Override
                public void onProgressUpdate(long current, long duration) {
                }
            });
            // Binding runs last, once every holder field and the video listener are set.
            bindAdViews(view, holder, ad, binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Remembers the container, then builds a DrawAdHolder whose DrawAdLoadCallback gets this
     * instance and the container; codeId is both stored on the holder and passed to its loadAd.
     */
    public void loadAd(FrameLayout container, String codeId) {
        this.container = container;
        DrawAdHolder holder = new DrawAdHolder((Activity) context, new DrawAdLoadCallback(this, container));
        this.drawHolder = holder;
        holder.codeId = codeId;
        // If the SDK configuration has not loaded yet no request is made now; the holder's
        // configCallback is registered with the SDK instead.
        if(GMMediationAdSdk.configLoadSuccess()) {
            holder.loadAd(codeId);
        } else {
            GMMediationAdSdk.registerConfigCallback(holder.configCallback);
        }
    }

    /**
     * The video modes take the feed layout that createDrawView builds.
     */
    public View getVideoView(FrameLayout container, GMDrawAd ad) {
        // The container serves only as the inflation parent; the returned view is not added to it
        // here.
        return createDrawView(container, ad);
    }

    /**
     * Binds one of the image-mode layouts of DrawAdLoadCallback through bindAdViews. The group
     * layout's binder is a TTViewBinder, which registerView does not take, so it registers none.
     */
    public void bindAdView(View view, ImageAdHolder imageHolder, GMDrawAd ad, Object binder) {
        DrawHolder holder;
        // Group layouts map image, image2 and image3 to the triple holder; every other
        // ImageAdHolder, small, large or vertical, becomes a cover holder with its single image.
        if (imageHolder instanceof GroupImageHolder) {
            DrawTripleImageHolder triple = new DrawTripleImageHolder();
            triple.imageOne = imageHolder.image;
            triple.imageTwo = ((GroupImageHolder) imageHolder).image2;
            triple.imageThree = ((GroupImageHolder) imageHolder).image3;
            holder = triple;
        } else {
            DrawCoverHolder cover = new DrawCoverHolder();
            cover.extraImage = imageHolder.image;
            holder = cover;
        }
        // The shared fields are copied one for one, so dislike becomes the close button and
        // callToAction the call-to-action button.
        holder.titleText = imageHolder.title;
        holder.sourceText = imageHolder.source;
        holder.descriptionText = imageHolder.description;
        holder.iconImage = imageHolder.icon;
        holder.closeButton = imageHolder.dislike;
        holder.ctaButton = imageHolder.callToAction;
        holder.appInfoLayout = imageHolder.appInfoLayout;
        holder.appNameText = imageHolder.appName;
        holder.authorText = imageHolder.authorName;
        holder.packageSizeText = imageHolder.packageSize;
        holder.permissionsUrlText = imageHolder.permissionsUrl;
        holder.permissionsText = imageHolder.permissionsContent;
        holder.privacyUrlText = imageHolder.privacyAgreement;
        holder.versionText = imageHolder.versionName;
        // The type check turns any other binder type, or null, into null instead of throwing on
        // the cast.
        bindAdViews(view, holder, ad, binder instanceof GMViewBinder ? (GMViewBinder) binder : null);
    }

    /**
     * View references of an image-mode ad layout; bindAdView copies them into a DrawHolder,
     * reading image2 and image3 only from GroupImageHolder.
     */
    public static class ImageAdHolder {
        public TextView title;
        public TextView source;
        public TextView description;
        public ImageView image;
        public ImageView icon;
        public ImageView dislike;
        public Button callToAction;
        public LinearLayout appInfoLayout;
        public TextView appName;
        public TextView authorName;
        public TextView packageSize;
        public TextView permissionsUrl;
        public TextView permissionsContent;
        public TextView privacyAgreement;
        public TextView versionName;
    }

    /**
     * Small, large and vertical holders add no fields, and bindAdView binds all three as a cover
     * holder.
     */
    public static class SmallImageHolder extends ImageAdHolder {
    }

    public static class LargeImageHolder extends ImageAdHolder {
    }

    public static class VerticalImageHolder extends ImageAdHolder {
    }

    public static class GroupImageHolder extends ImageAdHolder {
        public ImageView image2;
        public ImageView image3;
    }

    /**
     * bindAdViews adds extraImage to the clickable views for this holder.
     */
    public static class DrawBannerHolder extends DrawHolder {
        public ImageView extraImage;
    
    }

    /**
     * bindAdViews adds all three images to the clickable views; bindAdView builds this holder for
     * group layouts.
     */
    public static class DrawTripleImageHolder extends DrawHolder {
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
    }


    /**
     * Built by bindAdView for single-image layouts; its extraImage is added to the clickable
     * views.
     */
    public static class DrawCoverHolder extends DrawHolder {
        public ImageView extraImage;
    }


    /**
     * bindAdViews adds its extraImage to the clickable views.
     */
    public static class DrawIconHolder extends DrawHolder {
        public ImageView extraImage;
    }


    /**
     * The holder createDrawView builds; mediaContainer is registered as clickable.
     */
    public static class DrawVideoHolder extends DrawHolder {
        public FrameLayout mediaContainer;
    }

    /**
     * Not a DrawHolder subtype, so bindAdViews cannot take it.
     */
    public static class DrawMediaHolder {
        public FrameLayout mediaContainer;
    }

    /**
     * Views bindAdViews writes for every ad; closeButton may be null only for ads without a
     * dislike dialog, and appInfoLayout must always be set.
     */
    public static class DrawHolder {
        public ImageView iconImage;
        public TextView titleText;
        public TextView descriptionText;
        public TextView sourceText;
        public Button ctaButton;
        public ImageView closeButton;
        public LinearLayout appInfoLayout;
        public TextView appNameText;
        public TextView authorText;
        public TextView packageSizeText;
        public TextView permissionsText;
        public TextView permissionsUrlText;
        public TextView privacyUrlText;
        public TextView versionText;
    }
}
