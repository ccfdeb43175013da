/*
 * Contract for views that carry MetaInfo and can redraw from it.
 */
package com.zennelia.caseonly.design.view;

import com.zennelia.caseonly.design.style.MetaInfo;

public interface MetaInfoProvider {
	public void refresh();
	public MetaInfo getMetaInfo();
}
