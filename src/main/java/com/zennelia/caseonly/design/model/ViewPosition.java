/*
 * Read-only holder of a BorderView and its x and y offsets. The class has getters and no setters,
 * and the offsets start at 0.
 */
package com.zennelia.caseonly.design.model;

import com.zennelia.caseonly.design.view.BorderView;

/**
 * 记录layout中的view相对于其它view的位置
 */
public class ViewPosition {
    private BorderView view;
    private int offsetX = 0;
    private int offsetY = 0;

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public BorderView getView() {
        return view;
    }
}
