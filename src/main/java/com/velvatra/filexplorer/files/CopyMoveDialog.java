package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;

/**
 * Asks where a copy or move goes: internal storage or the SD card. The screens set the receiver
 * of the choice under one of several names (listener, callback, actionListener, nextAction,
 * storageSelectionListener); they are one receiver, and the first one set is the one told. Whether
 * it is a copy or a move is already in file_Custome.file_CopyData. The SD card row shows only when
 * a card is mounted.
 */
public final class CopyMoveDialog extends ThemedDialogFragment {
    public Listener listener;
    public Listener callback;
    public Listener actionListener;
    public Listener nextAction;
    public Listener storageSelectionListener;

    public CopyMoveDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (callback == null) {
            callback = actionListener != null ? actionListener
                    : listener != null ? listener
                    : nextAction != null ? nextAction
                    : storageSelectionListener;
        }
        Context context = inflater.getContext();
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(file_Custome.file_CopyData ? "Copy to" : "Move to");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(0, 0, 0, padding);
        root.addView(title);

        TextView internal = row(context, R.id.btn_internal_storage, getString(R.string.lbl_internal_storage), padding);
        internal.setOnClickListener(new DialogButtonListener2(this, 0));
        root.addView(internal);

        TextView sdCard = row(context, R.id.btn_sd_card, getString(R.string.lbl_sd_card), padding);
        sdCard.setOnClickListener(new DialogButtonListener2(this, 1));
        sdCard.setVisibility(file_Utils.sd_card_memory_available(context) ? View.VISIBLE : View.GONE);
        root.addView(sdCard);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        fm_AppOpenAds.is_showing = false;
    }

    private static TextView row(Context context, int id, String text, int padding) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(0, padding / 2, 0, padding / 2);
        view.setClickable(true);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
