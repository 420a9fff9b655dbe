/*
 * Callback contract whose one method passes implementers a Bundle of arguments when a refresh is
 * requested.
 */
package com.fenratec.xiangyu.listener;

import android.os.Bundle;

public interface OnRefreshFragmentListener {
    void onRefresh(Bundle args);
}
