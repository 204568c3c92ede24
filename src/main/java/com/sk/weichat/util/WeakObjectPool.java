/*
 * Fixed-capacity stack of weakly referenced objects: push adds on top until the array is full, and
 * pop removes the top reference and returns what it still points to. Because references are weak,
 * pop may return null for an object already reclaimed.
 */
package com.sk.weichat.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * Simple object pool backed by weak references.
 */
public final class WeakObjectPool<T> {

    private WeakReference<T>[] items;
    private int capacity;

    // index of the top queue item
    private int top = -1;

    public WeakObjectPool(int capacity) {
        this.capacity = capacity;
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);
    }

    public WeakObjectPool() {
        this(5);
    }

    public synchronized T pop() {
        if ((top != -1) && (top <= items.length)) {
            T pool = items[top].get();
            items[top] = null;
            top--;
            return pool;
        } else {
            return null;
        }
    }

    public synchronized boolean push(T element) {
        // top == -1 is the empty case; otherwise push continues while top is below the last index
        // and returns false once full. With capacity 5, top runs 0 to 4.
        if ((top == -1) || (top < items.length - 1)) {
            top++;
            items[top] = new WeakReference<>(element);

            return true;
        }
        return false;
    }

    public synchronized void clear2() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                items[i].clear();
            }
            items[i] = null;
        }
        top = -1;
    }

    public int size() {
        // Reports the array length, which is the capacity, not how many items are pushed.
        return (items == null) ? 0 : items.length;
    }
}
