/*
 * Callbacks for design edits, saves, resets and element selection; DesignActivity implements each
 * with an empty body.
 */
package com.zennelia.caseonly.design.activity;

import com.zennelia.caseonly.design.view.DesignItemView;

public interface DesignCallback {
  public void onDesignChanged();

  public void onDesignSaved();

  public void onDesignReset();

  public void onElementSelected(DesignItemView item);
}
