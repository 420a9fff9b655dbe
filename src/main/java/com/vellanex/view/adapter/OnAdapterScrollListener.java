/*
 * Declares the same two scroll callbacks as AbsListView.OnScrollListener, with the same
 * parameters, without extending it.
 */
package com.vellanex.view.adapter;

import android.widget.AbsListView;

public interface OnAdapterScrollListener {


    public void onScrollStateChanged(AbsListView view, int scrollState) ;

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) ;

}
