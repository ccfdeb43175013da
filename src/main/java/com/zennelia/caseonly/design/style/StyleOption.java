package com.zennelia.caseonly.design.style;

import android.graphics.RectF;
import android.text.TextUtils;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.StorageUtils;

import java.io.File;

/**
 * One cell of a style page: left, top, width and height in page units, mask file and color index.
 */
public class StyleOption extends StyleBase {
    private int top;
    private String maskPath;
    private RectF frame = null;
    private String imageName;
    private String title = null;
    private String thumbPath = null;
    private int count = 0;
    private String label = null;
    private String iconUrl = null;
    private float ratio = 0.0f;
    private int width;
    private int height;
    private int left;
    private int colorIndex;
    private int zOrder = 0;

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * A non-empty name also sets the mask path to a file under the app's "img" directory, named by
     * cache.generate(name). A null or empty name leaves the mask path unchanged.
     */
    public void setImageName(String name) {
        this.imageName = name;
        if (!TextUtils.isEmpty(name)) {
            com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator cache = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
            setMaskPath(StorageUtils.getDirPath(CaseOnlyApplication.getInstance(), "img") + File.separator + cache.generate(name));
        }
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * setImageName overwrites this value whenever it receives a non-empty name.
     */
    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public String getMaskPath() {
        return this.maskPath;
    }
}
