/*
 * Lists the filter names of R.array.video_filters in an untitled dialog pinned to the bottom of
 * the screen, and reports through OnFilterListener. A tap on a row passes that row's position to
 * onFilterSelected and then dismisses, so the dismiss listener fires onHidden right after. Closing
 * the sheet any other way fires only onHidden.
 */
package com.sk.weichat.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sk.weichat.R;

/**
 * Bottom sheet of the recorder's filters: picking one reports its index in
 * R.array.video_filters; closing the sheet reports onHidden.
 */
public class FilterDialog extends Dialog {

    public interface OnFilterListener {
        void onFilterSelected(int type);

        void onHidden();
    }

    public FilterDialog(Activity activity, final OnFilterListener listener) {
        super(activity);
        // The title feature has to be turned off before setContentView adds content, or the window
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.video_filters)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index into the string array, so the third name reports 2; it
                // goes out before dismiss, so onHidden always comes second.
                listener.onFilterSelected(position);
                dismiss();
            }
        });
        setContentView(list);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width fills the screen, while the height follows the list's rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onHidden();
            }
        });
    }
}
