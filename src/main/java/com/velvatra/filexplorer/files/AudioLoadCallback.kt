/*
 * Takes a FileList result and, when it carries files and its mode is not 3, reads every audio row
 * with a non-zero size from MediaStore. Each loaded file is paired with the first row that has the
 * same path, given its album art, and appended to the activity's audioList. The list is then
 * sorted by the saved sort preference, the adapter is refreshed and either the recycler or the
 * empty view is shown. After that, and regardless of the first branch, every pending path takes
 * its first matching row out of audioList, followed by a second refresh. audioList is the state
 * shared with the activity, and the shown code appends to it without clearing it.
 */
package com.velvatra.filexplorer.files

import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import com.velvatra.filexplorer.files.activity.Audio_Activity
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections

class AudioLoadCallback(val activity: Audio_Activity) : Consumer<Any> {

    /**
     * obj must be a FileList, because the cast throws ClassCastException for any other type.
     */
    override fun accept(obj: Any) {
        val fileList = obj as FileList
        val defaultSort = Audio_Activity.defaultSort
        val activity = activity

        val files = fileList.files
        val storage_music_images = activity!!.audioList

        // A null or empty file list, or mode 3, skips loading entirely, so only the pending
        // removals below apply.
        if (files != null && files.size != 0 && fileList.mode != 3) {
            val arrayList: java.util.ArrayList<*> = files ?: java.util.ArrayList<Any?>()
            val arrayList2 = java.util.ArrayList<Storage_Audio_Pojo>()
            // Columns 0 to 3 are read by position below, so this projection order must stay as it
            // is. The query's date ordering does not decide the final order, because the sort step
            // later reorders the list.
            val query = activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_data", "album", "artist", "album_id", "date_modified", "_size"),
                null,
                null,
                "LOWER(date_modified) DESC"
            )
            if (query != null) {
                while (query.moveToNext()) {
                    val j = query.getLong(query.getColumnIndex("_size"))
                    // Zero-size rows are never added, so no loaded file can match them.
                    if (j != 0L) {
                        val storage_audio_pojo = Storage_Audio_Pojo()
                        val string: String = query.getString(0)
                        val string2: String? = query.getString(1)
                        val string3: String? = query.getString(2)
                        val j2: Long = query.getLong(3)
                        // The display name is the part of the path after the index returned by
                        // StringUtils.indexOfFrom plus one.
                        val substring: String =
                            string.substring(StringUtils.indexOfFrom(string, "/", 6) + 1)
                        storage_audio_pojo.audio_name = substring
                        storage_audio_pojo.setAudio_album(string2)
                        storage_audio_pojo.setAudio_artist(string3)
                        storage_audio_pojo.path = string
                        storage_audio_pojo.setAudi_Play(false)
                        storage_audio_pojo.setView_Selected(false)
                        storage_audio_pojo.setIs_select_or_not(false)
                        storage_audio_pojo.audio_size = j
                        // MediaStore stores date_modified in seconds, so this converts it to
                        // milliseconds: 1,000 becomes 1,000,000.
                        storage_audio_pojo.audio_date =
                            query.getLong(query.getColumnIndex("date_modified")) * 1000
                        storage_audio_pojo.audio_albumId = j2
                        arrayList2.add(storage_audio_pojo)
                    }
                }
                query.close()
            }
            val size = arrayList.size
            var bitmap: Bitmap? = null
            var i = 0
            // Each loaded file's first matching media entry gets its album art and joins the list
            while (i < size) {
                val videoFile = arrayList[i]
                var i2 = 0
                while (i2 < arrayList2.size) {
                    // Every element of files is cast to File, so the list must hold only File
                    // objects.
                    if (StringUtils.isSame((videoFile as File).path, arrayList2[i2].path)) {
                        val storage_audio_pojo2 = arrayList2[i2]
                        try {
                            // Album art is fetched by album id from the albumart content URI.
                            // FileNotFoundException or IOException leaves this entry's bitmap null
                            // instead of aborting the loop.
                            bitmap = MediaStore.Images.Media.getBitmap(
                                activity.contentResolver,
                                ContentUris.withAppendedId(
                                    Uri.parse("content://media/external/audio/albumart"),
                                    storage_audio_pojo2.audio_albumId
                                )
                            )
                        } catch (unused: FileNotFoundException) {
                            bitmap = null
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                            bitmap = null
                        }
                        storage_audio_pojo2.bitmap_audio = bitmap
                        storage_music_images.add(storage_audio_pojo2)
                        // Only the first matching row is used for each file, so duplicate
                        // MediaStore rows for one path add a single entry.
                        break
                    }
                    i2++
                }
                i++
            }
            // The sort and the visibility choice depend on how many media rows were read, not on
            // how many matched. With media present but nothing matched, the recycler is still
            // shown.
            if (arrayList2.size != 0) {
                // Preference 2, 3 and 4 sort with ComparatorHolder keys 5, 7 and 6. Preference 5
                // and 6 call sortByOrder with true and false. Any other value, such as 0 or 1,
                // falls through to ComparatorHolder(4).
                val sort_value = File_Share_Pref_Manag.get_value_sort(activity)
                if (sort_value == 2) {
                    Collections.sort<Storage_Audio_Pojo>(
                        storage_music_images,
                        ComparatorHolder(5)
                    )
                } else if (sort_value == 3) {
                    Collections.sort<Storage_Audio_Pojo>(
                        storage_music_images,
                        ComparatorHolder(7)
                    )
                } else if (sort_value == 4) {
                    Collections.sort<Storage_Audio_Pojo>(
                        storage_music_images,
                        ComparatorHolder(6)
                    )
                } else if (sort_value == 5) {
                    activity.sortByOrder(true)
                } else if (sort_value != 6) {
                    Collections.sort<Storage_Audio_Pojo>(
                        storage_music_images,
                        ComparatorHolder(4)
                    )
                } else {
                    activity.sortByOrder(false)
                }
            }
            activity.adapter
            activity.adapter.notifyDataSetChanged()
            if (arrayList2.size != 0) {
                activity.recyclerView.visibility = View.VISIBLE
                activity.emptyView.visibility = View.GONE
            } else {
                activity.recyclerView.visibility = View.GONE
                activity.emptyView.visibility = View.VISIBLE
            }
        }
        // Pending removals run even when the load branch above was skipped.
        val arrayList3 = fileList.pending
        if (arrayList3 != null && arrayList3.size != 0) {
            val arrayList4 = java.util.ArrayList<Any?>()
            // With an empty list there is nothing to remove, so neither the adapter nor the view
            // visibility is touched.
            if (storage_music_images != null && storage_music_images.size != 0) {
                // Drop the first list entry matching each removed path
                for (i4 in 0 until arrayList3.size) {
                    var i5 = 0
                    while (true) {
                        if (i5 >= storage_music_images.size) {
                            break
                        } else if (StringUtils.isSame(storage_music_images[i5].path, arrayList3[i4] as String)) {
                            storage_music_images.removeAt(i5)
                            break
                        } else {
                            i5++
                        }
                    }
                }
                activity.adapter
                activity.adapter.notifyDataSetChanged()
                // Visibility is recomputed from the list after removals, so removing the last row
                // shows the empty view.
                if (storage_music_images.size != 0) {
                    activity.recyclerView.visibility = View.VISIBLE
                    activity.emptyView.visibility = View.GONE
                } else {
                    activity.recyclerView.visibility = View.GONE
                    activity.emptyView.visibility = View.VISIBLE
                }
            }


        }

    }
}
