/* Stand-in for the AutoSize screen adaptation library's settings: nothing is adapted here. */
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    fun setCustomFragment(value: Boolean) = this
    fun setExcludeFontScale(value: Boolean) = this
    fun setBaseOnWidth(value: Boolean) = this

    companion object {
        private val INSTANCE = AutoSizeConfig()

        fun getInstance() = INSTANCE
    }
}
