package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GroMore's privacy settings, which the app subclasses and hands to
 * GMAdConfig.Builder.setPrivacyConfig. The stand-in SDK collects nothing, so it asks for nothing.
 */
public abstract class GMPrivacyConfig {
}
