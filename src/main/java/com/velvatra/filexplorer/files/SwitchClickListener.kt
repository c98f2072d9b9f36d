/*
 * Handles clicks from three places through one View.OnClickListener, with the mode number picking
 * the action and fixing the types of target and param. Mode 0 closes a Dialog, then either starts
 * AudioTaskRunnable on a new thread behind the activity's progress dialog or shows a permission
 * toast. Mode 1 marks the third MainActivity tab as selected. It then opens Wp_status_Activity or
 * shows one of two full-window dialogs, depending on a package lookup, the API level and a saved
 * preference. Mode 2 forwards the click to a wrapped listener and then dismisses the Snackbar.
 * Modes 0 and 1 both write the shared flag fm_AppOpenAds.is_showing.
 */
package com.velvatra.filexplorer.files

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.velvatra.filexplorer.files.activity.Audio_Activity
import com.velvatra.filexplorer.files.activity.MainActivity
import com.velvatra.filexplorer.files.activity.Wp_status_Activity
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun
import com.google.android.material.snackbar.Snackbar
import java.io.File

// Shared click listener; mode selects which action runs on the two captured objects.
public class SwitchClickListener(val target: Any?, val param: Any?, val mode: Int) : View.OnClickListener {


    public override fun onClick(view: View) {
        // Each mode expects its own pair of object types; a mismatched pair fails the cast with a
        // ClassCastException. Any other mode does nothing.
        when (mode) {
            0 -> {
                val it = target as Dialog
                val it2 = param as Audio_Activity
                // The flag is cleared here as this dialog closes, while every branch of mode 1
                // sets it to true before showing a dialog or starting an activity.
                fm_AppOpenAds.is_showing = false
                it.dismiss()
                // The toast branch runs only when hasExternalFiles is true and the storage check
                // on externalPath returns 2. In every other case, including when there are no
                // external files, the task starts.
                if (!it2.hasExternalFiles || File_Storage_fun.check_for_sd_card_per(File(it2.externalPath), it2) != 2) {
                    // This check keeps an already visible progress dialog from being shown a
                    // second time; the message is only replaced when it was hidden.
                    if (!it2.progressDialog.isShowing) {
                        it2.progressDialog.setMessage(it2.getString(R.string.lbl_delet_file))
                        it2.progressDialog.show()
                    }
                    // The runnable runs on a plain new Thread, so this click returns at once and
                    // the UI thread is not blocked.
                    Thread(AudioTaskRunnable(it2, 1)).start()
                } else {
                    Toast.makeText(it2, it2.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show()
                }
                return
            }
            1 -> {
                val it3 = target as MainActivity
                val it4 = param as SharedPreferences
                // The third tab gets the selected icon and black text, and the other two get
                // unselected icons and dark gray text.
                it3.imgFiles.setImageResource(R.drawable.f_ic_files_unselect)
                it3.imgRecent.setImageResource(R.drawable.f_ic_recents_unselect)
                it3.imgWp.setImageResource(R.drawable.f_ic_wp_status_select)
                it3.txtFiles.setTextColor(it3.getResources().getColor(R.color.dark_gry))
                it3.txtRecent.setTextColor(it3.getResources().getColor(R.color.dark_gry))
                it3.txtWp.setTextColor(it3.getResources().getColor(R.color.black))
                val applicationContext = it3.getApplicationContext()
                var isAppInstalled = false
                try {
                    // getApplicationInfo throws NameNotFoundException when the package is absent,
                    // so isAppInstalled stays false and the install dialog below is shown.
                    applicationContext.getPackageManager().getApplicationInfo("com.whatsapp", 0)
                    isAppInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (isAppInstalled) {
                    // On API 30 and above, access depends on a URI string saved under
                    // "file_path_wp". Below 30 the activity opens directly.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val string: String = it4.getString("file_path_wp", "")!!
                        // A missing key returns the default "", so both "never saved" and "saved
                        // empty" lead to the permission dialog instead of the activity.
                        if (string.length == 0) {
                            // The dialog is stored in pendingDialog on the activity, so the
                            // listeners attached below, which receive the activity, can reach it.
                            it3.pendingDialog = Dialog(it3)
                            it3.pendingDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                            it3.pendingDialog!!.getWindow()!!.setStatusBarColor(ColorUtils.getColor(it3, R.color.theme_color))
                            it3.pendingDialog!!.setContentView(R.layout.dialog_wp_storage_permission)
                            it3.pendingDialog!!.getWindow()!!.setLayout(-1, -1)
                            it3.pendingDialog!!.getWindow()!!.getAttributes().windowAnimations = R.style.dialog_theme1
                            it3.pendingDialog!!.getWindow()!!.addFlags(67108864)
                            it3.pendingDialog!!.setCanceledOnTouchOutside(false)
                            it3.pendingDialog!!.setCancelable(true)
                            it3.pendingDialog!!.show()
                            fm_AppOpenAds.is_showing = true
                            it3.pendingDialog!!.setOnCancelListener(CancelDispatcher(6))
                            val findViewById = it3.pendingDialog!!.findViewById<View>(R.id.tv_allow) as TextView
                            findViewById.setOnClickListener(ActivityClickListener(it3, 14))
                            it3.pendingDialog!!.setOnCancelListener(ActivityCancelListener(it3))
                        } else {
                            // The saved string is parsed into the shared static
                            // MainActivity.fileUri before Wp_status_Activity is started.
                            MainActivity.fileUri = Uri.parse(it4.getString("file_path_wp", ""))
                            fm_AppOpenAds.is_showing = true
                            val intent = Intent(it3, Wp_status_Activity::class.java)
                            it3.startActivity(intent)
                        }
                    } else {
                        val intent = Intent(it3, Wp_status_Activity::class.java)
                        fm_AppOpenAds.is_showing = true
                        it3.startActivity(intent)
                    }
                } else {
                    fm_AppOpenAds.is_showing = true
                    // The install dialog is kept in storageDialog; its allow button and close area
                    // both get ActivityClickListener on the activity, with modes 18 and 19.
                    it3.storageDialog = Dialog(it3)
                    it3.storageDialog!!.setContentView(R.layout.dialog_wp_install)
                    it3.storageDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
                    it3.storageDialog!!.getWindow()!!.setLayout(-1, -1)
                    it3.storageDialog!!.setCancelable(true)
                    it3.storageDialog!!.getWindow()!!.getAttributes().windowAnimations = R.style.dialog_theme1
                    val findViewById2 = it3.storageDialog!!.findViewById<View>(R.id.txt_allow) as TextView
                    val linearLayout: LinearLayout = it3.storageDialog!!.findViewById<View>(R.id.close) as LinearLayout
                    findViewById2.setOnClickListener(ActivityClickListener(it3, 18))
                    linearLayout.setOnClickListener(ActivityClickListener(it3, 19))
                    it3.storageDialog!!.setOnCancelListener(CancelDispatcher(8))
                    fm_AppOpenAds.is_showing = true
                    it3.storageDialog!!.show()
                }
                return
            }
            2 -> {
                // The casts give no guard: target must be a Snackbar and param a
                // View.OnClickListener, or the click throws.
                val it5 = target as Snackbar
                val it6 = param as View.OnClickListener
                // The action button's click: the listener runs, then the bar is dismissed.
                it6.onClick(view)
                it5.dismiss()
                return
            }
        }
    }

}
