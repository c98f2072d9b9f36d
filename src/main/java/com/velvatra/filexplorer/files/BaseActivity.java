package com.velvatra.filexplorer.files;

import androidx.appcompat.app.AppCompatActivity;

/** The app's screens' common base: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}
