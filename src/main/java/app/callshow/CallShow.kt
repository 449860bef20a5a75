package app.callshow

import android.content.Context
import kotlin.properties.Delegates

class CallShow {
    companion object {
        private val TAG = "TEL-CallShow::"

        private val contextDelegate = Delegates.notNull<Context>()
        val context by contextDelegate


    }
}
