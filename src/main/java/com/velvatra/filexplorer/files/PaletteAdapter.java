package com.velvatra.filexplorer.files;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The row of choices under an editor screen. For the paint screen it is the colour palette (the
 * kelly colours): a tap hands the colour to listener and marks it as picked. For the sticker screen
 * it is the sticker categories (the folders under the "sticker" assets), each shown by its first
 * sticker: a tap opens the category in the screen's sticker list.
 */
public final class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.ItemHolder> {
    /** The assets folder the sticker categories are read from. */
    public static final String STICKER_ROOT = "sticker";

    public final BaseActivity activity;
    /** True for the paint screen's colours, false for the sticker screen's categories. */
    public final boolean colours;
    /** The colours (paint screen) or the category folders (sticker screen), in list order. */
    public final List<Object> items = new ArrayList<>();
    /** Told about a picked colour (paint screen). */
    public PaintTaskHandler listener;
    /** The picked colour's position, or -1. */
    public int selectedPosition = -1;

    public PaletteAdapter(Image_Paint_Activity activity) {
        this.activity = activity;
        this.colours = true;
        Resources resources = activity.getResources();
        for (int index = 1; index <= 22; index++) {
            int id = resources.getIdentifier("kelly_" + index, "color", activity.getPackageName());
            if (id != 0) {
                items.add(resources.getColor(id, activity.getTheme()));
            }
        }
    }

    public PaletteAdapter(Image_Set_Sticker_Activity activity) {
        this.activity = activity;
        this.colours = false;
        try {
            String[] folders = activity.getAssets().list(STICKER_ROOT);
            if (folders != null) {
                for (String folder : folders) {
                    // Entries with a dot are files; only folders are categories.
                    if (!folder.contains(".")) {
                        items.add(STICKER_ROOT + "/" + folder);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = colours ? R.layout.color_picker_item_list : R.layout.item_sticker_view;
        return new ItemHolder(LayoutInflater.from(activity).inflate(layout, parent, false), colours);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, final int position) {
        if (colours) {
            final int colour = (Integer) items.get(position);
            holder.colourView.setBackgroundColor(colour);
            holder.selectedMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int previous = selectedPosition;
                    selectedPosition = position;
                    if (previous != -1) {
                        notifyItemChanged(previous);
                    }
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onColorSelected(colour);
                    }
                }
            });
            return;
        }
        final String category = (String) items.get(position);
        holder.image.setImageDrawable(firstSticker(category));
        holder.image.setTag(category);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Image_Set_Sticker_Activity) activity).loadCategory(category);
            }
        });
    }

    /** The first sticker image of the category folder, or null when it has none. */
    private Drawable firstSticker(String category) {
        try {
            String[] names = activity.getAssets().list(category);
            if (names != null) {
                for (String name : names) {
                    if (name.contains(".")) {
                        InputStream in = activity.getAssets().open(category + "/" + name);
                        try {
                            return Drawable.createFromStream(in, null);
                        } finally {
                            in.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final View colourView;
        public final View selectedMark;
        public final ImageView image;

        public ItemHolder(View itemView, boolean colours) {
            super(itemView);
            this.colourView = colours ? itemView.findViewById(R.id.color_picker_view) : null;
            this.selectedMark = colours ? itemView.findViewById(R.id.lin_selectd) : null;
            this.image = colours ? null : (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
