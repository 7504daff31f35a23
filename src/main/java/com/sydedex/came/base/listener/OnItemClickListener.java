/*
 * Callback taking the tapped row's view and that row's item.
 */
package com.sydedex.came.base.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
