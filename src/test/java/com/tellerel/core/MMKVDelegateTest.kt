/*
 * Checks that MMKVDelegate keeps values under a store name. Values written through one instance
 * are read back through a second instance opened on the same name. Removing a key yields the
 * default, and clearing empties the store. Importing a SharedPreferences file moves its entries
 * into the store and leaves that file empty.
 */
package com.tellerel.core

import android.content.Context
import com.gushenge.core.CoreApp
import com.tencent.qqmini.MMKVDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MMKVDelegateTest {
    private val app = CoreApp.instance()
    private val store = MMKVDelegate(app, "test")

    @Test
    fun savesReadsRemovesAndClears() {
        store.saveBoolean("b", true)
        store.saveInt("i", 7)
        // 1 shl 40 is 1099511627776, which does not fit in an Int, so a long stored in 32 bits
        // would not read back equal.
        store.saveLong("l", 1L shl 40)
        store.saveString("s", "text")
        val reopened = MMKVDelegate(app, "test")
        assertEquals(true, reopened.getBoolean("b", false))
        assertEquals(7, reopened.getInt("i", 0))
        assertEquals(1L shl 40, reopened.getLong("l", 0))
        assertEquals("text", reopened.getString("s", null))
        reopened.removeKey("s")
        // After removeKey, the supplied default is returned.
        assertEquals("gone", reopened.getString("s", "gone"))
        reopened.clear()
        assertEquals(0, reopened.getInt("i", 0))
    }

    @Test
    fun importMovesTheValuesAndEmptiesTheFile() {
        val old = app.getSharedPreferences("old", Context.MODE_PRIVATE)
        old.edit().putString("token", "abc").putInt("count", 3).commit()
        // Both a string and an int are imported, so more than one value type is covered.
        store.importFromSharedPreferences(app, "old")
        assertEquals("abc", store.getString("token", null))
        assertEquals(3, store.getInt("count", 0))
        assertTrue(app.getSharedPreferences("old", Context.MODE_PRIVATE).all.isEmpty())
    }
}
