/*
 * Shows a full-width dialog listing four fixed ringtone types. It hands the list's adapter to the
 * item and confirm listeners so they share one selection source. The listener is stored for those
 * classes.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.R;
import com.music.ring.adapter.SetRingMoreTipAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 铃声类型选择对话框
 */
public class RingtoneTypeDialog {


    public Context context;
    public RingtoneTypeListener listener;
    public Dialog dialog;
    public View contentView;
    public TextView confirmButton;
    public TextView cancelButton;

    /**
     * Incoming call, notification, alarm and charging sounds, in that display order.
     */
    public ArrayList<String> ringtoneTypes = new ArrayList<>(Arrays.asList("来电铃声", "通知提示音", "闹钟铃声", "充电提示音"));

    /**
     * Declares no methods.
     */
    public interface RingtoneTypeListener {
    }

    public RingtoneTypeDialog(Context context, RingtoneTypeListener listener) {
        this.listener = listener;
        this.context = context;
        dialog = new Dialog(this.context, 2131886628);
        contentView = LayoutInflater.from(this.context).inflate(2131492962, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Kept local; only the two listeners below hold a reference to it.
        SetRingMoreTipAdapter adapter = new SetRingMoreTipAdapter(ringtoneTypes);
        RecyclerView rvTips = contentView.findViewById(R.id.rv_tips);
        rvTips.setLayoutManager(new LinearLayoutManager(context));
        rvTips.setAdapter(adapter);
        // The item and confirm listeners both get this dialog and the same adapter.
        adapter.onItemClickListener = new RingtoneTypeItemClickListener(this, adapter);

        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new RingtoneTypeConfirmClickListener(this, adapter));
        // Cancel goes to RingtoneTypeCancelClickListener, which receives this dialog only.
        cancelButton.setOnClickListener(new RingtoneTypeCancelClickListener(this));
        // Outside touches close the dialog without going through either button listener.
        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

}
