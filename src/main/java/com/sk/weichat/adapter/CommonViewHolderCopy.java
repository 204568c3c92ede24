/*
 * A row holder matching CommonListAdapterAlt. It inflates the layout once and tags the root view
 * with itself so a recycled row can find its holder again. Child views are cached by id after
 * their first lookup. get creates a holder for a fresh row or reuses the tagged one with a new
 * position, and the chained setters update single children by id.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CommonViewHolderCopy {

    protected Context context;
    protected int position;
    protected View rootView;
    private SparseArray<View> views;

    /**
     * The layout is inflated with the parent's context and not attached, as list rows require. The
     * stored context is used only for the toast.
     */
    protected CommonViewHolderCopy(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    public static CommonViewHolderCopy get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolderCopy(context, parent, layoutId, position);
        }
        // The cast assumes this class tagged convertView. Updating position keeps later toasts in
        // step with the row now shown.
        CommonViewHolderCopy holder = (CommonViewHolderCopy) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * The generic return type is not checked here, so a mismatched type surfaces as a
     * ClassCastException where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A null Boolean throws on unboxing. Hidden text uses GONE, so it takes no space.
     */
    public CommonViewHolderCopy setTextVisibility(int viewId, Boolean visibile) {
        TextView view = (TextView) getView(viewId);
        if (visibile) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        return this;
    }


    public CommonViewHolderCopy setText5(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * The color string goes through Color.parseColor; for example, "#00FF00" works, while an empty
     * or malformed string throws IllegalArgumentException.
     */
    public CommonViewHolderCopy setTextBackgroundColor(int viewId, String color) {
        TextView view = (TextView) getView(viewId);
        view.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CommonViewHolderCopy setLayoutBackgroundColor(int viewId, String color) {
        LinearLayout view = (LinearLayout) getView(viewId);
        view.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CommonViewHolderCopy setImageResource(int viewId, int resourceId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(resourceId);
        // The toast shows the position this holder was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, position + "", Toast.LENGTH_SHORT).show();
            }
        });
        return this;
    }

    /**
     * Nothing changes when bitmap is null, so the view keeps whatever image it last had.
     */
    public CommonViewHolderCopy setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) getView(viewId);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    public CommonViewHolderCopy setChecked3(int viewId, boolean checked) {
        CheckBox view = (CheckBox) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * One flag sets both state and visibility: true gives a visible ticked box, false a hidden
     * unticked one.
     */
    public CommonViewHolderCopy setCheckBoxVisible(int viewId, boolean checked) {
        CheckBox view = (CheckBox) getView(viewId);
        if (checked) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        view.setChecked(checked);
        return this;
    }

    public CommonViewHolderCopy setEditText(int viewId, String text) {
        EditText view = (EditText) getView(viewId);
        view.setText(text);
        return this;
    }
}
