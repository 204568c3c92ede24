/*
 * Binds the views of an Ls_Fragment layout to that fragment's fields and routes clicks on eleven
 * of them to its single onViewClicked method. The constructor looks up every view by id in the
 * given root view. It stores each view in the fragment, and stores each clickable one in a private
 * field here as well, so that unbind can reach it later. unbind is the matching teardown and may
 * run only once; afterwards the fragment's view fields are null and those eleven views have no
 * click listener.
 */
package com.sk.weichat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.weichat.R;

public class Ls_Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means unbind has already
     * run.
     */
    private Ls_Fragment target;

    /**
     * Own references to each clickable view, kept because unbind nulls the fragment's fields first
     * and still needs these views afterwards to detach their listeners.
     */
    private View llayoutLookMoreView;
    private View llayoutLookMoreWdView;
    private View liucheng1View;
    private View liucheng2View;
    private View p1View;
    private View p2View;
    private View p3View;
    private View p4View;
    private View p5View;
    private View p8View;
    private View p9View;

    /**
     * Must run on the main thread, since it reads and alters views; source must hold every listed
     * id, otherwise a lookup throws partway and the fields after it stay unset.
     */
    @UiThread
    public Ls_Fragment_ViewBinding(final Ls_Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not of the given class; the quoted text names the field in that message.
        target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.pbTitleCenter = Utils.findRequiredViewAsType(source, R.id.pb_title_center, "field 'pbTitleCenter'", ProgressBar.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.ivTitleRightRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right_right, "field 'ivTitleRightRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.TzRecyView = Utils.findRequiredViewAsType(source, R.id.TzRecyView, "field 'TzRecyView'", RecyclerView.class);
        target.TzYdRecyView = Utils.findRequiredViewAsType(source, R.id.TzYdRecyView, "field 'TzYdRecyView'", RecyclerView.class);
        target.ShuaXin = Utils.findRequiredViewAsType(source, R.id.ShuaXin, "field 'ShuaXin'", SwipeRefreshLayout.class);
        // Reused for each clickable view: look it up once as a plain View, cast it into the
        // fragment field, keep it locally, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.llayout_look_more, "field 'llayoutLookMore' and method 'onViewClicked'");
        // castView checks the found View against TextView, the type of the fragment field, and
        // throws IllegalStateException if it does not match.
        target.llayoutLookMore = Utils.castView(view, R.id.llayout_look_more, "field 'llayoutLookMore'", TextView.class);
        llayoutLookMoreView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to
        // the main thread has run. That flag is shared by all such listeners, so two of these
        // views tapped in the same frame trigger only one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's target parameter captured by this listener, not the
                // field, so the call still works after the field is cleared and keeps the fragment
                // reachable until unbind removes the listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_look_more_Wd, "field 'llayoutLookMoreWd' and method 'onViewClicked'");
        target.llayoutLookMoreWd = Utils.castView(view, R.id.llayout_look_more_Wd, "field 'llayoutLookMoreWd'", TextView.class);
        llayoutLookMoreWdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the RelativeLayout views below; all eleven listeners call the same
        // onViewClicked with the tapped view, so that view is the only thing distinguishing the
        // calls.
        view = Utils.findRequiredView(source, R.id.liucheng1, "field 'liucheng1' and method 'onViewClicked'");
        target.liucheng1 = Utils.castView(view, R.id.liucheng1, "field 'liucheng1'", RelativeLayout.class);
        liucheng1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.liucheng2, "field 'liucheng2' and method 'onViewClicked'");
        target.liucheng2 = Utils.castView(view, R.id.liucheng2, "field 'liucheng2'", RelativeLayout.class);
        liucheng2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p1, "field 'p1' and method 'onViewClicked'");
        target.p1 = Utils.castView(view, R.id.p1, "field 'p1'", RelativeLayout.class);
        p1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p2, "field 'p2' and method 'onViewClicked'");
        target.p2 = Utils.castView(view, R.id.p2, "field 'p2'", RelativeLayout.class);
        p2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p3, "field 'p3' and method 'onViewClicked'");
        target.p3 = Utils.castView(view, R.id.p3, "field 'p3'", RelativeLayout.class);
        p3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p4, "field 'p4' and method 'onViewClicked'");
        target.p4 = Utils.castView(view, R.id.p4, "field 'p4'", RelativeLayout.class);
        p4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p5, "field 'p5' and method 'onViewClicked'");
        target.p5 = Utils.castView(view, R.id.p5, "field 'p5'", RelativeLayout.class);
        p5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p8, "field 'p8' and method 'onViewClicked'");
        target.p8 = Utils.castView(view, R.id.p8, "field 'p8'", RelativeLayout.class);
        p8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p9, "field 'p9' and method 'onViewClicked'");
        target.p9 = Utils.castView(view, R.id.p9, "field 'p9'", RelativeLayout.class);
        p9View = view;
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
        Ls_Fragment _target = target;
        // A second call finds target already null and throws, so unbind must be called exactly
        // once per binding.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the remaining steps, so if any later step throws, a repeated call still
        // fails here instead of clearing twice.
        target = null;

        // Nulling these drops the fragment's references to the view hierarchy, so the fragment can
        // outlive its views without holding them; fragment code that reads these fields after
        // unbind gets null.
        _target.tvTitleLeft = null;
        _target.tvTitleCenter = null;
        _target.pbTitleCenter = null;
        _target.ivTitleRight = null;
        _target.ivTitleRightRight = null;
        _target.tvTitleRight = null;
        _target.TzRecyView = null;
        _target.TzYdRecyView = null;
        _target.ShuaXin = null;
        _target.llayoutLookMore = null;
        _target.llayoutLookMoreWd = null;
        _target.liucheng1 = null;
        _target.liucheng2 = null;
        _target.p1 = null;
        _target.p2 = null;
        _target.p3 = null;
        _target.p4 = null;
        _target.p5 = null;
        _target.p8 = null;
        _target.p9 = null;

        // Removing each listener frees the anonymous listener that captured the fragment, after
        // which the local view reference is dropped too.
        llayoutLookMoreView.setOnClickListener(null);
        llayoutLookMoreView = null;
        llayoutLookMoreWdView.setOnClickListener(null);
        llayoutLookMoreWdView = null;
        liucheng1View.setOnClickListener(null);
        liucheng1View = null;
        liucheng2View.setOnClickListener(null);
        liucheng2View = null;
        p1View.setOnClickListener(null);
        p1View = null;
        p2View.setOnClickListener(null);
        p2View = null;
        p3View.setOnClickListener(null);
        p3View = null;
        p4View.setOnClickListener(null);
        p4View = null;
        p5View.setOnClickListener(null);
        p5View = null;
        p8View.setOnClickListener(null);
        p8View = null;
        p9View.setOnClickListener(null);
        p9View = null;
    }
}
