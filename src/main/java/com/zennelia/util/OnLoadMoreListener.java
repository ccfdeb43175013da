/*
 * Receives the BasePullUpLin that asked for more items.
 */
package com.zennelia.util;

public interface OnLoadMoreListener {
    public void onLoadMore(BasePullUpLin basePullUpLin);
}
