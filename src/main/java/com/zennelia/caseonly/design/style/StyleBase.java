/*
 * Shared base fields with defaults: an index, a bounds rectangle and a selected flag.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.RectF;

public class StyleBase {
    protected int index = 0;
    protected RectF bounds = null;
    protected boolean selected = false;

}
