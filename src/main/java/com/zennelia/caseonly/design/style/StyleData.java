package com.zennelia.caseonly.design.style;

import java.util.ArrayList;

/**
 * Plain holder for a style entry. Every field is null until set.
 */
public class StyleData {
    private ArrayList extras;
    private ArrayList groups;
    private String iconPath;
    private ArrayList items;

    private String label;
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String stringname) {
        this.name = stringname;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getItems.
     */
    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String stringlabel) {
        this.label = stringlabel;
    }

    public void setGroups(ArrayList arrayList) {
        this.groups = arrayList;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String stringiconPath) {
        this.iconPath = stringiconPath;
    }

    public void setExtras(ArrayList arrayList) {
        this.extras = arrayList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String stringurl) {
        this.url = stringurl;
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
