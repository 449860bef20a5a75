package ad.reward;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * The app's privacy settings for the ad SDK: the SDK's defaults.
 */
public class PrivacyConfigImpl extends GMPrivacyConfig {
}
