/* Stand-in for Tencent's QQ sign-in SDK entry. */
package com.tencent.tauth

object Tencent {
    /**
     * Empty here; the real SDK records the user's consent with it.
     */
    fun setIsPermissionGranted(granted: Boolean) {}
}
