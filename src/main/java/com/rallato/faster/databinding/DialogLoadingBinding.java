package com.rallato.faster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the loading dialog. Its only view is the root ConstraintLayout, which getRoot
 * returns.
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogLoadingBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
