package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.pojo_class.country_Language;

/**
 * A click on one row of a list adapter, with the row's position captured at bind time.
 * 0: a language row of ViewHolderSource: that language becomes the only one selected, and the
 * language screen's Done mark shows a choice was made.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                ViewHolderSource languages = (ViewHolderSource) this.adapter;
                for (int i = 0; i < languages.items.size(); i++) {
                    ((country_Language) languages.items.get(i)).setCountry_Selected(i == this.position);
                }
                languages.notifyDataSetChanged();
                Lang_Activity.langSelectImage.setImageResource(R.drawable.f_ic_lang_done);
        }
    }
}
