/*
 * Row view holder for a language list. It looks up six child views once, at construction, and
 * keeps them in final fields for binding code to use. Before each cast, the lookup result is
 * passed to Preconditions2.checkNotNull with a message that repeats the lookup expression. The row
 * layout must therefore contain all six ids: rel_selected, lin_lang, imgLanguage, txtLanguageName,
 * txt_trans and img_select.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout selectedLayout;
    public final TextView translationText;
    public final ImageView languageImage;
    public final TextView languageName;
    public final LinearLayout languageLayout;
    public final ImageView selectIcon;

    /**
     * v must be the row view inflated for this holder; lookups search only its own subtree.
     */
    public LanguageViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.rel_selected);
        // The message is the exact lookup expression, so any report names the id that was missing.
        Preconditions2.checkNotNull(findViewById, "view.findViewById(R.id.rel_selected)");
        this.selectedLayout = (RelativeLayout) findViewById;
        View findViewById2 = v.findViewById(R.id.lin_lang);
        Preconditions2.checkNotNull(findViewById2, "view.findViewById(R.id.lin_lang)");
        this.languageLayout = (LinearLayout) findViewById2;
        View findViewById3 = v.findViewById(R.id.imgLanguage);
        Preconditions2.checkNotNull(findViewById3, "view.findViewById(R.id.imgLanguage)");
        this.languageImage = (ImageView) findViewById3;
        View findViewById4 = v.findViewById(R.id.txtLanguageName);
        Preconditions2.checkNotNull(findViewById4, "view.findViewById(R.id.txtLanguageName)");
        this.languageName = (TextView) findViewById4;
        View findViewById5 = v.findViewById(R.id.txt_trans);
        Preconditions2.checkNotNull(findViewById5, "view.findViewById(R.id.txt_trans)");
        this.translationText = (TextView) findViewById5;
        View findViewById6 = v.findViewById(R.id.img_select);
        Preconditions2.checkNotNull(findViewById6, "view.findViewById(R.id.img_select)");
        this.selectIcon = (ImageView) findViewById6;
    }
}
