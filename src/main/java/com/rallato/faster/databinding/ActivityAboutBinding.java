/*
 * Inflates activity_about and keeps its root and two child views in final fields; getRoot returns
 * that root for display.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    public ActivityAboutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Inflates activity_about with no parent and finds its back button and version text.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied here; the view that
        // later hosts the root supplies its layout params.
        View root = inflater.inflate(R.layout.activity_about, null, false);
        // The cast requires the layout's root to be a ConstraintLayout, and findViewById infers
        // ImageView and TextView from the constructor, so a view of another type under these ids
        // throws ClassCastException.
        return new ActivityAboutBinding((ConstraintLayout) root, root.findViewById(R.id.imageView),
                root.findViewById(R.id.textView));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
