/*
 * Binds five text views and three clickable rows of a MeFragment layout to the fragment's fields,
 * and sends clicks on the rows to its onViewClicked. The constructor fills the fields and attaches
 * debounced listeners, keeping its own copy of each clickable view. unbind may run only once; it
 * nulls the fragment fields and then removes those listeners.
 */
package com.sk.weichat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.weichat.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Null only after unbind; a second unbind call detects that and throws IllegalStateException.
     */
    private MeFragment target;

    /**
     * Needed by unbind, which clears the fragment's fields before detaching the listeners.
     */
    private View biaoqianDdView;
    private View shebeiView;
    private View myNoticeRView;

    /**
     * Runs on the main thread; any of the eight ids absent from source, or bound to a view of the
     * wrong class, makes a lookup throw with the quoted field name in its message.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.workidTv = Utils.findRequiredViewAsType(source, R.id.workid_tv, "field 'workidTv'", TextView.class);
        target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
        target.departTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'departTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.biaoqian_dd, "field 'biaoqianDd' and method 'onViewClicked'");
        target.biaoqianDd = Utils.castView(view, R.id.biaoqian_dd, "field 'biaoqianDd'", RelativeLayout.class);
        biaoqianDdView = view;
        // The listener captures the target parameter, so it holds the fragment until unbind
        // removes it; debouncing drops a repeat click that lands before its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shebei, "field 'shebei' and method 'onViewClicked'");
        target.shebei = Utils.castView(view, R.id.shebei, "field 'shebei'", RelativeLayout.class);
        shebeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myNoticeR, "field 'myNoticeR' and method 'onViewClicked'");
        target.myNoticeR = Utils.castView(view, R.id.myNoticeR, "field 'myNoticeR'", RelativeLayout.class);
        myNoticeRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first, marking the binding as released
        // before any fields are touched.
        MeFragment _target = target;
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.nameTv = null;
        _target.sexTv = null;
        _target.workidTv = null;
        _target.telTv = null;
        _target.departTv = null;
        _target.biaoqianDd = null;
        _target.shebei = null;
        _target.myNoticeR = null;

        // Detaching the listeners frees the captured fragment from these views.
        biaoqianDdView.setOnClickListener(null);
        biaoqianDdView = null;
        shebeiView.setOnClickListener(null);
        shebeiView = null;
        myNoticeRView.setOnClickListener(null);
        myNoticeRView = null;
    }
}
