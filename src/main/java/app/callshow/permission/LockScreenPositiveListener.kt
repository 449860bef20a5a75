/*
 * Saves true under position3 in default MMKV and turns row 3 on.
 */
package app.callshow.permission

import android.content.DialogInterface
import com.music.ring.call.fragment.PermissionFragment
import com.tencent.mmkv.MMKV

/**
 * "已经开启": lock-screen display is on, stored for the row.
 */
class LockScreenPositiveListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position3", true)
        // Row 3 is one that ItemClickListener sends to the app details settings page.
        fragment.items[3].enabled = true
        fragment.adapter?.notifyItemChanged(3)
    }
}
