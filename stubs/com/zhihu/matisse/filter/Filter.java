package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Stand-in for Matisse's Filter (not served by the registry): a rule that may turn down a picture
 * of the types it constrains.
 */
public abstract class Filter {
    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item passes; otherwise why it does not. */
    public abstract IncapableCause filter(Context context, Item item);
}
