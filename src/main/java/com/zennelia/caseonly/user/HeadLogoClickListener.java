/*
 * Avatar click listener that launches the system picker over images in external storage and waits
 * for the result.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the album to pick a new avatar. The picked image comes back to
 * UserLoginInfoActivity.onActivityResult under request code 1, which starts the crop.
 */
class HeadLogoClickListener implements OnClickListener {
	final UserLoginInfoActivity activity;

	HeadLogoClickListener(UserLoginInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Intent.setType clears the data URI set by the constructor, which leaves the pick request
		// filtered by the image MIME type alone.
		intent.setType("image/*");
		// Request code 1 must match the code checked in onActivityResult.
		activity.startActivityForResult(intent, 1);
	}
}
