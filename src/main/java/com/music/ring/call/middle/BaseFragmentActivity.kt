/*
 * Hosts one BaseFragment, chosen by the subclass through createFragment, in content_frame using a
 * replace transaction. currentFragment keeps a reference to it so that activity results, back key
 * presses and new intents can be forwarded to it.
 */
package com.music.ring.call.middle

import android.content.Intent
import android.view.KeyEvent
import com.music.ring.R

abstract class BaseFragmentActivity : BaseActivity() {
    override fun showFragment() {
        // A null from createFragment clears currentFragment and leaves the frame unchanged.
        currentFragment = createFragment()
        if (currentFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_frame, currentFragment!!)
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // but that change may not be restored if the activity is recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 由子类实现
     * @return 创建的fragment
     */

    abstract fun createFragment(): BaseFragment?
    var currentFragment: BaseFragment? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (currentFragment != null) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** A back key that the shown fragment intercepts goes no further. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (currentFragment != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment!!.interceptBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentFragment?.onReceiveNewIntent()
    }
}
