/*
 * Screen that starts ParService on a par2 file and gives it a vertical list inside a scroll view
 * for the output. onCreate builds the list and records the native par2 binary path in the static
 * par2Path. onResume takes the file from a file-scheme data URI, or else from the par2File extra,
 * and calls startPar2Service. That method hands the binary path, an optional -N flag, the file and
 * a reply Messenger to the service. The back key and the home button both stop the service before
 * finishing.
 */
package sic.par.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sic.nzb.app.R;

import unnamed.DownloadMessageHandler;
import unnamed.NzbSetup;

public class ParActivity extends AppCompatActivity {

  public static String par2Path;
  public ScrollView scrollView;
  public TextView statusText;
  public LinearLayout layout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.par_main);

    // ParService runs this path as the command of a child process, so it must be set before
    // onResume calls startPar2Service.
    par2Path = getApplicationInfo().nativeLibraryDir + "/libpar2cmdlinejni.so";

    layout = new LinearLayout(this);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(8, 8, 8, 8);
    layout.setLayoutParams(layoutParams);
    layout.setOrientation(LinearLayout.VERTICAL);

    scrollView = findViewById(R.id.scrollView);
    scrollView.setFillViewport(false);
    // This vertical layout becomes the scroll view's content, which is where rows for later output
    // go.
    scrollView.addView(layout);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // stopService ends in ParService.onDestroy, which sets its exit flag; the read loop checks
    // that flag between lines and then kills the par2 process.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      stopService(new Intent(this, ParService.class));
      finish();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
        stopService(new Intent(this, ParService.class));
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    Intent intent = getIntent();
    Uri data = intent.getData();
    // Only a scheme equal, ignoring case, to the R.string.file resource is handled; a URI with any
    // other scheme starts nothing.
    if (data != null) {
      String scheme = data.getScheme();
      data.getHost();
      data.getPathSegments();
      if (scheme != null && scheme
          .equalsIgnoreCase(getString(R.string.file))) {
        String fullPath = data.toString();
        String path = Uri.decode(fullPath.substring(fullPath.indexOf("///") + 2));
        startPar2Service(par2Path, path);
      }
    } else {
      // With no URI, a null or empty par2File extra leaves the service unstarted.
      String fullPath = getIntent().getStringExtra("par2File");
      if (fullPath != null && !fullPath.equals("")) {
        startPar2Service(par2Path, fullPath);
      }
    }

  }

  public final void startPar2Service(String cmd, String fullPath) {
    Intent intent = new Intent(this, ParService.class);
    // The handler targets this activity and receives the lines the service sends back through the
    // Messenger. ParService reads the Messenger back under the same extra key.
    DownloadMessageHandler handler = new DownloadMessageHandler(5);
    handler.target = this;
    Messenger messenger = new Messenger(handler);
    intent.putExtra("sic.par.app.Par2Service.Messenger", messenger);
    intent.putExtra("Cmd", cmd);

    SharedPreferences preferences = getSharedPreferences(
        NzbSetup.prefsName(this), MODE_PRIVATE);
    // -N goes to par2cmdline only when par2DataSkipping is set; otherwise the service reads a null
    // arg and adds nothing to the command.
    boolean skippingEnabled = preferences.getBoolean(
        "par2DataSkipping", false);
    if (skippingEnabled) {
      intent.putExtra("arg", "-N");
    }

    intent.putExtra("parFileName", fullPath);
    startService(intent);
  }
}
