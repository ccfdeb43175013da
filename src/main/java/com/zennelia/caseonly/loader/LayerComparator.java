/*
 * Orders StyleOption objects by ascending colour index; compare casts both arguments, so any other
 * type throws ClassCastException.
 */
package com.zennelia.caseonly.loader;

import com.zennelia.caseonly.design.style.StyleOption;

import java.util.Comparator;

class LayerComparator implements Comparator {
	public int compareOrder(StyleOption o1, StyleOption o2) {
		return o1.getColorIndex() - o2.getColorIndex();
	}
    @Override
    public int compare(Object o1, Object o2) {
        return compareOrder((StyleOption) o1, (StyleOption) o2);
    }
}
