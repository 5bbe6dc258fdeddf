/*
 * Keeps direct references to the finish screen's views so callers need no repeated lookups.
 * inflate builds the view tree from activity_finish, finds each view by id and passes them to the
 * constructor. The constructor stores them in final fields, so one binding always belongs to one
 * inflated tree, and getRoot returns the root of that tree.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;
import com.rallato.faster.ads.SampleNativeAdGG;

/**
 * Binding for the finish screen: the back button, a native ad view, the three result rings, the
 * status text and the button that opens the node list.
 */
public final class ActivityFinishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button backButton;
    @NonNull
    public final SampleNativeAdGG nativeAd;
    @NonNull
    public final ImageView ringOne;
    @NonNull
    public final ImageView ringTwo;
    @NonNull
    public final ImageView ringThree;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button generalButton;

    /**
     * Takes views that were already found in one tree and does no lookup itself. Each argument
     * must come from the same root that is passed first.
     */
    public ActivityFinishBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button backButton, @NonNull SampleNativeAdGG nativeAd,
                                 @NonNull ImageView ringOne, @NonNull ImageView ringTwo, @NonNull ImageView ringThree,
                                 @NonNull TextView statusText, @NonNull Button generalButton) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.nativeAd = nativeAd;
        this.ringOne = ringOne;
        this.ringTwo = ringTwo;
        this.ringThree = ringThree;
        this.statusText = statusText;
        this.generalButton = generalButton;
    }

    /**
     * Inflates activity_finish with no parent and finds its views by id.
     */
    @NonNull
    public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied at this point, and
        // the view is not attached anywhere. The caller places the returned root.
        View root = inflater.inflate(R.layout.activity_finish, null, false);
        // The ids map by position in the argument list: bt_back to backButton, native_ad to
        // nativeAd, img_quan1 to img_quan3 to the three rings, tv_state to statusText and
        // tv_node_list to generalButton. Renaming an id in the layout needs the same change here.
        // If the layout root is not a ConstraintLayout, the cast throws ClassCastException.
        return new ActivityFinishBinding((ConstraintLayout) root, root.findViewById(R.id.bt_back), root.findViewById(R.id.native_ad),
                root.findViewById(R.id.img_quan1), root.findViewById(R.id.img_quan2), root.findViewById(R.id.img_quan3),
                root.findViewById(R.id.tv_state), root.findViewById(R.id.tv_node_list));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
