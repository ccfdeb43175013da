/*
 * Carries one cell's state and can be parceled. writeToParcel writes path, fileName, uri, rect,
 * title, imageTag, the offsets, the four sizes, scale, changed and the pivots. Every other field
 * is left out, so a copy read back through CREATOR does not carry them over. A new field must be
 * written and read at the same position on both sides.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one design cell: the photo it shows, where it sits and which page images cut and back
 * it. StyleController fills the layout part, StyleManager and DesignFragment the photo part.
 */
public class MetaInfo implements Parcelable {
    /**
     * Raw-typed creator; Android looks up this static field by the name CREATOR when reading a
     * MetaInfo from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new MetaInfoCreator();

    /** Photo file shown in the cell; empty while the cell is empty. */
    public String path;
    public String fileName;
    public String title;
    public String imageTag;
    public String previewPath;
    public Uri uri;
    /** Cell bounds in StyleLayout coordinates. */
    public RectF rect;
    /** Cell bounds inside the scaled page box. */
    public RectF displayRect;
    public float offsetX;
    public float offsetY;
    /** Page units per scaled pixel. */
    public float scale;
    public float pivotX;
    public float pivotY;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public boolean changed;
    public boolean modified;
    public int filterType;
    /** Page contour file, and the part of it (page units) this cell covers. */
    public String imageKey;
    public Rect pageRect;
    public String backgroundKey;
    /** Mask file of the cell shape. */
    public String gridMaskKey;
    public String largeCachePath;
    public String gridName;
    public String originalName;

    @Override
    public int describeContents() {
        // 0, since none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Same order as MetaInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(rect, flags);
        dest.writeString(title);
        dest.writeString(imageTag);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeInt(viewWidth);
        dest.writeInt(viewHeight);
        dest.writeFloat(scale);
        // Written as an int, 1 for true and 0 for false, so the reading side gets an int here and
        // must turn it back into a boolean.
        dest.writeInt(changed ? 1 : 0);
        dest.writeFloat(pivotX);
        dest.writeFloat(pivotY);
    }
}
