package com.music.ring.call.middle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.music.ring.R

/**
 * Hosts one fragment in content_frame: showFragment puts it there once the layout is set.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        showFragment()
    }

    abstract fun showFragment()
}
