/*
 * Shows a five-row permission checklist and drives the requests behind it through PermissionX.
 * initData fills the rows in a fixed order and starts the batched runtime request. onResume
 * re-runs the overlay and write-settings requests, refreshes row 2 from the enabled
 * notification-listener packages, and shows a confirmation dialog when pendingDialogType holds 3
 * or 4. Rows 3 and 4 take their state from MMKV flags under "position3" and "position4".
 * hasAllPermissions is the static check that tests the needed grants and opens this screen when
 * any is missing.
 */
package com.music.ring.call.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callshow.launch.startActivity
import app.callshow.permission.AutoStartNegativeListener
import app.callshow.permission.AutoStartPositiveListener
import app.callshow.permission.ItemClickListener
import app.callshow.permission.LockScreenNegativeListener
import app.callshow.permission.LockScreenPositiveListener
import app.callshow.permission.OverlayRationale
import app.callshow.permission.OverlayResultCallback
import app.callshow.permission.StorageDenied
import app.callshow.permission.StorageGranted
import app.callshow.permission.StorageRationale
import app.callshow.permission.WriteSettingsCallback
import app.callshow.permission.WriteSettingsRationale
import com.music.ring.R
import com.music.ring.call.middle.BaseFragment
import com.permissionx.guolindev.PermissionX
import com.tencent.mmkv.MMKV

class PermissionFragment : BaseFragment() {

    /**
     * position equals the row's index in items, and the MMKV keys and pendingDialogType values for
     * rows 3 and 4 use the same number.
     */
    class PermissionItem(var title: String, var enabled: Boolean, var position: Int)

    /**
     * Indexes are fixed by the add order in initData, so onResume's items[2] depends on that order
     * and on initData having run first.
     */
    val items = arrayListOf<PermissionItem>()

    var recyclerView: RecyclerView? = null

    var adapter: MyAdapter? = null

    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.permission_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * An enabled row hides its status text and shows the arrow, and a disabled row does the
         * reverse. The status text is set in both cases, even when it is hidden.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ViewHolder
            val item = items[position]
            holder.title.text = item.title
            holder.status.text = if (item.enabled) "已开启" else "未开启"
            if (item.enabled) {
                holder.status.visibility = View.GONE
                holder.arrow.visibility = View.VISIBLE
            } else {
                holder.status.visibility = View.VISIBLE
                holder.arrow.visibility = View.GONE
            }
            holder.itemView.setOnClickListener(ItemClickListener(item, this@PermissionFragment))
        }

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val status: TextView = itemView.findViewById(R.id.status)
        val arrow: ImageView = itemView.findViewById(R.id.arrow)
    }

    /**
     * Runs from BaseFragment.onViewCreated after mRootView has been inflated from fragment_base,
     * so recycler_view must be present in that layout.
     */
    override fun initView() {
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        adapter = MyAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun initData() {
        items.add(PermissionItem("展示来电秀", false, 0))
        items.add(PermissionItem("修改手机铃声", false, 1))
        items.add(PermissionItem("读取来电通知", false, 2))
        // Rows 3 and 4 read their saved flags, which default to false when no value has been
        // stored yet.
        items.add(PermissionItem("锁屏后显示", MMKV.defaultMMKV().decodeBool("position3", false), 3))
        items.add(PermissionItem("自启动权限", MMKV.defaultMMKV().decodeBool("position4", false), 4))
        // Runs each time the view is created, so a recreated view issues the batched request
        // again.
        requestStorage()
    }

    /**
     * onResume consumes this value. It shows the matching dialog for 3 or 4, shows nothing for any
     * other value, and then resets it to DEFAULT_MODE, so one return to the screen shows at most
     * one dialog.
     */
    var pendingDialogType = DEFAULT_MODE

    override fun onResume() {
        super.onResume()
        // Overlay is requested with true, so it gets no rationale step. requestWriteSettings uses
        // its default of false, so its rationale is shown on every resume.
        requestOverlayPermission(true)
        requestWriteSettings()
        // Notification-listener access is checked on each resume by looking for this package among
        // the enabled listener packages. Only row 2 is redrawn.
        items[2].enabled = NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
                .contains(requireActivity().packageName)
        adapter?.notifyItemChanged(2)

        when (pendingDialogType) {
            3 -> {
                AlertDialog.Builder(requireActivity())
                        .setTitle("提示")
                        .setMessage("已经开启锁屏显示权限吗?")
                        .setPositiveButton("已经开启", LockScreenPositiveListener(this))
                        .setNegativeButton("暂未开启", LockScreenNegativeListener(this))
                        .show()
            }
            4 -> {
                AlertDialog.Builder(requireActivity())
                        .setTitle("提示")
                        .setMessage("已经开启自启动权限吗?")
                        .setPositiveButton("已经开启", AutoStartPositiveListener(this))
                        .setNegativeButton("暂未开启", AutoStartNegativeListener(this))
                        .show()
            }
        }
        pendingDialogType = DEFAULT_MODE
    }

    /**
     * When isFirst is false, explainReasonBeforeRequest is set and OverlayRationale is attached. onResume passes true, so
     * neither is set there.
     */
    fun requestOverlayPermission(isFirst: Boolean) {
        PermissionX.init(this)
                .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW).apply {
                    if (!isFirst) {
                        explainReasonBeforeRequest()
                        onExplainRequestReason(OverlayRationale)
                    }
                    request(OverlayResultCallback(this@PermissionFragment))
                }
    }

    /**
     * Unless a caller passes true, the rationale step runs before the request, and the result goes
     * to WriteSettingsCallback.
     */
    fun requestWriteSettings(isFirst: Boolean = false) {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_SETTINGS).apply {
                    if (!isFirst) {
                        explainReasonBeforeRequest()
                        onExplainRequestReason(WriteSettingsRationale)
                    }
                    request(WriteSettingsCallback(this@PermissionFragment))
                }
    }


    /**
     * Called once from initData, with one batch for all seven runtime permissions. StorageDenied and
     * StorageGranted receive the outcome.
     */
    private fun requestStorage() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.READ_PHONE_STATE).apply {
                    explainReasonBeforeRequest()
                    onExplainRequestReason(StorageRationale)
                    onForwardToSettings(StorageDenied)
                    request(StorageGranted)
                }
    }


    companion object {

        /**
         * 0 matches neither dialog case in onResume, so it means "no pending dialog".
         */
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun hasAllPermissions(context: Context): Boolean {
            val writeStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val callPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            val readCallLog = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            val readContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            val readPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            // This is true below API 26 whatever the grant is, and from API 26 up it is true only
            // when the grant is held. For example, on API 25 it is true even if the permission is
            // denied.
            val answerPhoneCalls = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED)
            // Below API 23 the overlay check always counts as passed.
            val systemAlertWindow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context) else true
            val enableStatusChangeListener = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

            Log.d("PermissionFragment::", "checkAndGoToPermissionFragment: callPhone: $callPhone, readCallLog: $readCallLog, readContacts: $readContacts, answerPhoneCalls: $answerPhoneCalls, systemAlertWindow: $systemAlertWindow, enableStatusChangeListener: $enableStatusChangeListener, writeStorage: $writeStorage, readStorage: $readStorage")

            // All nine checks must pass. WRITE_SETTINGS and the MMKV-backed rows 3 and 4 take no
            // part, and readPhoneState is checked but not logged above. On any failure the screen
            // is launched as a side effect before false is returned.
            return if (callPhone && readCallLog && readContacts && readPhoneState && answerPhoneCalls && systemAlertWindow && enableStatusChangeListener && readStorage && writeStorage) {
                true
            } else {
                context.startActivity(PermissionFragment(), null)
                false
            }
        }
    }
}
