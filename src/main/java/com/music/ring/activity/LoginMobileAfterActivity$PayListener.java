package com.music.ring.activity;

import app.ring.dialog.WebPaymentDialog;

/** The phone-bill screen's listener of WebPaymentDialog; the dialog finishes this$0 on a result. */
public class LoginMobileAfterActivity$PayListener implements WebPaymentDialog.PayResultListener {
    public final LoginMobileAfterActivity this$0;

    public LoginMobileAfterActivity$PayListener(LoginMobileAfterActivity activity) {
        this.this$0 = activity;
    }
}
