package com.sk.weichat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.sk.weichat.R;

/**
 * A notice with one button that closes it; the text is given with setMessage.
 */
public class TipDialog extends AlertDialog {

    public TipDialog(Context context) {
        super(context);
        setTitle(R.string.view_tip_title);
        setButton(BUTTON_POSITIVE, context.getString(R.string.view_ok), (DialogInterface.OnClickListener) null);
    }
}
