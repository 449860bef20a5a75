/*
 * Binds ContactUsActivity's ll_number after the base binding's constructor runs, and clears it in
 * unbind before delegating to the base unbind.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.base.BaseActivity_ViewBinding;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity source, View target) {
        super(source, target);

        this.target = source;

        source.ll_number = Utils.findRequiredViewAsType(target, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // This class's field is cleared before super.unbind, so a repeated call throws here first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_number = null;

        super.unbind();
    }
}
