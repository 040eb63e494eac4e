/*
 * Robolectric tests of appInit on the manifest's CoreApp. They check how the device id is stored,
 * depending on the phone-state permission, and which codes are reported on first and later starts.
 * They also check the shortcut and the channels that are registered.
 */
package com.tellerel.core

import android.Manifest
import android.content.pm.ShortcutManager
import android.provider.Settings
import com.bytedance.applog.AppLog
import com.gushenge.core.CoreApp
import com.gushenge.core.storage.MMKVConsts
import com.tellerel.core.pager.weal.vip.VipCentreActivity
import com.tellerel.core.utils.appinit.appInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** CoreApp, built from the manifest, has run appInit once before each test. */
@RunWith(RobolectricTestRunner::class)
class AppInitTest {
    private val app = CoreApp.instance()
    private val codes = ArrayList<Int>()

    /**
     * Clearing oaid makes appInit act as on a first start; codes collects each code it reports.
     */
    private fun firstStart() {
        MMKVConsts.oaid = ""
        app.appInit { codes += it }
    }

    @Test
    fun grantedPhoneStateStoresTheAndroidIdAndClosesTheTip() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        firstStart()
        // A first start reports 0, 1 and 2 in that order.
        assertEquals(listOf(0, 1, 2), codes)
        assertEquals("android-id-1", MMKVConsts.oaid)
        // The permission tip shown during the first start is closed by the time it finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun deniedPhoneStateStoresAGuidThatALaterStartKeepsWithoutAPrompt() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        firstStart()
        // With the permission denied, a random GUID in 36-character form is stored instead of the
        // Android id.
        val guid = MMKVConsts.oaid!!
        assertEquals(listOf(0, 1, 2), codes)
        assertTrue(guid.matches(Regex("[0-9a-f-]{36}")))

        // A second run without clearing oaid reports only 0, keeps the GUID and shows no new
        // dialog.
        codes.clear()
        val dialogs = ShadowDialog.getShownDialogs().size
        app.appInit { codes += it }
        assertEquals(listOf(0), codes)
        assertEquals(guid, MMKVConsts.oaid)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun registersTheVipShortcutAndTheChannels() {
        // single() fails unless exactly one dynamic shortcut exists.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals("test_add", shortcut.id)
        assertEquals("会员特权", shortcut.shortLabel)
        assertEquals(VipCentreActivity::class.java.name, shortcut.intent!!.component!!.className)
        // Two channel values are expected: "0" in AppLog's config and "official" in the stored
        // channel.
        assertEquals("0", AppLog.config!!.channel)
        assertEquals("official", MMKVConsts.channel)
    }
}
