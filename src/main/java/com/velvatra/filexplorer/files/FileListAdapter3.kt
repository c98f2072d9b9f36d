/*
 * Adapts a RecyclerView in one of two modes fixed by the chosen constructor. Mode 0 binds a list
 * of Storage_Audio_Pojo entries into file rows showing thumbnail or music icon, selection and
 * favourite overlays, date and size. Mode 1 binds two index-aligned string arrays from resources
 * into filter tiles, each with a drawable looked up by name. The mode lives in viewType, and all
 * four overrides branch on it. In mode 0, binding runs as a chain of try blocks that each return
 * on an exception, which leaves that row only partly updated.
 */
package com.velvatra.filexplorer.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo
import java.text.SimpleDateFormat

class FileListAdapter3 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: audio file list, 1: filter list
    val viewType: Int
    /**
     * Used for loading resources, for Glide and as the package name when resolving filter
     * drawables by name.
     */
    val context: Context
    /**
     * Typed as Any because its shape depends on the mode: a list of Storage_Audio_Pojo in mode 0
     * and a String array in mode 1. Every later cast relies on viewType to pick the right one.
     */
    val items: Any
    /**
     * Set only by the filter constructor and stays null in mode 0, so it is cast to
     * FilterHostActivity only inside mode 1 branches.
     */
    var host: Any? = null
    var drawableNames: Any? = null

    constructor(
        context: Context,
        Audio_list: ArrayList<Storage_Audio_Pojo>,
    ) : super() {
        viewType = 0
        this.context = context
        items = Audio_list
    }

    constructor(
        hostActivity: FilterHostActivity,
        context: Context,
    ) : super() {
        viewType = 1
        host = hostActivity
        this.context = context
        // Filter titles, read by position in onBindViewHolder.
        items = hostActivity.resources.getStringArray(R.array.iamutkarshtiwari_github_io_ananas_filters)
        // Drawable names in the same order as the titles. This array, not items, sets the row
        // count in mode 1.
        drawableNames = (host as FilterHostActivity).resources.getStringArray(R.array.iamutkarshtiwari_github_io_ananas_filter_drawable_list)
    }

    /**
     * In mode 1 the count comes from drawableNames, while titles are read from items at the same
     * positions, so both arrays must line up.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                (items as List<*>).size
            }

            else -> {
                (drawableNames as Array<*>).size
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the adapter's own mode through this.viewType, because the viewType parameter
        // shadows the property.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_all_file_list, parent, false)
                AudioViewHolder(view)
            }

            else -> {
                val v: View = StringUtils.inflateLayout(parent, R.layout.filter_item, parent, false)
                FilterViewHolder(v)
            }
        }
    }

    /**
     * Mode 1 reports type 1 for every row, while mode 0 keeps the default type of 0.
     * onCreateViewHolder ignores this value anyway.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            1 -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val audioHolder = holder as AudioViewHolder

                val imageView_w = audioHolder.itemView
                val thumbnail = audioHolder.thumbnail
                val selectedIcon = audioHolder.selectedIcon

                // Declared outside the try so it can be used after it. The catch returns, which
                // guarantees the value is assigned whenever later code runs.
                val bitmap_icon: Bitmap?
                try {
                    audioHolder.unselectIcon.setImageDrawable(context.resources.getDrawable(R.drawable.f_ic_unselect))
                    selectedIcon.setImageDrawable(context.resources.getDrawable(R.drawable.fm_ic_select))

                    val path_value = (items as List<Storage_Audio_Pojo>)[position].audio_name
                    // Keeps only the text after the last dot. For example, "song.mp3" gives "mp3".
                    // With no dot, lastIndexOf returns -1, so the substring starts at 0 and the
                    // whole name is kept.
                    val indexOfLastDot = path_value.lastIndexOf(".")
                    val audio_name = path_value.substring(indexOfLastDot + 1)
                    audioHolder.nameText.text = audio_name
                    // The thumbnail is hidden before each bind and shown again only when a bitmap
                    // exists, so a recycled holder does not keep the previous row's image visible.
                    thumbnail.visibility = View.GONE
                    bitmap_icon = (items as List<Storage_Audio_Pojo>)[position].bitmap_audio
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val frameImg_selection = audioHolder.overlay
                val icon_view_selection = audioHolder.iconView

                val check_selection: Boolean
                try {
                    if (bitmap_icon != null) {
                        thumbnail.visibility = View.VISIBLE
                        icon_view_selection.visibility = View.GONE
                        frameImg_selection.visibility = View.GONE
                        Glide.with(context).load((items as List<Storage_Audio_Pojo>)[position].bitmap_audio)
                            .placeholder(R.drawable.f_default_ic_photo)
                            .listener(ThumbnailTarget(audioHolder, this))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(thumbnail)
                    } else {
                        icon_view_selection.setImageDrawable(context.resources.getDrawable(R.drawable.f_ic_music))
                        icon_view_selection.visibility = View.VISIBLE
                        frameImg_selection.visibility = View.GONE
                    }

                    audioHolder.titleText.text = (items as List<Storage_Audio_Pojo>)[position].audio_name

                    check_selection = (items as List<Storage_Audio_Pojo>)[position].isIs_select_or_not
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val frameImg_not_selection = audioHolder.checkOverlay

                val check_fav: Boolean
                try {
                    // The check overlay appears for any item in the selection set. The tick on top
                    // appears only when isView_Selected is also true.
                    if (check_selection) {
                        frameImg_not_selection.visibility = View.VISIBLE

                        if ((items as List<Storage_Audio_Pojo>)[position].isView_Selected) {
                            selectedIcon.visibility = View.VISIBLE
                        } else {
                            selectedIcon.visibility = View.GONE
                        }
                    } else {
                        frameImg_not_selection.visibility = View.GONE
                    }

                    check_fav = (items as List<Storage_Audio_Pojo>)[position].isFavorite_select
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val favIcon = audioHolder.favoriteIcon
                val starIcon = audioHolder.starIcon
                val imageView_star_default = audioHolder.starOutline

                try {
                    // The favourite marker depends on the earlier icon choice. Rows showing the
                    // music icon, which have no bitmap, get favIcon. Rows showing a thumbnail get
                    // the star outline instead.
                    if (check_fav) {
                        if (icon_view_selection.visibility == View.VISIBLE) {
                            starIcon.visibility = View.GONE
                            imageView_star_default.visibility = View.GONE
                            favIcon.visibility = View.VISIBLE
                        } else {
                            imageView_star_default.visibility = View.VISIBLE
                            starIcon.visibility = View.GONE
                            favIcon.visibility = View.GONE
                        }
                    } else {
                        imageView_star_default.visibility = View.GONE
                        starIcon.visibility = View.GONE
                        favIcon.visibility = View.GONE
                    }

                    val audio_last_modified = (items as List<Storage_Audio_Pojo>)[position].audio_date
                    // Formats the date with the default locale as two-digit day, two-digit month
                    // and four-digit year, separated by slashes.
                    val formatter_date = SimpleDateFormat("dd/MM/yyyy")
                    val date_file = formatter_date.format(audio_last_modified)
                    audioHolder.dateText.text = date_file
                    val file_size = (items as List<Storage_Audio_Pojo>)[position].audio_size
                    val file_size_format = file_Utils.formateSize(file_size)
                    audioHolder.sizeText.text = file_size_format

                    // Both listeners capture the position at bind time. Rebinding the holder
                    // replaces them, so a listener never outlives its bind.
                    imageView_w.setOnClickListener(DeleteConfirmListener(this, position, audioHolder))
                    imageView_w.setOnLongClickListener(AudioLongClickListener(this, position, audioHolder))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }

            else -> {
                val filterHolder = holder as FilterViewHolder
                filterHolder.titleText.text = (items as Array<String>)[position]

                // Builds a "drawable/<name>" resource name and resolves it against the app
                // package. A name with no matching resource yields id 0, and getDrawable then
                // throws.
                val drawableName = "drawable/" + (drawableNames as Array<String>)[position]
                val resId = (host as FilterHostActivity).resources.getIdentifier(drawableName, "drawable", this.context.packageName)
                val drawable: Drawable = (host as FilterHostActivity).resources.getDrawable(resId)

                val iconView = filterHolder.iconView
                iconView.setImageDrawable(drawable)
                // Stores the adapter position on the icon view as its tag.
                iconView.tag = position
                iconView.setOnClickListener(DelegatingClickListener(this, position, 1))
            }
        }
    }
}
