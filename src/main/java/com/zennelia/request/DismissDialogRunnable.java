/*
 * Posted to a Handler so the progress dialog is dismissed on that handler's thread. A null dialog
 * makes it do nothing.
 */
package com.zennelia.request;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {
    final GoodsSearchThread owner;
    private final Dialog dialog;

    DismissDialogRunnable(GoodsSearchThread owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 清除进度提示框
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
