/*
 * Routes clicks from MainActivity's buttons and dialogs to an action chosen by the integer
 * actionId fixed at construction. One listener instance is built per view, and onClick switches on
 * that id to do one of four things: start a screen, restyle the bottom tab row, dismiss a dialog
 * held by MainActivity, or request a permission. Many branches dereference a nullable dialog or
 * launcher field on the activity with !!, so that object must be created before the matching view
 * can be clicked. Several branches set fm_AppOpenAds.is_showing to true before starting another
 * activity, a settings screen or a permission request. Branches 19, 21 and 23 and the default
 * branch set it to false.
 */
package com.velvatra.filexplorer.files

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity
import com.velvatra.filexplorer.files.activity.All_file_Document_Activity
import com.velvatra.filexplorer.files.activity.Audio_Activity
import com.velvatra.filexplorer.files.activity.File_Apk_Activity
import com.velvatra.filexplorer.files.activity.File_Search_Activity
import com.velvatra.filexplorer.files.activity.File_Zip_Activity
import com.velvatra.filexplorer.files.activity.MainActivity
import com.velvatra.filexplorer.files.activity.Recent_Activity
import com.velvatra.filexplorer.files.activity.Setting_Activity
import com.velvatra.filexplorer.files.activity.Wp_status_Activity
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.StringUtils.logEvent

/**
 * Every branch works only on the activity passed here, and actionId never changes, so each view
 * needs its own listener instance.
 */
class ActivityClickListener(
    val activity: MainActivity,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored and only actionId picks the branch. Any id outside 0..23 falls
     * into the else branch, which is the exit path.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            // Branches 0–2 and 8–13 only start a screen with no extras. They touch no dialog and
            // leave is_showing unchanged.
            0 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, File_Apk_Activity::class.java))
            }
            1 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, File_Zip_Activity::class.java))
            }
            // Branches 3, 6 and 7 open the same storage screen and differ only in the "type"
            // extra: "Download", "Internal" or "Sd card". The three literals must stay distinct
            // for the screens to differ.
            2 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, All_File_Fav_Activity::class.java))
            }
            3 -> {
                val instance = MainActivity.instance
                val download = Intent(activity, All_File_Storage_Activity::class.java)
                download.putExtra("type", "Download")
                activity.startActivity(download)
            }
            // Selects the Files tab by setting all three tab icons and label colours, and starts
            // no screen. Branch 19 repeats these six calls.
            4 -> {
                val instance = MainActivity.instance
                activity.getImgFiles().setImageResource(R.drawable.f_ic_files_select)
                activity.getImgRecent().setImageResource(R.drawable.f_ic_recents_unselect)
                activity.getImgWp().setImageResource(R.drawable.f_ic_wp_status_unselect)
                activity.getTxtFiles().setTextColor(activity.getResources().getColor(R.color.black))
                activity.getTxtRecent().setTextColor(activity.getResources().getColor(R.color.dark_gry))
                activity.getTxtWp().setTextColor(activity.getResources().getColor(R.color.dark_gry))
            }
            5 -> {
                val instance = MainActivity.instance
                activity.getImgFiles().setImageResource(R.drawable.f_ic_files_unselect)
                activity.getImgRecent().setImageResource(R.drawable.f_ic_recents_select)
                activity.getImgWp().setImageResource(R.drawable.f_ic_wp_status_unselect)
                activity.getTxtFiles().setTextColor(activity.getResources().getColor(R.color.dark_gry))
                activity.getTxtRecent().setTextColor(activity.getResources().getColor(R.color.black))
                activity.getTxtWp().setTextColor(activity.getResources().getColor(R.color.dark_gry))
                // Unlike branch 4, the Recent tab also starts Recent_Activity after the bar is
                // restyled.
                activity.startActivity(Intent(activity, Recent_Activity::class.java))
            }
            6 -> {
                val instance = MainActivity.instance
                val mob_phone = Intent(activity, All_File_Storage_Activity::class.java)
                mob_phone.putExtra("type","Internal")
                activity.startActivity(mob_phone)
            }
            7 -> {
                val instance = MainActivity.instance
                val sd_card = Intent(activity, All_File_Storage_Activity::class.java)
                sd_card.putExtra("type","Sd card")
                activity.startActivity(sd_card)
            }
            8 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, File_Search_Activity::class.java))
            }
            9 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, Setting_Activity::class.java))
            }
            10 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, All_File_ImageActivity::class.java))
            }
            11 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, All_File_Video_Activity::class.java))
            }
            12 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, Audio_Activity::class.java))
            }
            13 -> {
                val instance = MainActivity.instance
                activity.startActivity(Intent(activity, All_file_Document_Activity::class.java))
            }
            // On API 30 and higher, access to the status folder goes through the Storage Access
            // Framework. Below that, the WRITE_EXTERNAL_STORAGE permission check is used instead.
            14 -> {
                val instance = MainActivity.instance
                // pendingDialog must already exist; if it is null, this throws before any
                // permission check runs.
                activity.pendingDialog!!.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val prefs = activity.getSharedPreferences(activity.getPackageName(), 0)
                    // If the key was never written, this returns the empty string, which the
                    // length check below treats as no stored folder.
                    val storedUri = prefs.getString("file_path_wp", "")
                    val permissions = activity.getContentResolver()
                        .getPersistedUriPermissions()
                    // A grant counts only when its URI is exactly this one, built from the
                    // external-storage documents provider and activity.waStatusPath.
                    val targetUri = DocumentsContract.buildDocumentUri(
                        "com.android.externalstorage.documents",
                        activity.waStatusPath
                    )

                    // Example: a persisted grant for a different tree, or a grant for this URI
                    // without read access, leaves this false and sends control to the picker.
                    val hasReadReadPermission = permissions
                        .any { uriPermission ->
                            uriPermission.getUri() == targetUri &&
                                    uriPermission.isReadPermission()
                        }

                    // With a granted permission, a stored status folder is opened directly
                    if (!hasReadReadPermission || storedUri!!.length == 0) {
                        // Reached when read access to the status folder is not persisted, or
                        // when no folder was ever stored. The tree picker opens at that folder,
                        // and selectedUri is set to the same URI before launch.
                        activity.selectedUri =
                            DocumentsContract.buildDocumentUri(
                                "com.android.externalstorage.documents",
                                activity.waStatusPath
                            )
                        // activityLauncher must be set before this branch runs, or the !! throws
                        // after selectedUri has already been assigned.
                        activity.activityLauncher!!.launch(
                            Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                                .putExtra(
                                    DocumentsContract.EXTRA_INITIAL_URI,
                                    DocumentsContract.buildDocumentUri(
                                        "com.android.externalstorage.documents",
                                        activity.waStatusPath
                                    )
                                )
                        )
                    } else {
                        // Reached only when a folder URI is stored and a persisted read grant
                        // matches waStatusPath. The stored string is parsed as-is, and the status
                        // screen opens without the picker.
                        activity.selectedUri =
                            Uri.parse(prefs.getString("file_path_wp", ""))

                        activity.selectedUri.toString()

                        // is_showing is raised before the status screen starts, the same as in the
                        // branches that leave the app.
                        fm_AppOpenAds.is_showing = true
                        activity.startActivity(
                            Intent(activity, Wp_status_Activity::class.java)
                        )
                    }
                } else if (ColorUtils.checkPermission(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == 0
                ) {
                    // Below API 30, a result of 0 from ColorUtils.checkPermission is taken as
                    // granted and opens the status screen directly; any other value falls through
                    // to the request below.
                    fm_AppOpenAds.is_showing = true
                    activity.startActivity(Intent(activity, Wp_status_Activity::class.java))
                } else {
                    // activity.defaultCount is passed as the request code. The status screen is
                    // not opened from here, even if the user grants access.
                    ColorUtils.requestPermissions(
                        activity,
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        activity.defaultCount
                    )
                }
            }
            // Positive action of rationaleDialog: it dismisses the dialog and asks for storage
            // access only when hasStoragePermission reports it missing, so a tap after access is
            // held just closes the dialog.
            15 -> {
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = true
                activity.rationaleDialog!!.dismiss()

                if (activity.hasStoragePermission().not()) {
                    activity.requestStoragePermission()
                }
            }
            16 -> {
                val instance = MainActivity.instance
                // cancel() is used rather than dismiss(), so any cancel listener set on the dialog
                // also runs before the main screen finishes.
                activity.requestPermissionDialog!!.cancel()
                activity.finish()
            }
            // If all-files access is missing, this branch opens the settings screen for it. Once
            // access is held, it opens the app's notification settings instead and sets
            // resumedFromSettings.
            17 -> {
                val instance = MainActivity.instance
                val isNotificationPermissionRequest = AppSettings.permissionFlag
                activity.requestPermissionDialog!!.cancel()
                fm_AppOpenAds.is_showing = true
                try {
                    // Handling based on OS version
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (activity.hasAllFilesPermission().not()) {
                            // On API 30 and higher, the per-app all-files access screen is tried
                            // first. If no activity handles it, ActivityNotFoundException sends
                            // control to the app details screen, and pendingState is set to 2 only
                            // on that path.
                            try {
                                val intent: Intent =
                                    Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                intent.data = Uri.fromParts("package", activity.getPackageName(), null)
                                activity.startActivityForResult(intent, 102)
                            } catch (e: ActivityNotFoundException) {
                                fm_AppOpenAds.is_showing = true
                                activity.pendingState = 2
                                val intent: Intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", activity.getPackageName(), null)
                                activity.startActivityForResult(intent, 102)
                            }
                        } else {
                            activity.resumedFromSettings = true
                            val intent:Intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            // The package name is put under both the "app_package" key and the
                            // android.provider.extra.APP_PACKAGE key, so either form of the
                            // notification settings screen can read it.
                            intent.putExtra("app_package", activity.getPackageName())
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                            activity.startActivity(intent)
                        }
                    } else {
                        if (activity.hasAllFilesPermission().not()) {
                            val intent: Intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", activity.getPackageName(), null)
                            // Below API 30, the app details screen is opened directly with request
                            // code 101, not the 102 used on newer versions.
                            activity.startActivityForResult(intent, 101)
                        } else {
                            activity.resumedFromSettings = true
                            val intent:Intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", activity.getPackageName())
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                            activity.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    // Any other failure, including one from a fallback startActivity, is wrapped
                    // in RuntimeException and propagates out of onClick. Only the inner
                    // ActivityNotFoundException on API 30 and higher is recovered.
                    throw RuntimeException(e)
                }
            }

            18 -> {
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = true
                // storageDialog must be non-null. It is dismissed before the store intent starts,
                // so it is already closed when no handler is found.
                activity.storageDialog!!.dismiss()

                // Needs a handler for the market: scheme. Unlike branch 22, there is no web
                // fallback when ActivityNotFoundException is caught here.
                var uri: Uri =
                    Uri.parse("market://details?id=com.whatsapp")
                var goToMarket: Intent =
                    Intent(Intent.ACTION_VIEW, uri)
                try {
                    activity.startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Declining the storage dialog puts the bottom bar back on the Files tab using the
            // same six calls as branch 4, and sets is_showing to false instead of true.
            19 -> {
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = false
                activity.storageDialog!!.dismiss()
                activity.getImgFiles().setImageResource(R.drawable.f_ic_files_select)
                activity.getImgRecent().setImageResource(R.drawable.f_ic_recents_unselect)
                activity.getImgWp().setImageResource(R.drawable.f_ic_wp_status_unselect)
                activity.getTxtFiles().setTextColor(activity.getResources().getColor(R.color.black))
                activity.getTxtRecent().setTextColor(activity.getResources().getColor(R.color.dark_gry))
                activity.getTxtWp().setTextColor(activity.getResources().getColor(R.color.dark_gry))
            }
            // Requests POST_NOTIFICATIONS with request code 1011 and, in the same click, opens the
            // app's notification settings. The settings screen starts without waiting for the
            // permission result.
            20 -> {
                val instance = MainActivity.instance
                activity.permissionDialog!!.dismiss()
                fm_AppOpenAds.is_showing = true
                ColorUtils.requestPermissions(
                    activity,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    1011
                )
                var intent2: Intent = Intent()
                intent2.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent2.addFlags(268435456)
                intent2.putExtra("app_package", activity.getPackageName())
                intent2.putExtra("app_uid", activity.getApplicationInfo().uid)
                intent2.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                activity.startActivity(intent2)
            }
            // Closing path of permissionDialog: it dismisses the dialog and finishes the main
            // screen, then sets is_showing to false.
            21 -> {
                val instance = MainActivity.instance
                activity.permissionDialog!!.dismiss()
                activity.finish()
                fm_AppOpenAds.is_showing = false
            }

            // Rate action from the exit dialog. The toast text depends on AppSettings.rateCount: 4
            // or more selects toast_rate_good, while 3 or less selects toast_rate, including the 0
            // written by branch 23.
            22 -> {
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = true
                activity.exitDialog!!.dismiss()
                val resources = activity.getResources()
                val rateCount = AppSettings.rateCount
                val id: Int
                if (rateCount > 3) {
                    id = R.string.toast_rate_good
                } else {
                    id = R.string.toast_rate
                }
                Toast.makeText(activity, resources.getString(id), Toast.LENGTH_SHORT).show()
                // The market: scheme is tried first. If nothing handles it, the same package id is
                // opened with an http store link.
                try {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW", Uri.parse(
                                "market://details?id=" + activity.getPackageName()
                            )
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW", Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + activity.getPackageName()
                            )
                        )
                    )
                }
            }
            // Closes the exit dialog without leaving the app. rateCount is reset to 0, so a later
            // rate action shows toast_rate unless the count has since risen above 3.
            23 -> {
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = false
                try {
                    activity.exitDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The reset runs even when dismiss threw, because that exception is caught inside
                // the try above.
                AppSettings.rateCount = 0
            }
            else -> {
                // Exit path for every other id. Dismiss and finishAffinity share one try block, so
                // a null exitDialog skips finishAffinity, but the analytics event below is still
                // logged.
                val instance = MainActivity.instance
                fm_AppOpenAds.is_showing = false
                try {
                    activity.exitDialog!!.dismiss()
                    activity.finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                logEvent(FileManagerApp.firebaseAnalytics, "Act_Main_exit")
            }
        }
    }

}
