/*
 * Listens for the end of the splash screen's exit animation. Variant 3 then removes the
 * SplashScreenView so the activity's own content is left on screen, and any other variant does
 * nothing.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.window.SplashScreenView;

import calvora.italiantorussiantranslator.FirstActivity;

/**
 * Variant 3 removes the splash screen view once its exit animation ends.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int variant;
    public final SplashScreenView splashView;
    public final FirstActivity activity;

    public AnimationEndListener(SplashScreenView splashScreenView, FirstActivity firstActivity, int i) {
        this.variant = i;
        this.splashView = splashScreenView;
        this.activity = firstActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(this.variant) {
            case 3:
                // The view is removed only once the animation has ended, so the full exit
                // animation plays first.
                this.splashView.remove();
                break;
        }
    }
}
