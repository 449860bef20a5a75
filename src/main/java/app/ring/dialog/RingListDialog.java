/*
 * Lists the user's ring lists so one can be picked and the given song added to it. The constructor
 * wires the list, buttons and create button, requests the lists from ServerApi and shows the
 * dialog. RingListLoadListener appends the returned rows to adapter. RingListPopItemClickListener
 * records the tapped row in adapter.selectedPosition. ConfirmAddToRingListListener reads that
 * position when it sends the add request.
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
import com.music.ring.adapter.RingListPopAdapter;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.RingListDetails;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;

/**
 * 选择铃单并把歌曲添加进去的对话框
 */
public class RingListDialog {


    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView confirmButton;
    public TextView cancelButton;
    public MusicBean song;

    /**
     * Handed to the adapter at construction. The confirm and reply listeners read adapter.items,
     * not this field.
     */
    public ArrayList<RingListDetails> ringList = new ArrayList<>();
    public RingListPopAdapter adapter;



    public RingListDialog(Context context, MusicBean song) {
        this.song = song;
        this.context = context;
        // The same numeric theme id as the other dialogs in this package.
        dialog = new Dialog(this.context, 2131886628);
        contentView = LayoutInflater.from(this.context).inflate(2131492958, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        TextView createButton = contentView.findViewById(R.id.tv_create_ringlist_dialog);
        // Opens CreateRingListDialog on top; this dialog stays open underneath.
        createButton.setOnClickListener(new OpenCreateRingListDialogListener(this));

        adapter = new RingListPopAdapter(ringList);
        RecyclerView rvTips = contentView.findViewById(R.id.rv_tips);
        rvTips.setLayoutManager(new LinearLayoutManager(context));
        rvTips.setAdapter(adapter);
        // Setting the click listener on the adapter's field is the only way taps reach
        // selectedPosition.
        adapter.onItemClickListener = new RingListPopItemClickListener(this);

        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new ConfirmAddToRingListListener(this));
        cancelButton.setOnClickListener(new RingListDialogCancelListener(this));
        // The request is issued before show(). Rows appear whenever RingListLoadListener.onSuccess
        // calls addData, and the list stays empty if the request fails.
        ServerApi.getRingList(new RingListLoadListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // Outside touches close the dialog without any request.
        dialog.setCanceledOnTouchOutside(true);
    }


}
