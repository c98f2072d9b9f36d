package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    public ThemedDialogFragment() {
    }

    public ThemedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's theme, so the style chosen through setStyle applies to the dialog.
        return new AppCompatDialog(getContext(), getTheme());
    }

    /**
     * Only AppCompatDialog gets this handling. Any other dialog falls back to the default setup.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog dialogWrapper = (AppCompatDialog) dialog;
            switch (style) {
                // The title is removed through the support call, which AppCompatDialog handles
                // instead of the platform window.
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    dialogWrapper.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                case STYLE_NO_INPUT:
                    // No-input dialogs neither take focus nor receive touches, so events pass to
                    // the window below.
                    dialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    dialogWrapper.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            // STYLE_NORMAL matches no case and leaves the AppCompatDialog unchanged.
            super.setupDialog(dialog, style);
        }
    }
}
