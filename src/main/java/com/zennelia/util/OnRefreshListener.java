/*
 * Receives the BasePullUpLin that asked for a refresh.
 */
package com.zennelia.util;

public interface OnRefreshListener {
    public void onRefresh(BasePullUpLin basePullUpLin);
}
