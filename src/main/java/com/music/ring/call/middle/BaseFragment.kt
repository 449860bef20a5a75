/*
 * Base for fragments hosted by BaseFragmentActivity. Every subclass gets the same fragment_base
 * root, stored in mRootView, and then initView and initData run in that order once the view
 * exists. onReceiveNewIntent and interceptBack are hooks the host calls, and by default they do
 * nothing and leave back unconsumed.
 */
package com.music.ring.call.middle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.music.ring.R

abstract class BaseFragment : Fragment() {
    open fun onReceiveNewIntent() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun interceptBack(): Boolean {
        return false
    }

    /**
     * This is lateinit and only assigned in onCreateView, so reading it before then throws.
     */
    lateinit var mRootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_base, container, false)
        return mRootView
    }

    open fun initView() {}
    open fun initData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
