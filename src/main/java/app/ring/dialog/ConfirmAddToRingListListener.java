/*
 * Handles the confirm button of RingListDialog. It sends the dialog's song and the selected ring
 * list to ServerApi.addMusicToRingList, or simply closes the dialog when there is nothing to add
 * to.
 */
package app.ring.dialog;

import android.view.View;

import com.music.ring.bean.RingListDetails;
import com.music.ring.net.ServerApi;

import java.util.List;

public class ConfirmAddToRingListListener implements View.OnClickListener {
    public final RingListDialog dialog;

    public ConfirmAddToRingListListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<RingListDetails> ringList = dialog.adapter.items;
        // A null or empty adapter list, or a negative selectedPosition (no row picked), closes the
        // dialog without any request.
        if (ringList == null || ringList.size() <= 0 || dialog.adapter.selectedPosition < 0) {
            if (dialog.dialog != null) {
                dialog.dialog.dismiss();
            }
        } else {
            String musicId = dialog.song.getId();
            String ringlistId = dialog.adapter.items.get(dialog.adapter.selectedPosition).getId();
            // The dialog stays open here; AddToRingListListener dismisses it only after a
            // successful reply.
            ServerApi.addMusicToRingList(musicId, ringlistId, new AddToRingListListener(dialog));
        }
    }
}
