/*
 * Stand-in for the image editor library's native part, libphotoprocessing, which can't be had.
 * Edit_Activity loads it with System.loadLibrary("photoprocessing") but calls none of its
 * functions (the filters the app uses are computed in Java), so the library only has to load.
 * tools/PrepareAndroid.java builds it with the machine's gcc into target/native, for its own
 * architecture (x86_64 or Arm), and the tests find it through java.library.path.
 */
int photoprocessing_stand_in(void) {
    return 0;
}
