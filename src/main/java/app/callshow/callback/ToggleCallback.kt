/*
 * Declares a single-method callback that receives one boolean flag named open.
 */
package app.callshow.callback

interface ToggleCallback {
    fun onToggle(open: Boolean)
}
