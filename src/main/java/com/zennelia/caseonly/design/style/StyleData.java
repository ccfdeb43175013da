/*
 * Plain holder for a style's title, description, goods id, image url and three untyped lists. The
 * lists are stored and returned as given, so callers share the same list objects.
 */
package com.zennelia.caseonly.design.style;

import java.util.ArrayList;

/**
 * The raw ArrayList fields accept elements of any type. getItems, getExtras and getGroups return
 * null until their setter has run.
 */
public class StyleData {
    private ArrayList extras;
    private ArrayList groups;
    private String description;
    private ArrayList items;

    private String title;
    private String goodsId;
    private String imageUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtras(ArrayList extras) {
        this.extras = extras;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public ArrayList getExtras() {
        return this.extras;
    }

    public ArrayList getGroups() {
        return this.groups;
    }

}
