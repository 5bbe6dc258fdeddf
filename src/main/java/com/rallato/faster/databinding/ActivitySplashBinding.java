/*
 * Inflates activity_splash and keeps only its root, which is set into a non-final field after
 * construction rather than through a constructor.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The implicit public constructor leaves this field null, and only inflate sets it, so an
     * instance built any other way returns null from getRoot.
     */
    @NonNull
    public ConstraintLayout rootLayout;

    /**
     * Inflates activity_splash with no parent and sets rootLayout.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        ActivitySplashBinding binding = new ActivitySplashBinding();
        binding.rootLayout = (ConstraintLayout) inflater.inflate(R.layout.activity_splash, null, false);
        return binding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
