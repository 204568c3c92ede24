package org.angmarch.views;

import android.view.View;

/**
 * Stand-in for NiceSpinner's OnSpinnerItemSelectedListener (not served by the registry): told
 * which entry was picked from the spinner's list.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
