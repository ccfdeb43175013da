/*
 * On click, ends the distribution screen with RESULT_OK and an intent whose "position" extra is
 * the row index fixed when the listener was created, so the caller learns which entry was picked.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResultClickListener implements View.OnClickListener {
    private final int position;
    final DistributionAdapter adapter;

    ResultClickListener(DistributionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.putExtra("position", position);
        adapter.activity.setResult(Activity.RESULT_OK, i);
        adapter.activity.finish();
    }
}
