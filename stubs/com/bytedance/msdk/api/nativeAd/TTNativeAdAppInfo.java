package com.bytedance.msdk.api.nativeAd;

import java.util.Map;

/**
 * Stand-in for GroMore's download-ad app details, as the app reads them. No ad is ever filled by
 * the stand-in SDK, so none exists at run time.
 */
public interface TTNativeAdAppInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getVersionName();

    Map<String, String> getPermissionsMap();
}
