/*
 * Shows the URL as the dialog's message. The open button hands the URL to the system as a view
 * intent, and the cancel button only closes the dialog.
 */
package com.sk.weichat.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.sk.weichat.R;

/**
 * Shows a link and offers to open it in the phone's own browser.
 */
public class ExternalBrowserDialog extends AlertDialog {

    public ExternalBrowserDialog(final Context context, final String url) {
        super(context);
        setTitle(R.string.view_external_browser_title);
        setMessage(url);
        setButton(BUTTON_POSITIVE, context.getString(R.string.view_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Uri.parse does not check the text, so a link that no app handles ends in the
                    // caught ActivityNotFoundException and nothing opens.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no installed app can open this link
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.view_cancel), (DialogInterface.OnClickListener) null);
    }
}
