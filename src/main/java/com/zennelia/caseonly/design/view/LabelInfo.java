/*
 * Plain holder for a single text value.
 */
package com.zennelia.caseonly.design.view;

public class LabelInfo {
    public String text;
}
