/*
 * Builds the filter screen's row of filter previews. Each row's name, its tint from matrixFor and
 * its highlight all come from the same position. getItemCount ties the row count to FILTER_NAMES,
 * so the names and matrixFor's cases must stay in step. A click goes through ClickActionListener,
 * which holds the adapter, the row's position and action 0. matrixFor is static and reads no
 * adapter state.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The filter screen's row of filters: each item shows the filter's name over a sample tinted by
 * it. A click runs the filter on the screen's image (ClickActionListener action 0) and moves the
 * highlight to the item.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /** The filters, in list order; position 0 leaves the image as it is. */
    public static final String[] FILTER_NAMES = {"Original", "Mono", "Sepia", "Vintage", "Cool", "Warm", "Bright", "Contrast", "Vivid", "Fade", "Invert"};

    /**
     * Used only to get the LayoutInflater when rows are created.
     */
    public final Context context;
    /** Told about a picked filter; set by the screen before the list is shown. */
    public FilterSelectListener listener;
    /** The highlighted filter, or -1 before any was picked. */
    public int selectedPosition = -1;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /** The colour matrix of filter position (the identity for 0 and for any unknown position). */
    public static ColorMatrix matrixFor(int position) {
        // A new ColorMatrix is the identity, so position 0 and any position without a case return
        // it unchanged.
        ColorMatrix matrix = new ColorMatrix();
        switch (position) {
            case 1:
                matrix.setSaturation(0f);
                break;
            case 2:
                matrix.setSaturation(0f);
                // postConcat applies this offset after the grey, so mid-grey 128 becomes red 168,
                // green 148 and blue 108, a brown tint.
                matrix.postConcat(new ColorMatrix(new float[]{
                        1f, 0f, 0f, 0f, 40f,
                        0f, 1f, 0f, 0f, 20f,
                        0f, 0f, 1f, 0f, -20f,
                        0f, 0f, 0f, 1f, 0f}));
                break;
            case 3:
                matrix.setSaturation(0.6f);
                matrix.postConcat(new ColorMatrix(new float[]{
                        0.9f, 0f, 0f, 0f, 30f,
                        0f, 0.85f, 0f, 0f, 20f,
                        0f, 0f, 0.7f, 0f, 10f,
                        0f, 0f, 0f, 1f, 0f}));
                break;
            case 4:
                // Cool scales red to 0.9 and blue to 1.2, then adds 20 to blue, so white 255 keeps
                // blue clamped at 255 and red drops to about 230.
                matrix.set(new float[]{
                        0.9f, 0f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f, 0f,
                        0f, 0f, 1.2f, 0f, 20f,
                        0f, 0f, 0f, 1f, 0f});
                break;
            case 5:
                matrix.set(new float[]{
                        1.2f, 0f, 0f, 0f, 20f,
                        0f, 1.05f, 0f, 0f, 0f,
                        0f, 0f, 0.85f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f});
                break;
            case 6:
                // Bright adds 40 to every colour channel; for example 220 would be 260 and is
                // clamped to 255, so highlights flatten.
                matrix.set(new float[]{
                        1f, 0f, 0f, 0f, 40f,
                        0f, 1f, 0f, 0f, 40f,
                        0f, 0f, 1f, 0f, 40f,
                        0f, 0f, 0f, 1f, 0f});
                break;
            case 7: {
                float scale = 1.4f;
                // This offset keeps 128 fixed: 128 × 1.4 − 51.2 = 128, while 255 maps to about
                // 305.8 (clamped to 255) and 0 to −51.2 (clamped to 0).
                float translate = (1f - scale) * 128f;
                matrix.set(new float[]{
                        scale, 0f, 0f, 0f, translate,
                        0f, scale, 0f, 0f, translate,
                        0f, 0f, scale, 0f, translate,
                        0f, 0f, 0f, 1f, 0f});
                break;
            }
            case 8:
                matrix.setSaturation(1.8f);
                break;
            case 9:
                matrix.setSaturation(0.5f);
                // Fade compresses the range after halving saturation: 0 becomes 40 and 255 becomes
                // 244.
                matrix.postConcat(new ColorMatrix(new float[]{
                        0.8f, 0f, 0f, 0f, 40f,
                        0f, 0.8f, 0f, 0f, 40f,
                        0f, 0f, 0.8f, 0f, 40f,
                        0f, 0f, 0f, 1f, 0f}));
                break;
            case 10:
                // Each channel c becomes 255 − c, while alpha passes through unchanged.
                matrix.set(new float[]{
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f});
                break;
            default:
                break;
        }
        return matrix;
    }

    @Override
    public final FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(FilterHolder holder, int position) {
        // The position indexes FILTER_NAMES directly; getItemCount keeps it within the array's
        // bounds.
        holder.title.setText(FILTER_NAMES[position]);
        holder.image.setImageResource(R.drawable.f_default_ic_photo);
        holder.image.setColorFilter(new ColorMatrixColorFilter(matrixFor(position)));
        // Rows are reused by RecyclerView, so selection and alpha are set on every bind; otherwise
        // an old highlight would stay on a recycled row.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.7f);
        // A new listener per bind captures the row's current position, so a reused view never
        // reports the position it was bound to before.
        holder.itemView.setOnClickListener(new ClickActionListener(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        return FILTER_NAMES.length;
    }

    public static final class FilterHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public FilterHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
