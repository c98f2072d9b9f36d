/*
 * Robolectric tests of Edit_Activity, opened as the viewer opens it, on a 300 x 150 PNG that is
 * made in DCIM before each test. GraphicsMode LEGACY uses Robolectric's shadow graphics, where
 * canvas draws are recorded and read back through shadows. openTool clicks a tool and builds the
 * screen it started. finishTool waits for that screen to finish, checks its "cropPath" result and
 * delivers it to the editor with receiveResult. Calls must alternate openTool then finishTool.
 * After each finishTool the editor's file path is result_Path, and the next tool receives that
 * path as file_Path, which is how the chained test checks that each tool starts from the previous
 * tool's output.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.velvatra.filexplorer.files.activity.Edit_Activity;
import com.velvatra.filexplorer.files.activity.Image_Crop_Activity;
import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;
import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;
import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The image editor as the viewer opens it (file_Path, result_Path): each tool screen returns the
 * edited image in "cropPath", the editor takes it as its current image, and save hands back
 * result_Path and scans it in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageEditorTest {
    /**
     * The source image, rewritten before every test.
     */
    private File image;
    /**
     * The path that the editor passes to every tool as result_Path. Tools write their output there
     * and the editor saves there; the cancel test expects it never to be created.
     */
    private File result;

    @Before
    public void makeImage() throws IOException {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        image = new File(dir, "beach.png");
        result = new File(dir, "beach_edit.jpg");
        // 300 x 150: the left half orange, the right half dark blue
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        // Fills every pixel: columns 0 to 149 are orange (220, 120, 40) and columns 150 to 299 are
        // dark blue (30, 40, 110).
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, x < 150 ? Color.rgb(220, 120, 40) : Color.rgb(30, 40, 110));
            }
        }
        // For PNG, the quality argument 100 is ignored, because the format is lossless.
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Edit_Activity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit_Activity.class);
        intent.putExtra("file_Path", image.getPath());
        intent.putExtra("result_Path", result.getPath());
        // setup runs create, start and resume; visible() then makes the activity's window visible,
        // so its views are attached and can be clicked.
        return Robolectric.buildActivity(Edit_Activity.class, intent).setup().visible().get();
    }

    /** Clicks the editor's tool and starts the screen it asked for, checking its request code. */
    private <T extends Activity> T openTool(Edit_Activity editor, int toolId, Class<T> screen, int requestCode) {
        editor.findViewById(toolId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The tool receives the editor's current file path. That is the original image for the
        // first tool and result_Path after any finished tool.
        assertEquals(editor.getFilePath(), started.intent.getStringExtra("file_Path"));
        assertEquals(result.getPath(), started.intent.getStringExtra("result_Path"));
        // The tool screen is built from the exact intent the editor started, so it gets the same
        // extras.
        return Robolectric.buildActivity(screen, started.intent).setup().visible().get();
    }

    /** Waits for the tool to finish, checks it returned result_Path, and hands that to the editor. */
    private Bitmap finishTool(Edit_Activity editor, Activity tool, int requestCode) {
        // The tool may finish only after its save work completes, so this polls isFinishing
        // instead of checking it once.
        waitFor(tool::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        Intent data = shadowOf(tool).getResultIntent();
        // The returned "cropPath" is compared with result's absolute path.
        assertEquals(result.getAbsolutePath(), data.getStringExtra("cropPath"));
        // receiveResult delivers the result to the editor's onActivityResult under the request
        // code of the started intent that matches this one. An intent for the tool's class matches
        // the one openTool saw.
        shadowOf(editor).receiveResult(new Intent(editor, tool.getClass()), Activity.RESULT_OK, data);
        assertEquals(result.getAbsolutePath(), editor.getFilePath());
        // Decoding result_Path proves the tool actually wrote a readable image, and the caller
        // receives that bitmap to check sizes and pixels.
        Bitmap saved = BitmapFactory.decodeFile(result.getPath());
        assertNotNull(saved);
        return saved;
    }

    @Test
    public void cropFilterStickerPaintAndSave() {
        Edit_Activity editor = openEditor();

        // crop to 4:3 (the sixth ratio): the 300 x 150 image keeps its full height
        Image_Crop_Activity crop = openTool(editor, R.id.lin_crop, Image_Crop_Activity.class, 100);
        // The crop screen loads its bitmap in the background, so wait for it before choosing a
        // ratio.
        waitFor(() -> crop.bitmap != null);
        // Child 5 of the ratio list is the sixth ratio, 4:3 per the comment above.
        crop.ratioList.getChildAt(5).performClick();
        crop.doneIcon.performClick();
        Bitmap cropped = finishTool(editor, crop, 100);
        // With a 4:3 ratio on a 300 x 150 image, the height of 150 is the limiting side, so the
        // width is 150 * 4 / 3 = 200.
        assertEquals(200, cropped.getWidth());
        assertEquals(150, cropped.getHeight());

        // the Mono filter: every pixel becomes the grey of its luminance
        Image_Filter_Activity filter = openTool(editor, R.id.lin_filter, Image_Filter_Activity.class, 200);
        waitFor(() -> filter.originalBitmap != null);
        waitFor(() -> filter.filterList.findViewHolderForAdapterPosition(1) != null);
        // Adapter position 1 is the filter this test treats as Mono. Its view holder exists only
        // once the list is bound, hence the wait above.
        filter.filterList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> filter.filteredBitmap != null);
        // Two sample columns on row 70 of the 200-wide cropped image.
        for (int x : new int[]{10, 190}) {
            int before = filter.originalBitmap.getPixel(x, 70);
            int after = filter.filteredBitmap.getPixel(x, 70);
            // Guards the check: the sample pixel must not already be grey, or an unchanged pixel
            // would pass as filtered.
            assertTrue(Color.red(before) != Color.blue(before));
            // Luminance grey with weights 0.213, 0.715 and 0.072. For example, an orange pixel
            // (220, 120, 40) gives 46.86 + 85.8 + 2.88 = 135.54, which rounds to 136.
            int grey = Math.round(0.213f * Color.red(before) + 0.715f * Color.green(before) + 0.072f * Color.blue(before));
            // A tolerance of 1 allows for rounding inside the filter.
            assertEquals(grey, Color.red(after), 1);
            assertEquals(grey, Color.green(after), 1);
            assertEquals(grey, Color.blue(after), 1);
        }
        filter.doneButton.performClick();
        Bitmap filtered = finishTool(editor, filter, 200);
        // Filtering does not change size, so the cropped width of 200 carries through.
        assertEquals(200, filtered.getWidth());

        // a sticker from the asset folder, placed on the image and saved with it
        Image_Set_Sticker_Activity sticker = openTool(editor, R.id.lin_sticker, Image_Set_Sticker_Activity.class, 300);
        waitFor(() -> sticker.originalBitmap != null);
        // each tool opens on the image as the last tool left it
        assertEquals(filtered.getPixel(10, 70), sticker.originalBitmap.getPixel(10, 70));
        // The sticker screen opens on the theme named Animal, and row 0 below is a sticker from
        // that theme.
        assertEquals("Animal", sticker.themeNameView.getText().toString());
        waitFor(() -> sticker.partList.findViewHolderForAdapterPosition(0) != null);
        ((StickerViewHolder2) sticker.partList.findViewHolderForAdapterPosition(0)).image.performClick();
        // One tap on a sticker image adds exactly one entry to the sticker view's a_3.
        assertEquals(1, sticker.stickerView.a_3.size());
        sticker.saveButton.performClick();
        Bitmap stickered = finishTool(editor, sticker, 300);
        // Placing a sticker leaves the image at 200 x 150.
        assertEquals(200, stickered.getWidth());
        assertEquals(150, stickered.getHeight());

        // beauty whitens it
        Image_File_Activity_Beauty beauty = openTool(editor, R.id.lin_beauty, Image_File_Activity_Beauty.class, 500);
        waitFor(() -> beauty.originalBitmap != null);
        assertEquals(stickered.getPixel(10, 70), beauty.originalBitmap.getPixel(10, 70));
        // Progress 6 on the whitening seek bar is the whitening this test applies; img_save writes
        // the result.
        beauty.seek_whiteskin.setProgress(6);
        beauty.img_save.performClick();
        Bitmap whitened = finishTool(editor, beauty, 500);

        // a brush stroke in the third palette colour across the paint layer
        Image_Paint_Activity paint = openTool(editor, R.id.lin_paint, Image_Paint_Activity.class, 500);
        // Paint reuses request code 500, the same as beauty; finishTool passes it, but matching in
        // receiveResult is by intent.
        waitFor(() -> paint.originalBitmap != null);
        assertEquals(whitened.getPixel(10, 70), paint.originalBitmap.getPixel(10, 70));
        // rvColors is the palette list. Position 2 is picked, and its colour is read from the
        // adapter's items for the comparison below.
        RecyclerView palette = paint.findViewById(R.id.rvColors);
        waitFor(() -> palette.findViewHolderForAdapterPosition(2) != null);
        palette.findViewHolderForAdapterPosition(2).itemView.performClick();
        int colour = (Integer) ((PaletteAdapter) palette.getAdapter()).items.get(2);
        // One gesture: down at (10, 10), a move to (80, 60) and up there, all sharing the down
        // time now.
        long now = SystemClock.uptimeMillis();
        paint.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        paint.paintView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 60, 0));
        // The shadow canvas records drawn lines: the single stroke yields one line, drawn with the
        // chosen palette colour.
        assertEquals(1, shadowOf(paint.paintView.drawCanvas).getLinePaintHistoryCount());
        assertEquals(colour, shadowOf(paint.paintView.drawCanvas).getDrawnLine(0).paint.getColor());
        paint.doneButton.performClick();
        Bitmap painted = finishTool(editor, paint, 500);
        assertEquals(200, painted.getWidth());

        // save: the editor hands back result_Path and scans it in
        ShadowMediaScannerConnection.reset();
        // The scanner's saved paths were cleared just above, so the contains check below can only
        // be satisfied by this save.
        editor.findViewById(R.id.img_save).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(result.getPath(), shadowOf(editor).getResultIntent().getStringExtra("result_Path"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(result.getPath()));
        assertTrue(result.isFile());
    }

    @Test
    public void beautyWhitensTheImage() {
        Edit_Activity editor = openEditor();
        Image_File_Activity_Beauty beauty = openTool(editor, R.id.lin_beauty, Image_File_Activity_Beauty.class, 500);
        waitFor(() -> beauty.originalBitmap != null);
        // x = 200 is in the dark blue half of the uncropped image, where red is 30 and blue is 110
        // before whitening.
        int before = beauty.originalBitmap.getPixel(200, 70);
        beauty.seek_whiteskin.setProgress(6);
        beauty.img_save.performClick();
        Bitmap whitened = finishTool(editor, beauty, 500);
        // No crop ran in this test, so the width stays at the original 300.
        assertEquals(300, whitened.getWidth());
        int after = whitened.getPixel(200, 70);
        // Whitening must raise red and blue each by more than 20, for example red above 30 + 20 =
        // 50.
        assertTrue(Color.red(after) > Color.red(before) + 20);
        assertTrue(Color.blue(after) > Color.blue(before) + 20);
    }

    @Test
    public void freeRatioKeepsTheWholeImageAndBackLeavesNoFile() {
        Edit_Activity editor = openEditor();
        Image_Crop_Activity crop = openTool(editor, R.id.lin_crop, Image_Crop_Activity.class, 100);
        waitFor(() -> crop.bitmap != null);
        // a fixed ratio, then back to the free one
        crop.ratioList.getChildAt(5).performClick();
        // Child 0 is the free ratio. Choosing it after 4:3 must reset the crop rectangle to the
        // whole 300 x 150 image.
        crop.ratioList.getChildAt(0).performClick();
        assertEquals(300, crop.cropView.getCropRect().width());
        assertEquals(150, crop.cropView.getCropRect().height());
        crop.cancelIcon.performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // Cancelling returns RESULT_CANCELED and writes nothing to result_Path.
        assertFalse(result.exists());

        // leaving the editor by its back button returns no result
        editor.findViewById(R.id.img_back).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // No tool result was delivered, so the editor's path is still the original image's path.
        assertEquals(image.getPath(), editor.getFilePath());
    }
}
