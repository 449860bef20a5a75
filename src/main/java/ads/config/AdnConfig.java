/*
 * Holds the credentials and settings for one app: an app id and key given at construction, plus a
 * name, channel and version set afterwards. The class is Serializable, and its text form shows
 * only the id and key.
 */
package ads.config;

import java.io.Serializable;
import common.text.builder.helper.StringBuilders;

public class AdnConfig implements Serializable {
    private String appId;
    private String appKey;
    private String appName;
    private String channel;
    private int version;

    /**
     * Only the id and key are set here, so name and channel stay null and version stays 0 until
     * their setters run.
     */
    public AdnConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public String toString() {
        // The text is built from the id and key alone; name, channel and version are left out.
        StringBuilder stringBuilder = StringBuilders.newBuilder("TTAdnConfig{mAppId='");
        StringBuilders.appendQuoted(stringBuilder, this.appId, '\'', ", mAppKey='");
        return StringBuilders.appendAndBuild(stringBuilder, this.appKey, '\'', '}');
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
