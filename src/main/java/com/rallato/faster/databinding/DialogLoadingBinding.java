/*
 * Inflates dialog_loading and wraps its root in a final field; getRoot returns that same
 * ConstraintLayout for display.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogLoadingBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates dialog_loading with no parent.
     */
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Only the root is kept and no child views are looked up; the cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new DialogLoadingBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_loading, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
