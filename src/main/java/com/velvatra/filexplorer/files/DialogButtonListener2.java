package com.velvatra.filexplorer.files;

import android.view.View;

public final class DialogButtonListener2 implements View.OnClickListener
{
	public final int action;
	public final CopyMoveDialog dialog;
	
	@Override
	public final void onClick(View view)
	{
		// Action 0 fires the first-button callback, any other value the second; the callback runs
		// before the dialog is dismissed.
		switch (action)
		{
			case 0:
				dialog.callback.onFirstButtonClick();
				dialog.dismiss();
				break;
			default:
				dialog.callback.onSecondButtonClick();
				dialog.dismiss();
				break;
		}
	}
	
	public DialogButtonListener2(CopyMoveDialog dialog, int action)
	{
		this.action = action;
		this.dialog = dialog;
	}
}
