/*
 * Saves true under position4 in default MMKV and turns row 4 on.
 */
package app.callshow.permission

import android.content.DialogInterface
import com.music.ring.call.fragment.PermissionFragment
import com.tencent.mmkv.MMKV

/**
 * "已经开启": auto-start is on, stored for the row.
 */
class AutoStartPositiveListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position4", true)
        // The key's digit and the list index must stay the same row.
        fragment.items[4].enabled = true
        fragment.adapter?.notifyItemChanged(4)
    }
}
