/*
 * Exposes one lazily created WindowHelper through a public Lazy field, initialised under
 * synchronization.
 */
package app.callshow.window

class WindowHelper {
    companion object {
        @JvmField val instanceDelegate = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WindowHelper()
        }
    }
}
