/*
 * Holds the splash screen's SplashMinWindowListener as owner of a SplashEventSource listener; it
 * declares no methods of its own.
 */
package app.listener;

import com.music.ring.activity.HomeSplashActivity;

import ad.reward.SplashEventSource;

public class SplashCallback implements SplashEventSource.SplashEventListener {
    public final HomeSplashActivity.SplashMinWindowListener owner;

    public SplashCallback(HomeSplashActivity.SplashMinWindowListener owner) {
        this.owner = owner;
    }
}
