/*
 * Runs the freehand painting panel of an image editor. It wires the brush, eraser, settings and
 * back buttons to a CustomPaintView taken from the editor's content view, and keeps brush width,
 * eraser width, alpha and color in fields that are pushed to that view. All wiring happens in
 * onActivityCreated, so the view fields stay null until it has run. The brush and eraser buttons
 * flip one eraserModeOn flag through toggleEraser, and the settings button opens the sheet for the
 * current mode, with this fragment as both sheets' listener. Closing the panel resets the host
 * editor and replaces the drawing bitmap with an empty one.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.view.CustomPaintView;

public class PaintFragment extends BaseEditFragment implements View.OnClickListener, PaintToolListener, EmptyMarker4 {
    public static final int PANEL_ID = 0;
    public LinearLayout eraserBtn;
    public LinearLayout brushBtn;
    public View rootView;
    public CustomPaintView paintView;
    public EraserSettingsSheet eraserSheet;
    public BrushSettingsSheet brushSheet;
    /**
     * False means brush mode; it decides which settings sheet opens and which pair of icons is
     * shown.
     */
    public boolean eraserModeOn = false;

    public ProgressDialog mProgressDialog;
    public View backToMenuBtn;

    public float brushLevel = 50F;
    public float eraserSize = 50F;
    /**
     * Alpha on the 0 to 255 scale, so 255 starts strokes fully opaque.
     */
    public float strokeAlpha = 255F;

    public int brushColor = Color.WHITE;

    /**
     * Disposed in onDestroy, before the superclass teardown.
     */
    public final DisposableBag disposables = new DisposableBag(0);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_edit_paint, null);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        mProgressDialog = EditImageActivity.v(getActivity(), R.string.iamutkarshtiwari_github_io_ananas_loading);
        // The drawing surface comes from the editor's content view rather than rootView, so
        // painting happens over the edited image and not inside this panel.
        paintView = getContentView().findViewById(R.id.custom_paint_view);
        backToMenuBtn = rootView.findViewById(R.id.back_to_main);
        eraserBtn = rootView.findViewById(R.id.eraser_btn);
        brushBtn = rootView.findViewById(R.id.brush_btn);
        rootView.findViewById(R.id.settings).setOnClickListener(this);
        brushSheet = new BrushSettingsSheet();
        brushSheet.listener = this;
        eraserSheet = new EraserSettingsSheet();
        eraserSheet.listener = this;
        backToMenuBtn.setOnClickListener(this);
        brushBtn.setOnClickListener(this);
        eraserBtn.setOnClickListener(this);
        // Pushing the stored defaults here makes the view match the fields before any settings
        // sheet has been opened.
        paintView.setWidth(brushLevel);
        paintView.setColor(brushColor);
        paintView.setStrokeAlpha(strokeAlpha);
        paintView.setEraserStrokeWidth(eraserSize);
    }

    /**
     * Function to close paint pane
     */
    public final void closePaintPanel() {
        // Resets the host activity's c_3 to 0, moves a_31 to item 0, shows a_35 and steps a_16
        // back before the paint surface is cleared.
        activity.c_3 = 0;
        activity.a_31.setCurrentItem(0);
        activity.a_35.setVisibility(View.VISIBLE);
        activity.a_16.showPrevious();
        // replace the drawing surface with a fresh, empty bitmap
        Bitmap paintBitmap = paintView.a_2;
        // The old bitmap's pixel memory is freed only if a bitmap exists and has not already been
        // recycled.
        if (paintBitmap != null && !paintBitmap.isRecycled()) {
            paintView.a_2.recycle();
        }
        // The new bitmap takes the view's measured size; Bitmap.createBitmap throws on a width or
        // height of 0, so this relies on the view having been measured. The new Canvas wraps it so
        // that later strokes land on the empty bitmap.
        paintView.a_2 = Bitmap.createBitmap(paintView.getMeasuredWidth(), paintView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        paintView.a_4 = new Canvas(paintView.a_2);
        paintView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view == backToMenuBtn) {
            closePaintPanel();
        } else if (view == eraserBtn) {
            // Tapping the button of the mode that is already active does nothing, so each button
            // can only switch into its own mode.
            if (eraserModeOn) return;
            toggleEraser();
        } else if (view == brushBtn) {
            if (!eraserModeOn) return;
            toggleEraser();
        } else if (view.getId() == R.id.settings) {
            BottomSheetDialogFragment sheetFragment;
            if (eraserModeOn) {
                sheetFragment = eraserSheet;
            } else {
                sheetFragment = brushSheet;
            }
            String tag = sheetFragment.getTag();

            // An already-added sheet makes the handler return early, so a second tap neither shows
            // it twice nor reapplies settings.
            if (sheetFragment.isAdded()) return;
            sheetFragment.show(requireFragmentManager(), tag);

            // After the sheet is shown, the stored values for the active mode are pushed to the
            // paint view again.
            if (eraserModeOn) {
                paintView.setEraserStrokeWidth(eraserSize);
                return;
            }
            applyBrushSettings();
        }
    }

    public final void toggleEraser() {
        eraserModeOn = !eraserModeOn;
        // The paint view receives the flag after it has been flipped, so the view and the field
        // stay in step.
        paintView.setEraser(eraserModeOn);
        // icons swap between their active and inactive drawables
        ImageView fImageEditView = eraserBtn.findViewById(R.id.eraser_icon);
        fImageEditView.setImageResource(eraserModeOn ? 2131231082 : 2131231081);
        fImageEditView = brushBtn.findViewById(R.id.brush_icon);
        fImageEditView.setImageResource(eraserModeOn ? 2131231074 : 2131231075);
    }

    /**
     * Reapplies color, width and alpha together, because the sheet may have changed any of them.
     */
    public final void applyBrushSettings() {
        paintView.setColor(brushColor);
        paintView.setWidth(brushLevel);
        paintView.setStrokeAlpha(strokeAlpha);
    }

    @Override
    public final void onDestroy() {
        // Disposables are released before the superclass destroy so that none of them outlives the
        // fragment.
        disposables.dispose();
        super.onDestroy();
    }
}
