package com.gushenge.core.requests

import app.login.MainHandler
import com.gushenge.core.listeners.ResultListener
import com.gushenge.core.storage.MMKVConsts
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Gift requests to the app's server. */
object GiftRequest {
    /** The app's server: the system property gift.server, by default this machine. */
    var server: String = System.getProperty("gift.server", "http://localhost:8765")

    /** Claims a code of the gift for the logged-in user; answers on the main thread. */
    fun getGiftCode(id: String, listener: ResultListener) {
        // Read on the calling thread. A missing token is sent as empty.
        val token = MMKVConsts.token ?: ""
        thread {
            val answer = try {
                // Both values are URL-encoded, so "&" or spaces in them cannot split the query.
                val query = "id=${URLEncoder.encode(id, "UTF-8")}&token=${URLEncoder.encode(token, "UTF-8")}"
                JSONObject(URL("$server/gift/code?$query").readText())
            } catch (e: Exception) {
                // Network and parse failures become a code-0 answer with the exception text as
                // msg, so the listener still hears back.
                JSONObject().put("code", 0).put("msg", e.toString())
            }
            MainHandler.handler.post {
                // Only code 1 is success. Any other code reports msg, which is "" when absent.
                if (answer.optInt("code") == 1) listener.success(answer.getString("data"))
                else listener.error(answer.optString("msg"))
            }
        }
    }
}
