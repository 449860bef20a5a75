/*
 * Opens the private "super_call" SharedPreferences lazily, on first access to sp, from
 * MyApplication.
 */
package app.call.util

import android.content.Context
import android.content.SharedPreferences
import com.music.ring.MyApplication

object SuperCallPrefs {
    @JvmStatic val sp: SharedPreferences by lazy {
        MyApplication.getInstance().getSharedPreferences(
            "super_call",
            Context.MODE_PRIVATE
        )
    }
}
