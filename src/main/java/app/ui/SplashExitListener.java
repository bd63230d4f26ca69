/*
 * Animates the system splash screen away when it exits. The splash view slides upward by its own
 * height over five seconds using an anticipate interpolator. An AnimationEndListener attached to
 * the animator receives the splash view and FirstActivity for when the animation ends.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import anim.AnimationEndListener;

import calvora.italiantorussiantranslator.FirstActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final FirstActivity activity;

    public SplashExitListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        final FirstActivity firstActivity = this.activity;
        // Ending at minus the view's height moves it fully off the top; a 1920 px tall view goes
        // from 0 to -1920.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(splashScreenView, View.TRANSLATION_Y, 0.0f, -(float) splashScreenView.getHeight());
        objectAnimatorOfFloat.setInterpolator(new AnticipateInterpolator());
        objectAnimatorOfFloat.setDuration(5000L);
        objectAnimatorOfFloat.addListener(new AnimationEndListener(splashScreenView, firstActivity, 3));
        objectAnimatorOfFloat.start();
    }
}
