package com.tellerel.core.pager.weal.vip

import android.app.Activity
import android.os.Bundle

/** The membership privileges screen, opened from the app's shortcut. */
class VipCentreActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same text as the VIP shortcut's label.
        setTitle("会员特权")
    }
}
