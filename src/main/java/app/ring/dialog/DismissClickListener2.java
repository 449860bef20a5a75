package app.ring.dialog;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final RingListDialog dialog;

    public DismissClickListener2(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes without adding anything and notifies no one.
        dialog.dialog.dismiss();
    }
}
