/*
 * Saves false under position3 in default MMKV and turns row 3 off.
 */
package app.callshow.permission

import android.content.DialogInterface
import com.music.ring.call.fragment.PermissionFragment
import com.tencent.mmkv.MMKV

/**
 * "暂未开启": lock-screen display is off, stored for the row.
 */
class LockScreenNegativeListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position3", false)
        fragment.items[3].enabled = false
        // A null adapter skips the redraw; the stored value and flag still change.
        fragment.adapter?.notifyItemChanged(3)
    }
}
