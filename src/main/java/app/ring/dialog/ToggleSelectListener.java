/*
 * Flips the toggle icon in PrivacyDialog; AgreeClickListener reads its selected state.
 */
package app.ring.dialog;

import android.view.View;
import android.widget.ImageView;

public class ToggleSelectListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public ToggleSelectListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageView toggleIcon = this.dialog.toggleIcon;
        // Each tap inverts the state, so two taps restore the original.
        toggleIcon.setSelected(!toggleIcon.isSelected());
    }
}
