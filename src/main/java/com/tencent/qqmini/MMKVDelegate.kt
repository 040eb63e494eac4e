/*
 * Wraps one multi-process MMKV store, named by mmapID, behind typed get, save and remove calls,
 * each forwarding to the store held in the public field qm_a. The constructor calls
 * MMKV.qm_a(context) before MMKV.qm_c obtains the store, so that call comes first on every
 * instance.
 */
package com.tencent.qqmini

import android.content.Context

import com.tencent.qqmini.mmkv.MMKV

class MMKVDelegate(context: Context, mmapID: String) {
    @JvmField
    val qm_a: MMKV

    init {
        MMKV.qm_a(context)
        qm_a = MMKV.qm_c(mmapID, MMKV.MULTI_PROCESS_MODE)
    }

    fun clear() {
        qm_a.clearAll()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return qm_a.qm_a(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return qm_a.qm_a(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return qm_a.qm_a(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return qm_a.qm_a(key, defaultValue)
    }

    /**
     * Passes the whole preference file to qm_a and then clears it, so a second import of the same
     * spName finds it empty; the clear is written with apply, asynchronously.
     */
    fun importFromSharedPreferences(context: Context, spName: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        qm_a.qm_a(sp)
        sp.edit().clear().apply()
    }

    fun removeKey(key: String) {
        qm_a.qm_a(key)
    }

    fun saveBoolean(key: String, value: Boolean) {
        qm_a.qm_b(key, value)
    }

    fun saveInt(key: String, value: Int) {
        qm_a.qm_b(key, value)
    }

    fun saveLong(key: String, value: Long) {
        qm_a.qm_b(key, value)
    }

    fun saveString(key: String, value: String?) {
        qm_a.qm_b(key, value)
    }
}
