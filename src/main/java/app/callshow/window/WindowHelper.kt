package app.callshow.window

class WindowHelper {
    companion object {
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WindowHelper()
        }
    }
}
