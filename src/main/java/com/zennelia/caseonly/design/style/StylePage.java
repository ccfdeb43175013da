/*
 * Holds one style page: its size in page units, visibility, a raw item list that StyleController
 * casts to StyleOption, an extra list, and image URLs. Setting the image, preview or large image
 * URL also derives a file path in the app's "img" cache directory, named by the MD5 file name
 * generator. That path is stored as the cache path, thumbnail and large cache path respectively.
 * StyleController reads the width, height, items, cache path and large cache path to build its
 * cells.
 */
package com.zennelia.caseonly.design.style;

import android.text.TextUtils;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class StylePage{

	private boolean visible;
	/**
	 * width and height divide every cell coordinate in StyleController; a zero makes those float
	 * divisions yield Infinity, or NaN for a zero coordinate.
	 */
	private int width;
	private int height;
	private String name;
	private String image;
	private String thumbImage;
	private String previewImage;
	private ArrayList items;
	private ArrayList extraItems;
	
	private String cachePath;
	private String largeImage;
	private String largeCachePath;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setExtraItems(ArrayList extraItems) {
		this.extraItems = extraItems;
	}

	public void setImage(String image) {
		this.image = image;
		// A null or empty URL leaves the previous cache path in place instead of clearing it.
		if(!TextUtils.isEmpty(image)){
			com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator cacheNameGenerator;
			cacheNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
			String cachePath = StorageUtils.getCacheDirectory(CaseOnlyApplication.getInstance(),"img") + File.separator + cacheNameGenerator.generate(image);
			setCachePath(cachePath);
		}
	}

	public String getImage() {
		return image;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public String getCachePath() {
		return cachePath;
	}
	
	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
		// The derived path replaces thumbImage, so a later setThumbImage call overrides it and an
		// earlier one is lost.
		if(!TextUtils.isEmpty(previewImage)){
			com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator cacheNameGenerator;
			cacheNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
			String cachePath = StorageUtils.getCacheDirectory(CaseOnlyApplication.getInstance(),"img") + File.separator + cacheNameGenerator.generate(previewImage);
			setThumbImage(cachePath);
		}
	}

	public String getPreviewImage() {
		return previewImage;
	}
	
	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
		// Same derivation as setImage, stored as largeCachePath; an empty URL keeps the old value.
		if(!TextUtils.isEmpty(largeImage)){
			com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator cacheNameGenerator;
			cacheNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
			String cachePath = StorageUtils.getCacheDirectory(CaseOnlyApplication.getInstance(),"img") + File.separator + cacheNameGenerator.generate(largeImage);
			setLargeCachePath(cachePath);
		}
	}
	
	/**
	 * Returns the stored list itself; StyleController reads a null list as zero cells.
	 */
	public ArrayList getItems() {
		return items;
	}

	public void setLargeCachePath(String largeCachePath) {
		this.largeCachePath = largeCachePath;
	}

	public ArrayList getExtraItems() {
		return extraItems;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getLargeImage() {
		return largeImage;
	}

	public String getLargeCachePath() {
		return largeCachePath;
	}

}
