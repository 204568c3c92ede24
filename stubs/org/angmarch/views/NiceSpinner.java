/*
 * Unlike the library's spinner, this one draws no arrow, keeps no selected index and lists every
 * entry in its popup, the shown one included. setAdapter shows entry 0 at once, or empty text for
 * an empty adapter, whose clicks then open nothing.
 */
package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Stand-in for NiceSpinner (org.angmarch.views, not served by the registry): a text view showing
 * the selected entry; a click opens the entries in a popup list, and picking one selects it and
 * tells the listeners.
 */
public class NiceSpinner extends AppCompatTextView {
    private final ListPopupWindow popupWindow;
    private ListAdapter adapter;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(adapter.getItem(position).toString());
                popupWindow.dismiss();
                if (onSpinnerItemSelectedListener != null) {
                    onSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCount() > 0) {
                    popupWindow.show();
                }
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popupWindow.setAdapter(adapter);
        setText(adapter.getCount() > 0 ? adapter.getItem(0).toString() : "");
    }

    public Object getItemAtPosition(int position) {
        return adapter.getItem(position);
    }

    /** Shows the entry at position as selected, without telling the listeners. */
    public void setSelectedIndex(int position) {
        if (adapter != null) {
            setText(adapter.getItem(position).toString());
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
