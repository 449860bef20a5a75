/*
 * Shows a full-width privacy-consent dialog that only its agree and disagree buttons can close.
 * The agreement text from the layout gets the app's name put in, a closing sentence added, and
 * clickable, recolored spans over each 《用户协议》 and 《隐私政策》. Tapping those spans opens
 * WebViewActivity through UserAgreementSpan and PrivacyPolicySpan. The buttons go to
 * AgreeClickListener and ExitClickListener, which call callback.agree() or callback.disagree().
 * The toggle row wired to ToggleSelectListener is hidden after setup.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.ring.R;

import app.ring.core.listener.PrivacyAgreementCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog {
    public Context context;
    public PrivacyAgreementCallback callback;
    public Dialog dialog;
    public View contentView;
    public LinearLayout agreementContainer;
    public ImageView toggleIcon;
    public TextView agreeButton;
    public TextView disagreeButton;

    public PrivacyDialog(Context context, PrivacyAgreementCallback callback) {
        this.callback = callback;
        this.context = context;
        // The same numeric theme id as the other dialogs in this package.
        this.dialog = new Dialog(this.context, 2131886628);
        this.contentView = LayoutInflater.from(this.context).inflate(2131492949, null);
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        TextView textView = this.contentView.findViewById(R.id.tv_layout_privacy_agreement);
        String text = textView.getText().toString();
        // Every literal "app_name" in the layout text is replaced with the app_name string
        // resource; the pattern has no regex metacharacters.
        text = text.replaceAll("app_name", context.getResources().getString(R.string.app_name));
        textView.setText(text);
        this.agreementContainer = this.contentView.findViewById(R.id.agreement_container);
        this.toggleIcon = this.contentView.findViewById(R.id.toggle_icon);
        // The tap target is the whole container row, not the icon. ToggleSelectListener flips the
        // icon's selected state.
        this.agreementContainer.setOnClickListener(new ToggleSelectListener(this));
        this.disagreeButton = this.contentView.findViewById(R.id.disagree_button);
        this.agreeButton = this.contentView.findViewById(R.id.agree_button);
        this.agreeButton.setOnClickListener(new AgreeClickListener(this));
        this.disagreeButton.setOnClickListener(new ExitClickListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        // With both cancel options off, back presses and outside touches cannot close the dialog,
        // which forces a choice through one of the two buttons.
        this.dialog.setCanceledOnTouchOutside(false);

        // Hiding the container makes the toggle unreachable, so toggleIcon keeps its initial
        // state; AgreeClickListener calls agree() either way.
        agreementContainer.setVisibility(View.GONE);
        // The sentence is appended before the spans are built, so the offsets found below refer to
        // the final text.
        textView.setText(textView.getText().toString() + "\n\n点击【同意】，即表示您已阅读并同意上述协议和政策。");

        // 协议名称处设置可点击的链接
        String content = textView.getText().toString();
        SpannableString spannableString = new SpannableString(content);

        // Each match gets a click span plus a color span over the same range. If a title does not
        // occur, that loop sets nothing. If neither occurs, the TextView keeps plain text and no
        // LinkMovementMethod.
        Pattern p = Pattern.compile("《用户协议》");
        Matcher m = p.matcher(content);
        while (m.find()) {
            spannableString.setSpan(new UserAgreementSpan(this), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099701)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps to ClickableSpan; without it the titles
            // would only be colored.
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The second pass adds spans to the same SpannableString, so the text set afterwards
        // carries both kinds of link.
        p = Pattern.compile("《隐私政策》");
        m = p.matcher(content);
        while (m.find()) {
            spannableString.setSpan(new PrivacyPolicySpan(this), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099701)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
