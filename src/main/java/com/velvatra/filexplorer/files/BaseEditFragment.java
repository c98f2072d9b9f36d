package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.fragment.app.Fragment;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/**
 * Base of the image editor's tool panels (text, rotate, paint, stickers). Each panel works on the
 * EditImageActivity that hosts it, kept in activity once it is first asked for.
 */
public class BaseEditFragment extends Fragment {
    /** The editor hosting this panel; set by ensureEditActivity, at the latest in onActivityCreated. */
    public EditImageActivity activity;

    /** The hosting editor, looked up from the fragment's activity on first use. */
    public EditImageActivity ensureEditActivity() {
        if (activity == null) {
            activity = (EditImageActivity) getActivity();
        }
        return activity;
    }

    public EditImageActivity getEditActivity() {
        return ensureEditActivity();
    }

    /** The root view of the editor's layout, which holds the image and the tool layers. */
    public View getContentView() {
        return ensureEditActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ensureEditActivity();
    }

    /**
     * Closes the panel: the editor goes back to its main menu (mode EditImageActivity.g, the first
     * page of the tool pager and the previous banner) and shows the main image again.
     */
    public void backToMain() {
        EditImageActivity editor = ensureEditActivity();
        editor.c_3 = EditImageActivity.g;
        if (editor.a_31 != null) {
            editor.a_31.setCurrentItem(0);
        }
        if (editor.a_35 != null) {
            editor.a_35.setVisibility(View.VISIBLE);
        }
        if (editor.a_16 != null) {
            editor.a_16.showPrevious();
        }
    }
}
