package com.music.ring.call.view

import android.content.Context
import android.widget.FrameLayout

/**
 * Root view of the call window: the window's layout is inflated into it and it is what the
 * window manager adds and removes.
 */
class InterceptorLayout(context: Context) : FrameLayout(context)
