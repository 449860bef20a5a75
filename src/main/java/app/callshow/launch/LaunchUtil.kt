/*
 * Extension functions on a nullable Context, Fragment and View that each open ModuleActivity with
 * the given fragment's class name as the "fragmentName" extra. Each one resolves a context,
 * returns silently when there is none, lets the caller add extras through block, and swallows any
 * exception thrown while starting the activity.
 */
package app.callshow.launch

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.music.ring.call.middle.BaseFragment
import com.music.ring.call.middle.ModuleActivity

/**
 * 跳转activity
 */
fun Context?.startActivity(fragment: BaseFragment, block: ((Intent) -> Unit)? = null) {
    // A null receiver leaves nothing to launch from, so the call does nothing.
    if (this == null) return

    // Only the class name goes into the intent; the fragment instance passed in is not carried
    // along.
    val fragmentName = fragment.javaClass.name
    try {
        val intent = Intent(this, ModuleActivity::class.java)
        intent.apply {
            putExtra("fragmentName", fragmentName)
            // block runs after fragmentName is put, so it can add more extras or overwrite that
            // key.
            block?.invoke(this)
        }
        ContextCompat.startActivity(this, intent, null)
    } catch (e: Exception) {
    }
}

fun Fragment?.startActivity(fragment: BaseFragment, block: ((Intent) -> Unit)? = null) {
    // activity is null-checked here because the !! on the next line would throw for a fragment
    // that is not attached.
    if (this == null || activity == null) return

    val context = activity!!
    val fragmentName = fragment.javaClass.name
    try {
        val intent = Intent(context, ModuleActivity::class.java)
        intent.apply {
            putExtra("fragmentName", fragmentName)
            block?.invoke(this)
        }
        ContextCompat.startActivity(context, intent, null)
    } catch (e: Exception) {
    }
}

fun View?.startActivity(fragment: BaseFragment, block: ((Intent) -> Unit)? = null) {
    // The null check on context guards the !! below.
    if (this == null || context == null) return

    val context = context!!
    val fragmentName = fragment.javaClass.name
    try {
        val intent = Intent(context, ModuleActivity::class.java)
        intent.apply {
            putExtra("fragmentName", fragmentName)
            block?.invoke(this)
        }
        ContextCompat.startActivity(context, intent, null)
    } catch (e: Exception) {
    }
}
