/*
 * Binds each VpnNodeInfo to an item_vpn_node row. It loads b04 into a circle-cropped nodeFlag
 * image, puts b02 in countryName, makes the checkbox and modeLayout background follow isCheck, and
 * shows the delay in milliseconds.
 */
package com.rallato.faster.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallato.faster.R
import org.strongswan.android.data.VpnNodeInfo

class VpnListAdapter :
    BaseQuickAdapter<VpnNodeInfo, BaseViewHolder>(R.layout.item_vpn_node) {
    init {
        // Registers modeLayout so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.modeLayout)
    }

    override fun convert(holder: BaseViewHolder, info: VpnNodeInfo) {
        Glide.with(context).load(info.b04).circleCrop().into(holder.getView<ImageView>(R.id.nodeFlag))
        holder.setText(R.id.countryName, info.b02)
        holder.getView<CheckBox>(R.id.checkbox).isChecked = info.isCheck
        val view = holder.getView<View>(R.id.modeLayout)
        // Both branches set a background because recycled holders keep the last one they showed.
        if (info.isCheck) {
            view.setBackgroundResource(R.drawable.vip_sub_bg_selected)
        } else {
            view.setBackgroundResource(R.drawable.vip_sub_bg_unselected)
        }
        // A delay of 0 shows as "--ms"; a delay of 120 shows as "120ms".
        holder.setText(R.id.delay, "${if (info.delay == 0) "--" else info.delay}ms")
    }
}
