/*
 * Saves false under position4 in default MMKV and turns row 4 off.
 */
package app.callshow.permission

import android.content.DialogInterface
import com.music.ring.call.fragment.PermissionFragment
import com.tencent.mmkv.MMKV

/**
 * "暂未开启": auto-start is off, stored for the row.
 */
class AutoStartNegativeListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position4", false)
        fragment.items[4].enabled = false
        // With no adapter yet, the row's flag still changes but nothing redraws.
        fragment.adapter?.notifyItemChanged(4)
    }
}
