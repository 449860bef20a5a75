package com.music.ring.activity;

import app.ring.dialog.VipDialog;

/** The listener of BecomeVipActivityNew's retention offer; the dialog acts on this$0. */
public class BecomeVipActivityNew$VipDialogListener implements VipDialog.VipDialogListener {
    public final BecomeVipActivityNew this$0;

    public BecomeVipActivityNew$VipDialogListener(BecomeVipActivityNew activity) {
        this.this$0 = activity;
    }
}
