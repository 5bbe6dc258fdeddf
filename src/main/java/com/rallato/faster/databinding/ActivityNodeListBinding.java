/*
 * Inflates activity_node_list and holds its root plus four child views: two ImageViews, a
 * SampleNativeAdGG view and a RecyclerView, found by id once so callers reach them through fields.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;
import com.rallato.faster.ads.SampleNativeAdGG;

public final class ActivityNodeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView settingButton;
    @NonNull
    public final SampleNativeAdGG nativeAd;
    @NonNull
    public final RecyclerView nodeList;

    /**
     * Arguments are positional, and the two ImageView parameters share a type, so swapping bt_back
     * and bt_setting in inflate would compile and bind each field to the other view.
     */
    public ActivityNodeListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton, @NonNull ImageView settingButton,
                                   @NonNull SampleNativeAdGG nativeAd, @NonNull RecyclerView nodeList) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.settingButton = settingButton;
        this.nativeAd = nativeAd;
        this.nodeList = nodeList;
    }

    /**
     * Inflates activity_node_list with no parent and finds its views by id.
     */
    @NonNull
    public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_node_list, null, false);
        // The root must be a ConstraintLayout, and each found view must match its parameter type
        // (native_ad a SampleNativeAdGG, rv_node a RecyclerView), or the call throws
        // ClassCastException.
        return new ActivityNodeListBinding((ConstraintLayout) root, root.findViewById(R.id.bt_back),
                root.findViewById(R.id.bt_setting), root.findViewById(R.id.native_ad), root.findViewById(R.id.rv_node));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
