/*
 * Shows a text file full screen. onCreate reads the file whose path comes in the "nfoFile" extra,
 * decodes it as UTF-8 and puts it in the nfo_text view. The screen title is the file's name. Two
 * static helpers answer device questions for other screens.
 */
package com.example.fullscreenactivity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

import sic.nzb.app.R;

/** Shows the text of the file named by the extra "nfoFile" (.nfo, .txt, .log from the file manager). */
public class FullscreenNfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_nfo);
        String path = getIntent().getStringExtra("nfoFile");
        TextView text = findViewById(R.id.nfo_text);
        // Only the last path component becomes the title, so "/sdcard/Download/movie.nfo" is
        // titled "movie.nfo".
        setTitle(new File(path).getName());
        try {
            // The whole file is read into memory in one call before it is shown.
            text.setText(FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // When reading fails, the exception's text is shown in place of the content, so the
            // screen still opens.
            text.setText(e.toString());
        }
    }

    /**
     * True on a television: there the file manager shows no folder shortcuts in the toolbar, and
     * search suggestions are off (a list dropping under the box is hard to reach with a remote).
     */
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The null check covers getSystemService returning no manager, which then counts as not a
        // television.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isStorageEmulated(Context context) {
        return Environment.isExternalStorageEmulated();
    }
}
