package com.gushenge.core.j

import com.gushenge.core.storage.MMKVConsts

class TokenTipHelper {
    companion object {
        /** Stores the app's login token; an empty token means logged out. */
        fun setToken(token: String) {
            // Saved under the key "token", where checkLogin reads it back.
            MMKVConsts.token = token
        }
    }
}
