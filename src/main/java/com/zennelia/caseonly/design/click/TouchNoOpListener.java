/*
 * Touch listener tied to the fragment that consumes nothing: onTouch always returns false, so each
 * event goes on to the view's own touch handling.
 */
package com.zennelia.caseonly.design.click;

import android.view.MotionEvent;
import android.view.View;

class TouchNoOpListener implements View.OnTouchListener {
    final DesignFragment owner;

    TouchNoOpListener(DesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
