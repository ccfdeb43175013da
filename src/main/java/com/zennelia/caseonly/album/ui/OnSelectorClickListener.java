/*
 * Callback the host activity implements to receive the selected list when the selection is
 * confirmed.
 */
package com.zennelia.caseonly.album.ui;

import java.util.ArrayList;

public interface OnSelectorClickListener {
    void onSelectionConfirmed(ArrayList selection);
}
