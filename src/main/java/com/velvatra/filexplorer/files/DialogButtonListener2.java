package com.velvatra.filexplorer.files;

import android.view.View;

public final class DialogButtonListener2 implements View.OnClickListener
{
	public final int action;
	public final CopyMoveDialog dialog;
	
	@Override
	public final void onClick(View view)
	{
		// Action 0 is the first button (internal storage), any other value the second (SD card);
		// the callback runs before the dialog is dismissed.
		switch (action)
		{
			case 0:
				dialog.callback.onInternalSelected();
				dialog.dismiss();
				break;
			default:
				dialog.callback.onSdCardSelected();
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
