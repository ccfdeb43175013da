/*
 * Plain data holder for one style: cover, image and mask URLs, colour and build identifiers,
 * output scale, dpi, file name, a price and a raw item list. Setters store values as given, with
 * no checks or conversions beyond the price widening.
 */
package com.zennelia.caseonly.design.style;

import java.util.List;

/**
 * Raw lists hold untyped items. StyleController reads imageUrl and maskUrl only from the first
 * StyleInfo.
 */
public class StyleInfo {

	private int outputScale;
	private String coverUrl;

	private String maskUrl;
	private String buildId;
	/**
	 * StyleController turns imageUrl and maskUrl into "img" cache file names with the MD5 file
	 * name generator, so the file name changes whenever the URL string changes.
	 */
	private String imageUrl;
	private String colorName;
	private String fileName;
	private int dpi;
	
	public String getCoverUrl() {
		return coverUrl;
	}

	/**
	 * price is stored as an int. getPrice() widens it to float, so no fraction is kept.
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getColorName() {
		return colorName;
	}

	public void setOutputScale(int outputScale) {
		this.outputScale = outputScale;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getColorId() {
		return colorId;
	}

	
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public void setColorId(String colorId) {
		this.colorId = colorId;
	}

	public String getBuildId() {
		return buildId;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public float getPrice() {
		return price;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	private String colorId;
	public String getMaskUrl() {
		return maskUrl;
	}

	public void setMaskUrl(String maskUrl) {
		this.maskUrl = maskUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	private int price;
	private List items;

	public int getOutputScale() {
		return outputScale;
	}

	/**
	 * Returns the stored list itself without copying, so a caller that changes it changes this
	 * object's list.
	 */
	public List getItems() {
		return items;
	}

}
