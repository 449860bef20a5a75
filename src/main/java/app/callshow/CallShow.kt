/*
 * Holds one process-wide Context in a notNull delegate; reading context before it is assigned
 * throws IllegalStateException.
 */
package app.callshow

import android.content.Context
import kotlin.properties.Delegates

class CallShow {
    companion object {
        const val TAG = "TEL-CallShow::"

        private val contextDelegate = Delegates.notNull<Context>()
        @JvmStatic var context by contextDelegate


    }
}
