package com.music.ring.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.music.ring.R;

import app.listener.VipNewPackageClickListener;
import app.ring.dialog.VipDialog;

/**
 * The VIP page in its earlier form: the same packages, price and payment, and on leaving a
 * retention offer (VipDialog) of the chosen package; buying there commits the order, declining
 * closes the page.
 */
public class BecomeVipActivityNew extends BecomeVipNewActivity {
    public boolean vipDialogConfirmed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageAdapter.onItemClickListener = new VipNewPackageClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (vipDialogConfirmed || packageAdapter.selectedIndex >= packageAdapter.items.size()) {
            finish();
            return;
        }
        new VipDialog(this, packageAdapter.items.get(packageAdapter.selectedIndex), new VipDialogListener(this));
    }

    public void onVipDialogConfirmed() {
        clickButtons(findViewById(R.id.tv_commit));
    }

    /** The listener of the retention offer; the dialog acts on its activity. */
    public static class VipDialogListener implements VipDialog.VipDialogListener {
        public final BecomeVipActivityNew activity;

        public VipDialogListener(BecomeVipActivityNew activity) {
            this.activity = activity;
        }
    }
}
