/*
 * Runs the add-text panel of the image editor. onCreateView inflates the layout. onActivityCreated
 * then finds the sticker panel, the zoom frame and the input manager in the host EditImageActivity
 * and wires up the buttons. The add-text button opens a colour picker, and its callback receives
 * this fragment. closeTextEditor hides the keyboard, clears and hides the sticker panel, and
 * resets the activity's views. The disposables are released in onDestroy.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.layout.ZoomLayout;
import iamutkarshtiwari.github.io.ananas.editimage.view.TextStickerView;

import java.util.ArrayList;

public class EditImageAddTextFragment extends BaseEditFragment implements Marker4, View.OnClickListener, Tagged {
    public static final int INITIAL_MODE = 0;
    public View rootView;
    public TextStickerView textStickerView;
    public ZoomLayout zoomLayout;
    public InputMethodManager inputMethodManager;
    public final DisposableBag disposables = new DisposableBag(0);
    /**
     * A raw list filled in onActivityCreated; deselectOtherStickers treats each entry as a sticker
     * view containing sticker_border and sticker_delete_btn children.
     */
    public ArrayList stickerViews;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EditImageActivity activity = ensureEditActivity();

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        textStickerView = activity.findViewById(R.id.text_sticker_panel);

        textStickerView.setDrawingCacheEnabled(true);
        stickerViews = new ArrayList<>();
        zoomLayout = activity.findViewById(R.id.text_sticker_panel_frame);

        // rootView is assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so it is set by this point.
        rootView.findViewById(R.id.back_to_main).setOnClickListener(new ClickDispatcher(this));
        ((LinearLayout) rootView.findViewById(R.id.add_text_btn)).setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_image_add_text, container, false);
        return rootView;
    }

    public final void closeTextEditor() {
        hideKeyboard();
        textStickerView.removeAllViews();
        activity.c_3 = 0;
        activity.a_31.setCurrentItem(0);
        activity.a_35.setVisibility(View.VISIBLE);
        activity.a_16.showPrevious();
        textStickerView.setVisibility(View.GONE);
    }

    public final void hideKeyboard() {
        // Does nothing when there is no host activity, no focused view, or the input manager is
        // inactive; inputMethodManager is only set in onActivityCreated, so this must not be
        // called before then.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_text_btn) {
            // The picker starts at white; the StickerTextCallback given this fragment receives the
            // picker's result.
            ColorPickerDialog dialog = ColorPickerDialog.show(activity, "", ColorUtils.getColor(activity, R.color.white));
            dialog.listener = new StickerTextCallback(this, 0);
        }
    }

    /**
     * Every sticker except view loses its border background, hides its delete button and gets a
     * border tag of false; passing null clears every sticker in the list.
     */
    public final void deselectOtherStickers(View view) {
        for (View stickerview : (ArrayList<View>) stickerViews) {
            if (stickerview != view) {
                FrameLayout boarder = stickerview.findViewById(R.id.sticker_border);
                boarder.setBackgroundResource(0);
                ImageView delete_btn = stickerview.findViewById(R.id.sticker_delete_btn);
                delete_btn.setVisibility(View.GONE);
                boarder.setTag(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
