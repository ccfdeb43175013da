/*
 * Rebuilds MetaInfo objects from a Parcel for Android's Parcelable mechanism. createFromParcel and
 * newArray delegate to typed helpers.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

class MetaInfoCreator implements Parcelable.Creator {
    /**
     * Reads in a fixed order: path, fileName, uri, rect, title, imageTag, the offsets, image and
     * view sizes, scale, changed and the pivot. The writing side must use the same order and
     * types, or every later field is misread.
     */
    public MetaInfo createInfo(Parcel source) {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.path = source.readString();
        metaInfo.fileName = source.readString();
        metaInfo.uri = (Uri) source.readParcelable(MetaInfo.class.getClassLoader());
        metaInfo.rect = (RectF) source.readParcelable(MetaInfo.class.getClassLoader());
        metaInfo.title = source.readString();
        metaInfo.imageTag = source.readString();
        metaInfo.offsetX = source.readFloat();
        metaInfo.offsetY = source.readFloat();
        metaInfo.imageWidth = source.readInt();
        metaInfo.imageHeight = source.readInt();
        metaInfo.viewWidth = source.readInt();
        metaInfo.viewHeight = source.readInt();
        metaInfo.scale = source.readFloat();
        // changed travels as an int: 1 means true, any other value false.
        metaInfo.changed = source.readInt() == 1;
        metaInfo.pivotX = source.readFloat();
        metaInfo.pivotY = source.readFloat();
        return metaInfo;
    }

    public MetaInfo[] newInfoArray(int size) {
        return new MetaInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }
}
