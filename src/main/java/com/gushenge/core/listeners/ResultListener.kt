package com.gushenge.core.listeners

/** Told the outcome of a request to the app's server. */
interface ResultListener {
    /**
     * getGiftCode passes the gift code as a String.
     */
    fun success(bean: Any)

    /**
     * Gets the server's msg, or the exception text.
     */
    fun error(error: String)
}
