/*
 * Handles the three actions of an audio item's popup menu, each aimed at the entry at
 * activity.selectedIndex within activity.audioList. Details builds an info dialog from the file on
 * disk: name, path, type string from file_Utils, short size and last-modified day, plus resolution
 * and duration rows revealed only when the type string names an image or a video. Rename opens a
 * dialog prefilled with the current name and hands the file, edit field and dialog to
 * RenameClickListener, while share defers to the activity. Every branch sets
 * fm_AppOpenAds.is_showing before acting.
 */
package com.velvatra.filexplorer.files

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.text.format.Formatter
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.velvatra.filexplorer.files.activity.Audio_Activity
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo

import java.io.File
import java.text.SimpleDateFormat

/**
 * The activity supplies the list, the selected index, the selection-clearing and share actions,
 * and the context used for dialogs and size formatting.
 */
class AudioMenuListener(val activity: Audio_Activity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val files: List<Storage_Audio_Pojo> = activity.audioList
        // item is asserted non-null; an id matching none of the branches falls through to the
        // return at the end with no effect.
        when (item!!.itemId) {
            R.id.item_details -> {

                fm_AppOpenAds.is_showing = true
                // The transparent background and centred gravity leave dialog_info to draw its own
                // frame; cancelable plus cancel-on-outside-touch let back or an outside tap close
                // it, which fires the cancel listener attached below.
                val detailsDialog = Dialog(activity, R.style.all_Dialog).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(true)
                    setContentView(R.layout.dialog_info)
                    setCanceledOnTouchOutside(true)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window!!.setGravity(Gravity.CENTER)
                }

                // Indexing files throws IndexOutOfBoundsException when selectedIndex is outside
                // the list, before any dialog is shown.
                val selectedFileAudio = File(files[activity.selectedIndex].path)

                // Each lookup is asserted non-null, so a dialog_info layout lacking any of these
                // ids throws here.
                val textView = detailsDialog.findViewById<TextView>(R.id.tv_title)!!
                val formatTextView = detailsDialog.findViewById<TextView>(R.id.txt_format)!!
                val timeTextView = detailsDialog.findViewById<TextView>(R.id.txt_time)!!
                val resolutionTextView = detailsDialog.findViewById<TextView>(R.id.txt_resolution)!!
                val fileSizeTextView = detailsDialog.findViewById<TextView>(R.id.txt_file_size)!!
                val durationTextView = detailsDialog.findViewById<TextView>(R.id.txt_duration)!!
                val pathTextView = detailsDialog.findViewById<TextView>(R.id.txt_path)!!
                val loutDuration = detailsDialog.findViewById<LinearLayout>(R.id.lout_duration)!!
                val loutResolution = detailsDialog.findViewById<LinearLayout>(R.id.lout_resolution)!!
                // Both rows start hidden, so for a missing file, a directory or any type that is
                // neither image nor video they stay hidden.
                loutResolution.visibility = View.GONE
                loutDuration.visibility = View.GONE
                val doneLayout = detailsDialog.findViewById<LinearLayout>(R.id.lin_done)!!
                val cancelLayout = detailsDialog.findViewById<LinearLayout>(R.id.lin_cancel)!!

                // When the file no longer exists none of the text fields are filled, and the
                // dialog still opens with the layout's own text.
                if (selectedFileAudio.exists()) {
                    val calculatedPath = selectedFileAudio.path
                    val name = selectedFileAudio.name
                    textView.text = name
                    pathTextView.text = calculatedPath
                    val format = file_Utils.get_type_FilePath(calculatedPath)
                    formatTextView.text = format
                    // formatShortFileSize turns the byte count into a short value with a unit in
                    // the activity's locale.
                    val size = Formatter.formatShortFileSize(activity, selectedFileAudio.length())
                    fileSizeTextView.text = size
                    val timesta = selectedFileAudio.lastModified()
                    // The pattern gives day/month/four-digit year in the device's default time
                    // zone; lastModified returns 0 when the time cannot be read.
                    val sdf = SimpleDateFormat("dd/MM/yyyy")
                    val date = sdf.format(timesta)
                    timeTextView.text = date

                    // resolution and duration rows are only shown for images and videos
                    if (selectedFileAudio.isDirectory) {
                        loutResolution.visibility = View.GONE
                        loutDuration.visibility = View.GONE
                    } else if (format != null && format.contains("image")) {
                        try {
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds only the header is read: decodeFile returns
                            // no bitmap but fills outWidth and outHeight, e.g. 4000 and 3000
                            // giving "4000 x 3000"; an undecodable file sets both to -1.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(selectedFileAudio.absolutePath, options)
                            val width = options.outWidth
                            val height = options.outHeight
                            resolutionTextView.text = (width.toString() + " x " + height)
                            loutResolution.visibility = View.VISIBLE
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            loutResolution.visibility = View.GONE
                        }
                    } else if (format != null && format.contains("video")) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(selectedFileAudio.path)
                            // Each extractMetadata result is asserted non-null, so a missing key
                            // or a non-numeric value throws into the catch below, which hides both
                            // rows.
                            val height =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                    .toInt()
                            val width =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                    .toInt()
                            // Duration comes back as millisecond text such as "185000", parsed as
                            // Long and then narrowed to Int before formatting; resolution here
                            // uses "X" without spaces, e.g. "1280X720".
                            val duration =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                                    .toLong().toInt()
                            val videoDuration = Audio_Activity.formatDuration(duration)
                            durationTextView.text = videoDuration
                            resolutionTextView.text = width.toString() + "X" + height
                            loutResolution.visibility = View.VISIBLE
                            loutDuration.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loutResolution.visibility = View.GONE
                            loutDuration.visibility = View.GONE
                        } finally {
                            // release sits in finally so the retriever's native resources are
                            // freed on success and on failure alike.
                            retriever.release()
                        }
                    }
                }

                doneLayout.setOnClickListener(DialogDismissListener2(detailsDialog, 2))
                cancelLayout.setOnClickListener(DialogDismissListener2(detailsDialog, 3))
                detailsDialog.setOnCancelListener(DialogCancelListener2(2))
                detailsDialog.show()

            }

            R.id.item_rename -> {
                fm_AppOpenAds.is_showing = true
                activity.clearSelection()
                val toRenameFile = File(files[activity.selectedIndex].path)
                val renameDialog = Dialog(activity, R.style.all_Dialog).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(true)
                    setContentView(R.layout.dialog_file_rename)
                    setCanceledOnTouchOutside(true)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window!!.setGravity(Gravity.CENTER)
                }
                val edittext = renameDialog.findViewById<AppCompatEditText>(R.id.edt_rname)!!
                // The edit field starts with the full current name, extension included.
                edittext.setText(toRenameFile.name)
                renameDialog.findViewById<LinearLayout>(R.id.lin_cancel)!!
                    .setOnClickListener(DialogDismissListener2(renameDialog, 4))
                // The edit field itself is passed rather than its text, so whatever is typed
                // before OK is tapped stays reachable from RenameClickListener.
                renameDialog.findViewById<LinearLayout>(R.id.lin_ok)!!.setOnClickListener(
                    RenameClickListener(toRenameFile, edittext, renameDialog, activity)
                )
                renameDialog.show()
            }

            R.id.item_share -> {
                fm_AppOpenAds.is_showing = true
                activity.shareSelected()
            }
        }
        // Every branch returns false, reporting the click to PopupMenu as not consumed.
        return false
    }
}
