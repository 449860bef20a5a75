/*
 * Builds and binds native feed ad views from the mediation SDK, and starts loads gated by app
 * settings. loadAd returns early when feed ads are disallowed or the user's member status is "1",
 * otherwise creates a NativeAdHolder with a NativeAdLoadCallback for this instance and container,
 * immediately or after the configured delay. createFeedView inflates the feed layout into a
 * FeedVideoHolder and hands it to bindAdViews, which fills texts, app info, icon and
 * call-to-action button, wires the close button to a DislikeClickListener and registers clickable
 * views. The Context is cast to Activity throughout, so it must be an Activity.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.bean.MyAppServerConfigInfo;
import app.music.ring.storage.AppSettings;
import common.text.builder.helper.StringBuilders;

import java.util.ArrayList;
import java.util.Map;

public class FeedAdUtils {
    private static final String TAG = "FeedAdUtils";

    public Context context;
    public GMNativeAd nativeAd;
    public boolean enabled = true;
    public boolean loaded;
    /**
     * Assigned only when a load actually starts, which in the delayed case is when the posted
     * Runnable runs.
     */
    public NativeAdHolder feedHolder;
    /**
     * Set by loadAd once the settings check passes, before any delay.
     */
    public FrameLayout container;
    /**
     * Attached to every ad in bindAdViews; both callbacks only log.
     */
    public GMNativeAdListener nativeAdListener = new GMNativeAdListener() {
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }
    };
    public FeedAdUtils(Context context) {
        this.context = context;
    }

    public final void bindAdViews(View convertView, FeedHolder holder, GMNativeAd ad, GMViewBinder viewBinder) {
        // With a dislike dialog the close button gets a DislikeClickListener holding convertView,
        // so a chosen reason removes all of convertView's children; closeButton must be non-null
        // in this branch.
        if (ad.hasDislike()) {
            GMAdDislike dislikeDialog = ad.getDislikeDialog((Activity) context);
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.closeButton.setOnClickListener(new DislikeClickListener(this, dislikeDialog, convertView));
        } else if (holder.closeButton != null) {
            holder.closeButton.setVisibility(View.GONE);
        }

        // appInfoLayout is written in both branches, so every holder must have it set.
        if (ad.getNativeAdAppInfo() == null) {
            holder.appInfoLayout.setVisibility(View.GONE);
        } else {
            holder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            // Labels are fixed strings followed by the SDK value; a null value is appended as the
            // text null.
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
                // Lines follow keySet order; entries a=x and b=y give the lines "a : x " and "b :
                // y ", each followed by a newline, appended after the label.
                for (String key : permissionsMap.keySet()) {
                    buffer.append(StringBuilders.newBuilder(key).append(" : ").append(permissionsMap.get(key)).append(" \n").toString());
                }
                permissions = buffer.toString();
            }
            holder.permissionsText.setText(permissionsBuilder.append(permissions).toString());
        }

        ad.setNativeAdListener(nativeAdListener);
        // The whole ad view, its texts and icon are always clickable; the subtype checks then add
        // the views of whichever holder layout was passed, and an unmatched holder adds none.
        ArrayList<View> clickView = new ArrayList<>();
        clickView.add(convertView);
        clickView.add(holder.sourceText);
        clickView.add(holder.titleText);
        clickView.add(holder.descriptionText);
        clickView.add(holder.iconImage);
        if (holder instanceof FeedIconHolder) {
            clickView.add(((FeedIconHolder) holder).extraImage);
        } else if (holder instanceof FeedCoverHolder) {
            clickView.add(((FeedCoverHolder) holder).extraImage);
        } else if (holder instanceof FeedBannerHolder) {
            clickView.add(((FeedBannerHolder) holder).extraImage);
        } else if (holder instanceof FeedVideoHolder) {
            clickView.add(((FeedVideoHolder) holder).mediaContainer);
        } else if (holder instanceof FeedTripleImageHolder) {
            FeedTripleImageHolder tripleImageHolder = (FeedTripleImageHolder) holder;
            clickView.add(tripleImageHolder.imageOne);
            clickView.add(tripleImageHolder.imageTwo);
            clickView.add(tripleImageHolder.imageThree);
        }

        // The call-to-action button is registered separately from the plain clickable views.
        ArrayList<View> creativeView = new ArrayList<>();
        creativeView.add(holder.ctaButton);
        //绑定
        ad.registerView((Activity) context, (ViewGroup) convertView, clickView, creativeView, viewBinder);
        // Texts are set after registerView has bound the views; an empty or null source shows a
        // fixed fallback label.
        holder.titleText.setText(ad.getTitle());
        holder.descriptionText.setText(ad.getDescription());
        holder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());

        // Glide loads the icon asynchronously; a null URL skips loading and the ImageView keeps
        // its previous content.
        String adImageUrl = ad.getIconUrl();
        if (adImageUrl != null) {
            Glide.with(context).load(adImageUrl).into(holder.iconImage);
        }

        Button btn = holder.ctaButton;
        // Types 2, 3 and 4 show the ad's action text or a fixed fallback, type 5 a fixed label,
        // and any other type hides the button.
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
     * Inflates the feed layout without attaching it to parent and binds it as a video ad;
     * exceptions are printed and swallowed, so the result is null if inflation failed and possibly
     * a partly bound view otherwise.
     */
    public final View createFeedView(ViewGroup parent, @NonNull GMNativeAd ad) {
         
        View view = null;
        try {
            FeedHolder holder;
            GMViewBinder viewBinder;
    
            view = LayoutInflater.from(context).inflate(R.layout.layout_feed, parent, false);
            // A FeedVideoHolder makes bindAdViews register mediaContainer as clickable.
            holder = new FeedVideoHolder();
            holder.titleText = (TextView) view.findViewById(R.id.text_title);
            holder.descriptionText = (TextView) view.findViewById(R.id.text_description);
            holder.sourceText = (TextView) view.findViewById(R.id.text_ad);
            ((FeedVideoHolder) holder).mediaContainer = (FrameLayout) view.findViewById(R.id.ad_media_container);
            holder.iconImage = (ImageView) view.findViewById(R.id.image_icon);
            holder.closeButton = (ImageView) view.findViewById(R.id.button_close);
            holder.ctaButton = (Button) view.findViewById(R.id.button_cta);
            RelativeLayout logoLayout = (RelativeLayout) view.findViewById(R.id.rl_ad_logo);
            holder.appInfoLayout = (LinearLayout) view.findViewById(R.id.ll_app_info);
            holder.appNameText = (TextView) view.findViewById(R.id.tv_app_name);
            holder.authorText = (TextView) view.findViewById(R.id.tv_developer_name);
            holder.packageSizeText = (TextView) view.findViewById(R.id.tv_app_size);
            holder.permissionsUrlText = (TextView) view.findViewById(R.id.tv_permissions);
            holder.permissionsText = (TextView) view.findViewById(R.id.tv_permissions_desc);
            holder.privacyUrlText = (TextView) view.findViewById(R.id.tv_privacy);
            holder.versionText = (TextView) view.findViewById(R.id.tv_version);
            // The binder uses the same ids the holder was filled from, so SDK rendering and this
            // code touch the same views.
            viewBinder = new GMViewBinder.Builder(R.layout.layout_feed)
                    .titleId(R.id.text_title)
                    .sourceId(R.id.text_ad)
                    .descriptionTextId(R.id.text_description)
                    .mediaViewIdId(R.id.ad_media_container)
                    .callToActionId(R.id.button_cta)
                    .logoLayoutId(R.id.rl_ad_logo)
                    .iconImageId(R.id.image_icon)
                    .build();
            // Video events are only logged; progress updates are dropped.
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
            // Binding comes last, after every holder field and the video listener are set.
            bindAdViews(view, holder, ad, viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    
    /**
     * bindAdViews registers extraImage as clickable for this holder.
     */
    public static class FeedBannerHolder extends FeedHolder {
        public ImageView extraImage;
    
    }

    /**
     * bindAdViews registers all three images as clickable.
     */
    public static class FeedTripleImageHolder extends FeedHolder {
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
    }

    /**
     * Its extraImage is registered as clickable by bindAdViews.
     */
    public static class FeedCoverHolder extends FeedHolder {
        public ImageView extraImage;
        
    }

    public static class FeedIconHolder extends FeedHolder {
        public ImageView extraImage;
    }


    /**
     * The holder createFeedView builds; mediaContainer becomes clickable.
     */
    public static class FeedVideoHolder extends FeedHolder {
        public FrameLayout mediaContainer;
        
    }


    /**
     * Views bindAdViews writes for every ad; closeButton may be null only when the ad has no
     * dislike dialog.
     */
    public static class FeedHolder {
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
    
    /**
     * Not a FeedHolder subtype, so bindAdViews does not accept it.
     */
    public static class FeedMediaHolder {
        public FrameLayout mediaContainer;
    }
    
    
        /**
         * Starts a NativeAdHolder load for codeId, right away when getDelayTime() is 0, otherwise
         * posted that many milliseconds later.
         */
        public void loadAd(FrameLayout container,String codeId) {
            MyAppServerConfigInfo settings = AppSettings.getSettings(context);
            // Nothing loads, and container keeps its old value, when canShowFeedAd() returns false
            // or the member status is "1".
            if(!settings.canShowFeedAd() || (MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().getMemberStatus()))) return;
            this.container = container;
                    if(AppSettings.getSettings(context).getDelayTime() == 0) {
                        feedHolder = new NativeAdHolder((Activity)context,codeId,new NativeAdLoadCallback(FeedAdUtils.this,container));
                        feedHolder.loadAd(codeId,1,2);
                    } else {
                        // new Handler() binds to the calling thread's Looper, so loadAd must run
                        // on a thread that has one, such as the main thread; the settings and
                        // member checks are not repeated when the Runnable fires.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the container and codeId captured when loadAd was called.
                                feedHolder = new NativeAdHolder((Activity)context,codeId,new NativeAdLoadCallback(FeedAdUtils.this,container));
                                feedHolder.loadAd(codeId,1,2);
                            }
                        }, AppSettings.getSettings(context).getDelayTime());
                    }
                    
        }
    
    
    
}
