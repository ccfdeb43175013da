package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennelia.widget.LoginInfoLin;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

/**
 * Profile edit screen. It shows the nickname and introduction, and opens the password,
 * introduction and nickname editors. Nickname editing uses a dialog, and originalNickname is the
 * value refreshNickname restores. An introduction editor result under request 2 updates the
 * description and its subtitle.
 */
public class UserInfoIntoActivity extends Activity {
	String nickname = "";
	/**
	 * Snapshot of the nickname taken in onCreate.
	 */
	String originalNickname = "";
	String description = "";
	String userId = "";
	private LoginInfoLin nicknameItem;
	private LoginInfoLin introItem;
	private LoginInfoLin pwdItem;

	private void setListeners() {
		pwdItem.setOnClickListener(new ModifyPwdOpenListener(this));
		introItem.setOnClickListener(new EditIntroOpenListener(this));
		nicknameItem.setOnClickListener(new NicknameEditOpenListener(this));
	}

	private void setupTopbar() {
		final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new ProfileConfirmListener(this));
	}

	/**
	 * Resets both the field and the subtitle to the snapshot, discarding any unsaved nickname.
	 */
	public void refreshNickname() {
		nickname = originalNickname;
		nicknameItem.subtitleText.setText(nickname);
	}

	public void showNicknameDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.NoDimDialog);
		// Touching outside does not close the dialog, so it ends only through the cancel or
		// confirm buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(R.layout.pop_nick_edit);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// The dialog sits at the top, centered horizontally.
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		window.setAttributes(wl);
		dialog.show();

		EditText editText = (EditText) dialog.findViewById(R.id.pop_nick_edittext);
		TextView cancel = (TextView) dialog.findViewById(R.id.pop_nick_cancel);
		TextView sure = (TextView) dialog.findViewById(R.id.pop_nick_sure);
		// The confirm listener gets the dialog and its text field so it can read the entry and
		// close the dialog.
		sure.setOnClickListener(new NicknameConfirmListener(this, dialog, editText));
		cancel.setOnClickListener(new DialogDismissListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2 && resultCode == RESULT_OK) {
			description = data.getStringExtra("Description");

			// Unlike onCreate, an empty description here is shown as is, without the placeholder.
			introItem.subtitleText.setText(description);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfointoedit);

		nicknameItem = (LoginInfoLin) findViewById(R.id.userinfointo_niki);
		introItem = (LoginInfoLin) findViewById(R.id.userinfointo_introduction);
		pwdItem = (LoginInfoLin) findViewById(R.id.userinfointo_modifypwd);

		nickname = getIntent().getStringExtra("NIKI");
		description = getIntent().getStringExtra("Description");
		userId = getIntent().getStringExtra("UserId");

		// The snapshot is taken before any edit, so refreshNickname can always return to the value
		// passed in.
		originalNickname = nickname;
		nicknameItem.subtitleText.setText(nickname);
		introItem.subtitleText.setText(description);
		// An empty or null description shows the aboutyourself prompt instead.
		if (TextUtils.isEmpty(description)) {
			introItem.subtitleText.setText(getString(R.string.aboutyourself));
		}
		setListeners();
		setupTopbar();
	}
}
