/*
 * Finishes the splash ad's shrink. When the animation ends, the ad view leaves its current parent
 * and is reset to full scale at the origin. It is then wrapped in the window container, sized
 * minWindowWidth by minWindowHeight from the event source, and that container is added to the
 * content and moved to targetX, targetY.
 */
package ring.app.core.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.reward.SplashEventSource;
import app.listener.SplashCallback;
import support.screen.common.util.DisplayUtils;

/**
 * When the shrink animation ends, the ad moves into a small window at the target corner on top of
 * the content.
 */
public class MinWindowAnimationListener extends AnimatorListenerAdapter {
  public final SplashEventSource source;
  public final SplashCallback callback;
  public final View adView;
  public final ViewGroup content;
  public final float targetX;
  public final int[] origin;
  public final float targetY;
  public final FrameLayout windowContainer;

  public MinWindowAnimationListener(SplashEventSource source, SplashCallback callback, View adView, ViewGroup content,
      float targetX, int[] origin, float targetY, FrameLayout windowContainer) {
    this.source = source;
    this.callback = callback;
    this.adView = adView;
    this.content = content;
    this.targetX = targetX;
    this.origin = origin;
    this.targetY = targetY;
    this.windowContainer = windowContainer;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The view must leave its old parent first, because addView throws IllegalStateException for a
    // view that still has a parent.
    DisplayUtils.removeFromParent(adView);
    // Undoes the scale and position the animation left, so the ad fills the container's top-left
    // at normal size and only the container's translation places the window.
    adView.setScaleX(1);
    adView.setScaleY(1);
    adView.setX(0);
    adView.setY(0);
    windowContainer.addView(adView, new FrameLayout.LayoutParams(source.minWindowWidth, source.minWindowHeight));
    content.addView(windowContainer, new FrameLayout.LayoutParams(source.minWindowWidth, source.minWindowHeight));
    // Translation is set after the add, so it is relative to where the content lays the container
    // out.
    windowContainer.setTranslationX(targetX);
    windowContainer.setTranslationY(targetY);
  }
}
