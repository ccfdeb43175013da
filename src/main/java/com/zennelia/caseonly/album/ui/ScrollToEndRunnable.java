/*
 * Scrolls the strip so its right end meets the screen's short side: x is the strip width minus
 * that side, so 1500 minus 1080 gives 420.
 */
package com.zennelia.caseonly.album.ui;

import com.zennelia.util.DisplayUtils;

class ScrollToEndRunnable implements Runnable {
    final AlbumSelectorFragment fragment;

    ScrollToEndRunnable(AlbumSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.scrollView.smoothScrollTo(fragment.selectorLayout.getWidth() - DisplayUtils.getAppScreenShortSide(), 0);
        } catch (Exception e) {
        }
    }
}
