/*
 * Builds its fragment by reflection from the class name in the "fragmentName" extra, and reuses
 * currentFragment if one is already set.
 */
package com.music.ring.call.middle

class ModuleActivity : BaseFragmentActivity() {
    var fragmentName: String? = null
    override fun createFragment(): BaseFragment? {
        if (currentFragment == null) {
            try {
                fragmentName = intent.getStringExtra("fragmentName")
                // A missing extra, an unknown class, or a type that is not a BaseFragment is
                // caught and printed, which leaves currentFragment null.
                currentFragment = Class.forName(fragmentName!!).newInstance() as BaseFragment
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return currentFragment
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
