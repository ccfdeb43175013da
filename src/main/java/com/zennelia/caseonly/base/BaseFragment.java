package com.zennelia.caseonly.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	@Override
	public void d(Bundle bundle) {
		super.d(bundle);
	}

	@Override
	public void k() {
		super.k();
	}

	@Override
	public void l() {
		super.l();
	}

	@Override
	public void o() {
		super.o();
	}
}
