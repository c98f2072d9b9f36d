package com.velvatra.filexplorer.files;

/**
 * Base of the screens that host ads and actions (splash, language, permission, media lists,
 * search, recent, video player). Listeners shared with other screens cast a BaseActivity to
 * these, so it is a BaseActivity.
 */
public class ActionHost extends BaseActivity {
}
