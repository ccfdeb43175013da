package com.zennelia.caseonly.design.style;

import android.graphics.RectF;
import android.text.TextUtils;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.StorageUtils;

import java.io.File;

/**
 * Style option with grid rows and columns, sort order, color index and type.
 */
public class StyleOption extends StyleBase {
    private int columns;
    private String description;
    private RectF frame = null;
    private String imageName;
    private String title = null;
    private String thumbPath = null;
    private int count = 0;
    private String label = null;
    private String iconUrl = null;
    private float ratio = 0.0f;
    private int rows;
    private int sortOrder;
    private int styleType;
    private int colorIndex;
    private int zOrder = 0;

    public int getStyleType() {
        return this.styleType;
    }

    public void setStyleType(int type) {
        this.styleType = type;
    }

    /**
     * A non-empty name also sets description to a file under the app's "img" directory, named by
     * cache.a(name). A null or empty name leaves description unchanged.
     */
    public void setImageName(String name) {
        this.imageName = name;
        if (!TextUtils.isEmpty(name)) {
            com.nostra13.universalimageloader.a.a.b.b_2 cache = new com.nostra13.universalimageloader.a.a.b.b_2();
            setDescription(StorageUtils.getDirPath(CaseOnlyApplication.getInstance(), "img") + File.separator + cache.a(name));
        }
    }

    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * setImageName overwrites this value whenever it receives a non-empty name.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getRows() {
        return this.rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int order) {
        this.sortOrder = order;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setColorIndex(int index) {
        this.colorIndex = index;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public String getDescription() {
        return this.description;
    }
}
