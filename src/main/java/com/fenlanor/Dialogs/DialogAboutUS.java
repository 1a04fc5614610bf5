/*
 * Both click handlers are set once, when the dialog is built from dialog_about_us. Back or a touch
 * outside also closes the dialog, as the close button does.
 */
package com.fenlanor.Dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenlanor.AppDelegate;
import com.fenlanor.R;

/**
 * About dialog: "send feedback" opens a mail app addressed to R.string.feedbackEmail, the other
 * button closes the dialog.
 */
public class DialogAboutUS extends BaseDialogs {

    @BindView(R.id.txtSendFeedBack)
    LinearLayout txtSendFeedBack;
    @BindView(R.id.txtDismissAboutUS)
    View txtDismissAboutUS;

    @Override
    protected void onCreateBaseDialog() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        txtSendFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getContext().getString(R.string.feedbackEmail)));
                intent.putExtra(Intent.EXTRA_SUBJECT, AppDelegate.getCurrentActivity().app_name);
                try {
                    // The mail app is started from the current activity rather than from the
                    // dialog's context.
                    AppDelegate.getCurrentActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail app on the device: the dialog stays open.
                }
            }
        });

        txtDismissAboutUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_about_us;
    }
}
