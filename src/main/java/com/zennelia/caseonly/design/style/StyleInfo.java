package com.zennelia.caseonly.design.style;

import java.util.List;

/**
 * Raw lists hold untyped items. StyleController reads image and thumbnail only from the first
 * StyleInfo.
 */
public class StyleInfo {

	private int index;
	private String name;

	private String thumbnail;
	private String label;
	private String image;
	private String previewPath;
	private String fileName;
	private int rotation;
	
	public String getName() {
		return name;
	}

	/**
	 * scale is stored as an int. getScale() widens it to float, so no fraction is kept.
	 */
	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public float getScale() {
		return scale;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	/**
	 * Fields are declared in scattered places. Each getter returns null or 0 until its setter
	 * runs.
	 */
	private String cacheKey;
	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	private int scale;
	private List items;

	public int getIndex() {
		return index;
	}

	public List getItems() {
		return items;
	}

}
