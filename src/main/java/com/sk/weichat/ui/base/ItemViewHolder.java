/*
 * The constructor inflates the row's layout without a parent. It then uses reflection to set each
 * @ViewInject field, declared in the subclass or in any class between it and ItemViewHolder, to
 * the view with the annotation's id. bind stores the item and its position and then calls
 * bindData, so subclasses read item and position there.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * One row of a SimpleListAdapter: inflates its layout, fills the subclass's @ViewInject fields
 * with the row's views, and draws item in bindData().
 */
public abstract class ItemViewHolder<T> {
    protected final Context itemContext;
    protected final View itemView;
    protected T item;
    protected int position;
    final int layoutId;

    public ItemViewHolder(Context context, int layoutId) {
        this.itemContext = context;
        this.layoutId = layoutId;
        // With no parent, the layout params written on the XML root are not applied.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, null, false);
        // This runs inside the base constructor, before the subclass's field initializers. An
        // injected field must not have an initializer of its own, or that initializer would
        // overwrite the view.
        injectViews();
    }

    private void injectViews() {
        // Walks up from the runtime class and stops at ItemViewHolder, so this class's own fields
        // are never scanned.
        for (Class<?> type = getClass(); type != ItemViewHolder.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    field.setAccessible(true);
                    try {
                        // An id not found in the row gives null, leaving the field null.
                        field.set(this, itemView.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        // Rethrown unchecked, so a field that cannot be set stops the row from
                        // being built instead of being skipped.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Package-private, so only code in this package can bind a row.
     */
    void bind(T item, int position) {
        this.item = item;
        this.position = position;
        bindData();
    }

    /**
     * Shows item (at position) in the row's views.
     */
    protected abstract void bindData();
}
