package com.bytedance.msdk.api.v2;

import java.util.Map;

/**
 * Stand-in for GroMore's user segment info. The stand-in SDK targets no ads, so the values are not
 * kept.
 */
public class GMConfigUserInfoForSegment {
    public void setUserId(String userId) {
    }

    public void setGender(String gender) {
    }

    public void setChannel(String channel) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setAge(int age) {
    }

    public void setUserValueGroup(String group) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
