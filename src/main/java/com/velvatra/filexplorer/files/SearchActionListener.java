/*
 * Editor action listener shared by two search screens: mode 0 casts the host to
 * All_File_Storage_Activity and reads searchEditText, and any other mode casts it to
 * File_Search_Activity and reads et_search. Both branches act only on the IME search action: a
 * blank query shows a toast, otherwise the keyboard is hidden and the trimmed text is passed to
 * that activity's filterFiles.
 */
package com.velvatra.filexplorer.files;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final BaseActivity host;
    /**
     * Must agree with the host's class: mode 0 with a File_Search_Activity host throws
     * ClassCastException once search is pressed.
     */
    public final int mode;

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                boolean handled = true;
                // 3 is the IME search action
                if (i != 3) {
                    // Returning false for any other action lets the TextView carry out its default
                    // handling.
                    handled = false;
                } else {
                    All_File_Storage_Activity fileExploreActivity = (All_File_Storage_Activity) this.host;
                    // trim removes leading and trailing whitespace, so a query of only spaces
                    // counts as empty; for example "  " shows the toast while " pdf " is searched
                    // as "pdf".
                    if (fileExploreActivity.searchEditText.getText().toString().trim().isEmpty() || fileExploreActivity.searchEditText.getText().toString().trim().trim().length() == 0) {
                        Toast.makeText(fileExploreActivity, fileExploreActivity.getString(R.string.toast_enter_name), Toast.LENGTH_SHORT).show();
                    } else {
                        String trim = fileExploreActivity.searchEditText.getText().toString().trim().trim();
                        View view = fileExploreActivity.searchEditText;
                        // Hiding the keyboard is best effort: any exception is printed and the
                        // search still runs.
                        try {
                            ((InputMethodManager) fileExploreActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fileExploreActivity.filterFiles(trim);
                    }
                }
                return handled;
            default:
                boolean searchHandled = true;
                if (i != 3) {
                    searchHandled = false;
                } else {
                    File_Search_Activity fileSearchActivity = (File_Search_Activity) this.host;
                    fileSearchActivity.et_search.getText().toString().getClass();
                    // Same blank check and toast as mode 0, applied to et_search.
                    if (fileSearchActivity.et_search.getText().toString().trim().isEmpty() || fileSearchActivity.et_search.getText().toString().trim().trim().length() == 0) {
                        Toast.makeText(fileSearchActivity, fileSearchActivity.getString(R.string.toast_enter_name), Toast.LENGTH_SHORT).show();
                    } else {
                        String trim2 = fileSearchActivity.et_search.getText().toString().trim().trim();
                        View view2 = fileSearchActivity.et_search;
                        try {
                            ((InputMethodManager) fileSearchActivity.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // As in mode 0, the keyboard is hidden before filtering and an exception
                        // while hiding it does not stop the search.
                        fileSearchActivity.filterFiles(trim2.trim());
                    }
                }
                return searchHandled;
        }
    }

    public SearchActionListener(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
