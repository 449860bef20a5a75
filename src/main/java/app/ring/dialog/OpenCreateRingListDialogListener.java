/*
 * Handles the create button of RingListDialog by opening CreateRingListDialog on the same context.
 */
package app.ring.dialog;

import android.view.View;

public class OpenCreateRingListDialogListener implements View.OnClickListener {
    public final RingListDialog dialog;

    public OpenCreateRingListDialogListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both callbacks are empty. Creating a list therefore neither reloads RingListDialog's
        // items nor closes it.
        new CreateRingListDialog(dialog.context, new CreateRingListDialog.CreateRingCallback() {
            @Override
            public void onCreated() {
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
