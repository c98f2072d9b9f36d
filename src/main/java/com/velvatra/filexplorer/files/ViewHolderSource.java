/*
 * Supplies RecyclerView rows for three kinds of list, each with its own constructor and view
 * holder. In sticker mode the list is built by walking the activity's asset folders with
 * collectAssetPaths. Binding then decodes each asset into a drawable and tags the image with its
 * path for the shared click listener. In language mode it binds country_Language entries and gives
 * the selected one its own background. In colour mode it fills the list with the 22 colours named
 * kelly_1 to kelly_22 and paints each row in one of them.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;
import com.velvatra.filexplorer.files.pojo_class.country_Language;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One adapter for three lists. The constructor fixes viewType, and every method casts items, owner
 * and host to that mode's types: 0 asset stickers, 1 languages, 2 (or any other value) colours.
 */
public final class ViewHolderSource extends RecyclerView.Adapter {
    /**
     * Fixed for the life of the adapter; every switch in the class branches on it.
     */
    public final int viewType;
    /**
     * Holds String asset paths in mode 0, country_Language entries in mode 1 and Integer colours
     * in mode 2.
     */
    public List items;
    // Depending on viewType: click listener, context, layout inflater or fragment
    public final Object owner;
    // Depending on viewType: activity, label text or click listener
    public Object host;

    /**
     * The list starts empty and is filled only when collectAssetPaths runs.
     */
    public ViewHolderSource(Image_Set_Sticker_Activity activity) {
        this.viewType = 0;
        this.items = new ArrayList();
        this.owner = new ItemClickListener(this);
        this.host = activity;
        this.items = new ArrayList();
    }

    /**
     * Walks the asset tree depth first. Each entry is recursed into first, then added if its name
     * contains a dot, or only logged as a folder otherwise. For path "stickers" with child
     * "a.png", the call on "stickers/a.png" gets an empty listing and returns true, then
     * "stickers/a.png" is added. Any IOException returns false and stops the walk, and the paths
     * found so far stay in items.
     */
    public final boolean collectAssetPaths(String path) {
        try {
            String[] names = ((Image_Set_Sticker_Activity) this.host).getAssets().list(path);
            // An empty listing, as for a file or an empty folder, ends this branch with success.
            if (names.length <= 0) {
                return true;
            }
            for (String name : names) {
                String childPath = path + "/" + name;
                if (!collectAssetPaths(childPath)) {
                    return false;
                }
                // A dot in the name is the only test for a file, so a folder name that contains a
                // dot is added too.
                if (name.contains(".")) {
                    this.items.add(path + "/" + name);
                    PrintStream printStream = System.out;
                    StringBuilder fileMessage = new StringBuilder();
                    fileMessage.append("This is a file = ");
                    fileMessage.append(path);
                    fileMessage.append("/");
                    fileMessage.append(name);
                    printStream.println(fileMessage.toString());
                } else {
                    PrintStream printStream2 = System.out;
                    StringBuilder folderMessage = new StringBuilder();
                    folderMessage.append("This is a folder = ");
                    folderMessage.append(path);
                    folderMessage.append("/");
                    folderMessage.append(name);
                    printStream2.println(folderMessage.toString());
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Sticker rows report view type 1, and the other modes use the default type.
        switch (this.viewType) {
            case 0:
                return 1;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                StickerViewHolder2 stickerViewHolder2 = (StickerViewHolder2) holder;
                String assetPath = (String) this.items.get(i);
                // try-with-resources closes the asset stream straight after decoding. On an
                // IOException the image is left with no new drawable, tag or listener.
                try {
                    try (InputStream assetStream = ((Image_Set_Sticker_Activity) this.host).getAssets().open(assetPath)) {
                        stickerViewHolder2.image.setImageDrawable(Drawable.createFromStream(assetStream, null));
                    }
                    // The tag carries the asset path on the clicked view that the shared
                    // ItemClickListener receives.
                    stickerViewHolder2.image.setTag(assetPath);
                    stickerViewHolder2.image.setOnClickListener((ItemClickListener) this.owner);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
                country_Language country_language = (country_Language) this.items.get(i);
                languageViewHolder.languageImage.setImageResource(country_language.getLanguageResourceId());
                languageViewHolder.languageName.setText(country_language.getLanguageName());
                // For example, translation "Español" and code "es" are shown as "(Español) (es)".
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(country_language.getCun_lang_trans());
                sb.append(") (");
                sb.append(country_language.getLanguageCode());
                sb.append(")");
                languageViewHolder.translationText.setText(sb.toString());
                languageViewHolder.selectedLayout.setSelected(country_language.isCountry_Selected());
                languageViewHolder.languageLayout.setBackgroundResource(country_language.isCountry_Selected() ? R.drawable.bg_lang_select : R.drawable.bg_lang);
                // Each bind creates a new listener that captures this adapter and the bound
                // position.
                languageViewHolder.selectedLayout.setOnClickListener(new PositionClickListener(this, i, 0));
                return;
            default:
                ((ColorViewHolder) holder).colorView.setBackgroundColor(((Integer) this.items.get(i)).intValue());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                return new StickerViewHolder2(StringUtils.inflateLayout(viewGroup, R.layout.item_sticker_view, viewGroup, false));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_radio_language, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                return new LanguageViewHolder(itemView);
            default:
                // The LayoutInflater stored as owner by the colour constructor; this cast holds
                // only in mode 2.
                return new ColorViewHolder(this, ((LayoutInflater) this.owner).inflate(R.layout.color_picker_item_list, viewGroup, false));
        }
    }

    /**
     * The list is kept by reference, so later changes made by the caller show up in the adapter.
     * The context becomes owner and the label becomes host.
     */
    public ViewHolderSource(Context context, ArrayList langList, String label) {
        this.viewType = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(langList, "Lang_list");
        Intrinsics.checkNotNullParameter(label, "string");
        this.items = langList;
        this.owner = context;
        this.host = label;
    }

    /**
     * Leaves host null, because colour mode never reads it.
     */
    public ViewHolderSource(Context context) {
        this.viewType = 2;
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        ArrayList colors = new ArrayList(23);
        // Looks up kelly_1 to kelly_22 by name in the app's package. A missing name gives id 0,
        // and getColor then throws Resources.NotFoundException.
        for (int index = 1; index <= 22; index++) {
            colors.add(Integer.valueOf(resources.getColor(resources.getIdentifier("kelly_" + index, "color", context.getPackageName()))));
        }
        this.items = colors;
        this.owner = inflater;
    }
}
