/*
 * Runs the main download tab. It builds one row per queued file, listens to DownloadService
 * through a Messenger wrapping a DownloadMessageHandler, and repaints rows and status texts as
 * updateFileStatus is called with status codes. onCreateView finds the views and marks the
 * fragment for rebinding. onResume then restores saved rows from the NzbLeech application object,
 * reattaches the handler to the service, and acts on any URI or NZB path that FragmentTabsPager
 * left in its static fields. Files are loaded from a long-press menu listing the NZB folder or
 * from such a pending path, and both routes end in loadNzbFiles. Pause, resume and quit read and
 * write the application object's mode field, and quitApp clears shared progress state before
 * ending the process.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Messenger;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import com.example.fullscreenactivity.FullscreenNfoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;

import sic.nzb.app.DownloadService;
import sic.nzb.app.FragmentTabsPager;
import sic.nzb.app.NzbLeech;
import sic.nzb.app.R;

public class NzbTabFragment extends Fragment {
  /**
   * Created in onResume and set to null in onPause, so it is null while the fragment is paused.
   * loadNzbFiles recreates it when needed, and startDownloadService sends false instead of a
   * Messenger when it is null.
   */
  public DownloadMessageHandler messageHandler;
  /**
   * Shared by every instance. onResume skips the load prompt for a file URI whose string is
   * already in this set.
   */
  public static final HashSet loadedUris = new HashSet<>();
  /**
   * Holds one child row per file. updateFileStatus reaches a row only by the child index it is
   * given, so the row order must match those indexes.
   */
  public LinearLayout nzbItemsLayout;
  public TextView speedText;
  public TextView connectionsText;
  public ImageView connectionsImage;
  public TextView freeSpaceText;
  public TextView backupText;
  public TextView healthText;

  /**
   * Filled from the theme in onCreate. updateFileStatus compares a row's current text color
   * against these fields to tell which state the row is already in, so the theme colors must
   * differ from each other for that check to work.
   */
  public int secondaryTextColor;
  public int errorColor;
  /**
   * These defaults apply only until onCreate replaces them with the theme's values.
   */
  public int primaryColor = Color.rgb(51, 181, 229);
  public int primaryDarkColor = Color.rgb(0, 89, 119);
  /**
   * onCreateView sets this, so the next onResume rebuilds rows into the new layout even when this
   * same instance already owns the saved records.
   */
  public boolean needsRebind = false;

  /**
   * The colors must be resolved here, before any row is colored, because updateFileStatus tests a
   * row's state by comparing against them.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
    // fragment.
    setHasOptionsMenu(true);

    //get non-default theme colors
    secondaryTextColor = FileUtils2.resolveColor(getActivity(), android.R.attr.textColorSecondary);
    errorColor = FileUtils2.resolveColor(getActivity(), R.attr.colorError);
    primaryColor = FileUtils2.resolveColor(getActivity(), R.attr.colorPrimary);
    primaryDarkColor = FileUtils2.resolveColor(getActivity(), R.attr.colorPrimaryDark);
  }

  /**
   * On a television no menu is inflated; pause, quit and loading come from the on-screen buttons
   * wired in onCreateView instead.
   */
  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (FullscreenNfoActivity.isTelevision(requireContext())) return;
    inflater.inflate(R.menu.menu, menu);
  }

  /**
   * The first item toggles appState.mode between 1 and 3; any other mode value is left as it is.
   * When fullVersion is false and the trial check returns true, a donate dialog is shown instead
   * and the mode is not touched. Every item returns true except on a television.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (FullscreenNfoActivity.isTelevision(requireContext())) return false;
    if (item.getItemId() == R.id.pause) {
      if (!PremiumCheck.fullVersion && FileUtils2.isTrialOver(FragmentTabsPager.prefs)) {
        String message = getString(R.string.preferences_this_feature_is_is_in_the_paid_version_only);
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setMessage(message);
        DialogButtonListener donateListener = new DialogButtonListener(1);
        donateListener.first = this;
        adb.setPositiveButton(R.string.Donate, donateListener);
        adb.setNegativeButton(R.string.Later, new NegativeButtonListener(5));
        adb.create();
        adb.show();
        return true;
      }

      // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the first item's title and
      // icon follow the new mode.
      NzbLeech appState = (NzbLeech) requireActivity().getApplicationContext();
      if (appState.mode == 1) {
        appState.mode = 3;
        requireActivity().invalidateOptionsMenu();
      } else if (appState.mode == 3) {
        appState.mode = 1;
        requireActivity().invalidateOptionsMenu();
      }
    }

    if (item.getItemId() == R.id.quit) {
      confirmQuit();
    }
    return true;
  }

  /**
   * Dropping the handler and calling resendStatus with a null Messenger detaches this fragment
   * from service updates while it is hidden; onResume attaches a new handler. The subtitle set by
   * status 2 updates is cleared only when fullVersion is true.
   */
  @Override
  public final void onPause() {
    super.onPause();
    Log.i("ap0", "onPause started, is finishing: ");
    this.messageHandler = null;
    DownloadService.resendStatus(null, false);

    ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
    if (PremiumCheck.fullVersion && actionBar != null) actionBar.setSubtitle(null);
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    if (FullscreenNfoActivity.isTelevision(requireContext())) return;

    // This assumes the pause item sits at position 0 of the inflated menu. In mode 3 it shows the
    // resume title and play icon, and in any other mode the pause title and icon.
    MenuItem item = menu.getItem(0);
    NzbLeech appState = (NzbLeech) requireActivity().getApplicationContext();

    if (appState.mode == 3) {
      item.setTitle(getString(R.string.options_menu_resume));
      item.setIcon(R.drawable.ic_play_arrow_play_24dp);
    } else {
      item.setTitle(getString(R.string.options_menu_pause));
      item.setIcon(R.drawable.ic_pause_white_24dp);
    }
    ToolbarItems.showTitle((AppCompatActivity) requireActivity(), menu, item);
  }

  /**
   * Rows are rebuilt from appState.loadedRecords only when records exist and either a different
   * instance owns them (ownerHash differs) or onCreateView built a new layout. For example, if the
   * activity resumes with the same view, ownerHash equals hashCode() and needsRebind is false, so
   * restarted stays false and resendStatus is told nothing was rebuilt.
   */
  @Override
  public final void onResume() {
    super.onResume();
    NzbLeech appState = (NzbLeech) requireActivity().getApplicationContext();
    boolean restarted = true;
    if ((appState.ownerHash == hashCode() && !needsRebind) || appState.loadedRecords == null) {
      // nothing to restore
      restarted = false;
    } else {
      Context context = requireContext();

      context.getSharedPreferences(NzbSetup.prefsName(context), Context.MODE_PRIVATE);
      FileUtils2.restoreViews(appState.loadedRecords, nzbItemsLayout);
      nzbItemsLayout.setOnCreateContextMenuListener(this);
      // Recording this instance as owner lets a later resume with an unchanged layout skip the
      // rebuild.
      appState.ownerHash = hashCode();
      needsRebind = false;
    }

    this.messageHandler = new DownloadMessageHandler(this);
    // Without preferences or views there is nowhere to show status, so the method stops here. The
    // service is not reattached, and intentUri and pendingNzbPath stay set for a later resume.
    if (FragmentTabsPager.prefs == null || this.freeSpaceText == null) {
      return;
    }

    // Gives the service this instance's row container and a messenger for the new handler.
    // restarted tells it whether the rows were just rebuilt.
    DownloadService.progressView = this.nzbItemsLayout;
    DownloadService.resendStatus(new Messenger(this.messageHandler), restarted);


    // An empty string is the default, meaning no directory is set; in that case the free-space
    // text is left unchanged.
    appState.downloadDirectory = FragmentTabsPager.prefs.getString("nzbDownloadDirectory", "");
    if (!appState.downloadDirectory.equals("")) {
      this.freeSpaceText.setText(FileUtils2.describeFreeSpace(appState.downloadDirectory));
    }

    // intentUri is cleared before it is handled so a later resume never processes the same URI
    // again. Only the http and file schemes are acted on; any other URI is dropped.
    if (FragmentTabsPager.intentUri != null) {
      Uri uri = FragmentTabsPager.intentUri;
      String scheme = uri.getScheme();
      FragmentTabsPager.intentUri = null;
      if (scheme != null && scheme.equalsIgnoreCase("http")) {
        // The platform refuses network access on the main thread, so the copy runs on its own.
        new Thread(() -> {
          try {
            URL url = new URL(uri.toString());
            URLConnection connection = url.openConnection();
            try (InputStream stream = connection.getInputStream()) {
              File localCopy = new File("mnt/sdcard/test.nzb");

              // Latin-1 turns each byte into one char and back, so the bytes are written unchanged.
              Reader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.ISO_8859_1));
              // Each pass reads up to 512 chars and writes them back as bytes. The loop ends when
              // read returns -1 at the end of the stream.
              CharBuffer chars = CharBuffer.allocate(0x200);
              localCopy.createNewFile();
              try (FileOutputStream fos = new FileOutputStream(localCopy)) {
                while (true) {
                  int count = reader.read(chars.array());
                  if (count > -1) {
                    ByteBuffer bytes = StandardCharsets.ISO_8859_1.encode(CharBuffer.wrap(chars.array(), 0, count));
                    byte[] barray = bytes.array();
                    fos.write(barray);
                  } else {
                    break;
                  }
                }
              }
            }

          } catch (IOException e) {
            // Failures are only logged. The user sees no message, and whatever was written before
            // the error stays on disk.
            Log.e("ap0", "error", e);
          }
        }).start();
      } else if (scheme != null && scheme.equalsIgnoreCase("file")) {
        File file;
        try {
          // A plus sign in a URI path is the character itself, not an encoded space
          file = new File(URLDecoder.decode(uri.toString().substring(uri.toString().indexOf("//")).replace("+", "%2B"), StandardCharsets.UTF_8.name()));
        } catch (UnsupportedEncodingException e) {
          // On this exception the URI is dropped, and handlePendingNzb is not reached during this
          // resume.
          Graph.report(e);
          return;
        }
        File[] files = new File[]{file};
        // The user confirms before loading. The yes listener is given this fragment, the URI and
        // the one-file array to act on.
        if (!loadedUris.contains(uri.toString())) {
          AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
          adb.setMessage("Load \"" + files[0].getName() + "\"?");
          DeleteFilesClickListener loadListener = new DeleteFilesClickListener();
          loadListener.owner = this;
          loadListener.uri = uri;
          loadListener.files = files;
          adb.setPositiveButton(R.string.yes, loadListener);
          adb.setNegativeButton(R.string.no, new NegativeButtonListener(6));
          adb.create().show();
        }
      }
    }

    // Runs on every resume that got past the null check above, whether or not a URI was handled.
    this.handlePendingNzb();
  }

  /**
   * position is the index of the chosen file in files; the context menu passes its item id, which
   * equals the list index. Status delivery is detached and the service stopped before the load
   * starts. premium is true in the full version or while the trial check returns false, and it
   * goes to the NzbLoadTask together with the skipPar2Files preference and the row container the
   * task fills.
   */
  public final void loadNzbFiles(int position, File[] files) {
    Intent intent = new Intent(requireActivity(), DownloadService.class);
    DownloadService.resendStatus(null, false);

    requireActivity().stopService(intent);

    boolean skipPar = FragmentTabsPager.prefs.getBoolean("skipPar2Files", false);
    Context context;
    final boolean premium = PremiumCheck.fullVersion
      || !FileUtils2.isTrialOver((context = requireActivity()).getSharedPreferences(NzbSetup.prefsName(context), 0));
    // onPause may have set the handler to null, so one is created here to give the task a live
    // Messenger.
    if (this.messageHandler == null) this.messageHandler = new DownloadMessageHandler(this);
    new NzbLoadTask(nzbItemsLayout, new Messenger(this.messageHandler), position, skipPar, premium).execute(files);
  }

  /**
   * pendingNzbPath is cleared first in both branches, so each path is handled only once. When the
   * service is not watching, the file is loaded directly at position 0. When it is watching, the
   * file is moved into nzbDirectory, unless it is already there, and a toast is shown. For
   * example, "/Download/x.nzb" with nzbDirectory "/nzb" gives target "/nzb/x.nzb"; the paths
   * differ, so the move runs.
   */
  public final void handlePendingNzb() {
    /* If there is an intent ready, saved */
    if (FragmentTabsPager.pendingNzbPath != null && !DownloadService.watching) {
      String nzbPath = FragmentTabsPager.pendingNzbPath;
      FragmentTabsPager.pendingNzbPath = null;
      File nzbFile = new File(nzbPath);
      File[] files = new File[]{nzbFile};
      this.loadNzbFiles(0, files);
      this.promptNotificationPermission();
    } else if (FragmentTabsPager.pendingNzbPath != null && DownloadService.watching) {
      String nzbPath = FragmentTabsPager.pendingNzbPath;
      FragmentTabsPager.pendingNzbPath = null;
      File nzbFile = new File(nzbPath);
      String nzbDirectory = FragmentTabsPager.prefs.getString("nzbDirectory", "");
      File target = new File(nzbDirectory, nzbFile.getName());

      if (!nzbFile.getAbsolutePath().equals(target.getAbsolutePath())) {
        BackgroundTask moveTask = new BackgroundTask(7);
        moveTask.source = nzbFile;
        moveTask.target = target;
        // The move runs on a background thread, so the toast appears before the file has arrived.
        AsyncTask.execute(moveTask);
      }
      Toast.makeText(requireActivity(), R.string.nzb_will_be_picked_up, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * In mode 1 or 3 the user must confirm, and the yes listener is given this fragment. In any
   * other mode the method quits at once, after the empty lock block.
   */
  public final void confirmQuit() {
    NzbLeech appState = (NzbLeech) requireActivity().getApplicationContext();

    if (appState.mode == 1 || appState.mode == 3) {

      AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
      adb.setMessage(R.string.dialog_quitConfirm);
      DialogButtonListener quitListener = new DialogButtonListener(2);
      quitListener.first = this;
      adb.setPositiveButton(R.string.yes, quitListener);
      adb.setNegativeButton(R.string.no, new NegativeButtonListener(3));
      adb.create().show();
    } else {
      // wait for any thread holding the queue lock
      synchronized (QueueManager.class) {
      }
      quitApp();
    }
  }

  /**
   * When the platform says a rationale should be shown, a snackbar offers an OK action whose
   * listener is given this fragment. Otherwise the permission is requested directly with request
   * code 0.
   */
  public final void promptNotificationPermission() {
    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
      Snackbar snackbar = Snackbar.make(nzbItemsLayout, "Show download progress in notification", Snackbar.LENGTH_LONG);
      NzbTabClickListener permissionListener = new NzbTabClickListener(4);
      permissionListener.fragment = this;
      snackbar.setAction(android.R.string.ok, permissionListener);
      snackbar.show();
    } else {
      ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
    }
  }

  /**
   * The cast requires the host activity to be a FragmentTabsPager. The positive button's listener
   * is given that activity.
   */
  public final void showNoServersDialog() {
    FragmentTabsPager host = (FragmentTabsPager) requireActivity();
    AlertDialog.Builder adb = new AlertDialog.Builder(host);
    adb.setMessage("You do not have any server configured. Please get a premium Usenet providers for Nzb Leech.");
    ActivityDialogListener serversListener = new ActivityDialogListener(1);
    serversListener.activity = host;
    adb.setPositiveButton("Recommend Servers", serversListener);
    adb.setNegativeButton(R.string.search_configure_cancel, new NegativeButtonListener(1));
    adb.create();
    adb.show();
  }

  /**
   * Nulling loadedRecords and setting mode 2 first means nothing is restored if the activity
   * resumes. The progress maps are replaced with empty ones and the service is stopped before the
   * activity finishes. System.exit ends the process, so nothing runs after it.
   */
  public final void quitApp() {
    NzbLeech appState = (NzbLeech) requireActivity().getApplicationContext();

    appState.loadedRecords = null;
    appState.mode = 2;
    Intent intent = new Intent(requireActivity(), DownloadService.class);
    DownloadService.resendStatus(null, false);
    ProgressTracker.fileProgress = new HashMap<>();
    ProgressTracker.fileStates = new HashMap<>();
    requireActivity().stopService(intent);

    requireActivity().onBackPressed();
    requireActivity().finishAndRemoveTask();
    System.exit(0);
  }

  /**
   * Waits on the same lock as confirmQuit, then registers the context menu again. The Messenger
   * extra key carries either a Messenger or the boolean false when there is no handler.
   * startNzbMonitor is added only when requested.
   */
  public final void startDownloadService(boolean startMonitor) {
    synchronized (QueueManager.class) {
    }
    this.nzbItemsLayout.setOnCreateContextMenuListener(this);
    Intent intent = new Intent(requireActivity(), DownloadService.class);
    if (this.messageHandler != null) {
      intent.putExtra("sic.nzb.app.DownloadService.Messenger", new Messenger(this.messageHandler));
    } else {
      intent.putExtra("sic.nzb.app.DownloadService.Messenger", false);
    }

    if (startMonitor) {
      intent.putExtra("startNzbMonitor", true);
    }

    requireActivity().startService(intent);
  }

  /**
   * For status 7, 8, 2, 11, 12 and 13, nzbFileName is the text to show. For 4, 9, 5 and 10, index
   * is a row index; for 6 it is a connection count. getChildAt returns null for an index outside
   * the rows, and the resulting NullPointerException is caught below and only logged.
   */
  public final void updateFileStatus(String nzbFileName, int status, int index) {
    try {
      // A row already in primaryColor or errorColor is left alone. This keeps repeated updates
      // from resetting the text and keeps an error row red.
      if (status == 4) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.nzbItemsLayout.getChildAt(index);
        TextView fileSubjectTV = (TextView) constraintLayout.findViewById(R.id.fileSubjectTV);
        TextView fileSizeTV = (TextView) constraintLayout.findViewById(R.id.fileSizeTV);
        TextView fileDownloadStatus = (TextView) constraintLayout.findViewById(R.id.fileDownlaodStatusTV);

        /* ignore if already downloading - don't override missing news bytes segments */
        if (fileSubjectTV.getTextColors().getDefaultColor() == this.primaryColor || fileSubjectTV.getTextColors().getDefaultColor() == this.errorColor) {
          return; /* don't color if file already error */
        }

        fileSizeTV.setTextColor(this.primaryColor);
        fileSubjectTV.setTextColor(this.primaryColor);
        fileDownloadStatus.setTextColor(this.primaryColor);
        fileDownloadStatus.setText(R.string.file_status_downloading);
      } else if (status == 9) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.nzbItemsLayout.getChildAt(index);
        TextView fileSubjectTV = (TextView) constraintLayout.findViewById(R.id.fileSubjectTV);
        TextView fileSizeTV = (TextView) constraintLayout.findViewById(R.id.fileSizeTV);
        TextView fileDownloadStatus = (TextView) constraintLayout.findViewById(R.id.fileDownlaodStatusTV);
        if (fileSubjectTV.getTextColors().getDefaultColor() != this.errorColor) { //already red
          fileSubjectTV.setTextColor(this.errorColor);
          fileSizeTV.setTextColor(this.errorColor);
          fileDownloadStatus.setTextColor(this.errorColor);
          fileDownloadStatus.setText(R.string.file_status_incomplete);
        }
      } else if (status == 5) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.nzbItemsLayout.getChildAt(index);
        TextView fileSubjectTV = (TextView) constraintLayout.findViewById(R.id.fileSubjectTV);
        TextView fileSizeTV = (TextView) constraintLayout.findViewById(R.id.fileSizeTV);
        TextView fileDownloadStatus = (TextView) constraintLayout.findViewById(R.id.fileDownlaodStatusTV);
        /* ignore if already decoding - don't override missing news bytes segments */
        if (fileSubjectTV.getTextColors().getDefaultColor() == this.primaryDarkColor || fileSubjectTV.getTextColors().getDefaultColor() == this.errorColor) {
          return; /* don't color if file already error */
        }

        fileSubjectTV.setTextColor(this.primaryDarkColor);
        fileSizeTV.setTextColor(this.primaryDarkColor);
        fileDownloadStatus.setTextColor(this.primaryDarkColor);
        fileDownloadStatus.setText(R.string.file_status_decoding);
      } else if (status == 10) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.nzbItemsLayout.getChildAt(index);
        TextView fileSubjectTV = (TextView) constraintLayout.findViewById(R.id.fileSubjectTV);
        TextView fileSizeTV = (TextView) constraintLayout.findViewById(R.id.fileSizeTV);
        TextView fileDownloadStatus = (TextView) constraintLayout.findViewById(R.id.fileDownlaodStatusTV);
        if (fileSubjectTV.getTextColors().getDefaultColor() != this.errorColor) { //already red
          fileSubjectTV.setTextColor(this.secondaryTextColor);
          fileSizeTV.setTextColor(this.secondaryTextColor);
          fileDownloadStatus.setTextColor(this.secondaryTextColor);
          fileDownloadStatus.setText("");
        }
        Typeface base = Typeface.DEFAULT;
        fileSubjectTV.setTypeface(Typeface.create(base, Typeface.ITALIC));
        fileSizeTV.setTypeface(Typeface.create(base, Typeface.ITALIC));
      } else if (status == 10) {
        Toast.makeText(requireActivity(), R.string.toast_download_finished, Toast.LENGTH_LONG).show();
        this.speedText.setText(R.string.status_finished);
      } else if (status == 6) {
        // index -1 shows the connecting icon and 0 the disconnected icon, both with empty text;
        // any other value shows the connected icon and its count, for example 4 shows "4".
        if (index == -1) {
          connectionsImage.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_plug_connecting));
          this.connectionsText.setText("");
        } else if (index == 0) {
          connectionsImage.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_plug_disconnected));
          this.connectionsText.setText("");
        } else {
          connectionsImage.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_plug_conected));
          this.connectionsText.setText(String.valueOf(index));
        }
      } else if (status == 7) {
        this.freeSpaceText.setText(nzbFileName);
      } else if (status == 8) {
        this.speedText.setText(nzbFileName);
      } else if (status == 2) {
        // The subtitle shows nzbFileName only when the activity has a support action bar.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null)
          actionBar.setSubtitle(nzbFileName);
      } else if (status == 11) {
        this.speedText.setText(nzbFileName);
      } else if (status == 12) {
        this.backupText.setText(nzbFileName);
      } else if (status == 13) {
        this.healthText.setText(nzbFileName);
      }
    } catch (NullPointerException e) {
      Log.e("ap0", "NullPointerException" + e.getMessage(), e);
    }
  }

  /**
   * Menu item ids are indexes into the nzbDirectory listing. onContextItemSelected lists the
   * folder again and relies on it being the same as when the menu was built. With no listing,
   * snackbars report the folder and, if all-files access is missing, offer an action to request
   * it; a placeholder item then uses the view's id.
   */
  @Override
  public final void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.context_title_load_nzb_file);

    String nzbDirectory = FragmentTabsPager.prefs.getString("nzbDirectory", "");
    File[] fileList = FileUtils2.listNzbFiles(nzbDirectory, false);
    if (fileList == null) {
      Snackbar.make(nzbItemsLayout, getString(R.string.toast_no_nzb_files_found_in_)
        + FragmentTabsPager.prefs.getString("nzbDirectory", ""), Snackbar.LENGTH_LONG).show();
      if (!Environment.isExternalStorageManager()) {
        Snackbar snackbar = Snackbar.make(nzbItemsLayout, "Nzb Leech needs all files access", Snackbar.LENGTH_LONG);
        NzbTabClickListener accessListener = new NzbTabClickListener(3);
        accessListener.fragment = this;
        snackbar.setAction(android.R.string.ok, accessListener);
        snackbar.show();
      }
    }

    if (fileList != null) {
      menu.clear();
      for (int i = 0; i < fileList.length; i++) {
        menu.add(0, i, 0, fileList[i].getName());
      }
      synchronized (QueueManager.class) {
      }
    } else {
      synchronized (QueueManager.class) {
      }
      menu.add(0, v.getId(), 0, this.getString(R.string.no_nzbs_found_));
    }

  }

  /**
   * While the service is watching, loading is refused with a snackbar. Otherwise the chosen index
   * and the full list go to loadNzbFiles, followed by the notification permission prompt.
   */
  @Override
  public final boolean onContextItemSelected(MenuItem menuItem) {
    final File[] fileList = FileUtils2.listNzbFiles(FragmentTabsPager.prefs.getString("nzbDirectory", ""), false);
    synchronized (QueueManager.class) {
    }
    // The placeholder item of an empty folder loads nothing
    if (fileList == null) {
      return true;
    }
    if (!DownloadService.watching) {
      loadNzbFiles(menuItem.getItemId(), fileList);
      this.promptNotificationPermission();
    } else {
      Snackbar.make(nzbItemsLayout, R.string.nzb_tab_file_already_queued, Snackbar.LENGTH_LONG).show();
    }
    return true;
  }

  /**
   * Finds the views that updateFileStatus and onResume use. On a non-television device with no
   * downloaded NZBs yet, tutorial links are shown. On a television, the on-screen buttons are
   * wired to listeners that are given this fragment. needsRebind is set last so the next onResume
   * rebuilds rows into this new layout.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater,
                      ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.nzb_tab, container, false);
    view.setOnCreateContextMenuListener(this);

    this.nzbItemsLayout = (LinearLayout) view.findViewById(R.id.nzbItemsLL);
    this.freeSpaceText = (TextView) view.findViewById(R.id.freeSpaceTV);
    this.connectionsImage = (ImageView) view.findViewById(R.id.connectionsImage);
    this.connectionsText = (TextView) view.findViewById(R.id.connectionsTV);
    this.backupText = (TextView) view.findViewById(R.id.backupTV);
    this.healthText = (TextView) view.findViewById(R.id.healthTV);
    this.speedText = (TextView) view.findViewById(R.id.speedTV);

    // The default of 0 makes a fresh install show the tutorial below.
    int downloadedNzbCount = FragmentTabsPager.prefs.getInt("totalNzbsDownloaded2", 0);

    Context context;
    final boolean premium = PremiumCheck.fullVersion
      || !FileUtils2.isTrialOver((context = requireActivity()).getSharedPreferences(NzbSetup.prefsName(context), 0));

    if (!FullscreenNfoActivity.isTelevision(requireContext())) { //only if normal
      FragmentActivity activity = requireActivity();

      if (downloadedNzbCount == 0) {
        // The tutorial replaces any rows. Its start and settings links get the activity and the
        // premium flag, and the server link gets the activity.
        nzbItemsLayout.removeAllViews();
        View revealView = inflater.inflate(R.layout.nzb_tutorial_home, null);
        nzbItemsLayout.addView(revealView);

        TutorialLinkClickListener startHereListener = new TutorialLinkClickListener(0);
        startHereListener.activity = activity;
        startHereListener.paid = premium;
        ((TextView) revealView.findViewById(R.id.startHereLink)).setOnClickListener(startHereListener);
        TutorialLinkClickListener settingsListener = new TutorialLinkClickListener(1);
        settingsListener.activity = activity;
        settingsListener.paid = premium;
        ((TextView) revealView.findViewById(R.id.settingsLink)).setOnClickListener(settingsListener);
        ServerListLinkClickListener serverListListener = new ServerListLinkClickListener(7);
        serverListListener.activity = activity;
        ((TextView) revealView.findViewById(R.id.serverListLink)).setOnClickListener(serverListListener);
      }
    }

    this.nzbItemsLayout.setOnCreateContextMenuListener(this);

    boolean popupShown = FragmentTabsPager.prefs.getBoolean("rateMePopupShown2", false);
    // The rate dialog needs more than 8 downloads, the full version, no earlier showing and a
    // non-television device. For example, a count of 9 shows it and a count of 8 does not.
    if (downloadedNzbCount > 8 && PremiumCheck.fullVersion && !popupShown && !FullscreenNfoActivity.isTelevision(requireContext())) {
      AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
      adb.setTitle(R.string.Rate_Nzb_Leech);
      adb.setMessage(R.string.if_you_like_the_app_let_me_know);
      DialogButtonListener rateListener = new DialogButtonListener(0);
      rateListener.first = this;
      adb.setPositiveButton(R.string.Rate, rateListener);
      adb.setNegativeButton(R.string.NO, new NegativeButtonListener(4));
      adb.create();
      adb.show();
    }

    if (FullscreenNfoActivity.isTelevision(requireContext())) {
      Button button = view.findViewById(R.id.loadNzbTvBtn);
      ViewActionListener loadListener = new ViewActionListener(4);
      loadListener.fragment = this;
      loadListener.menuView = view;
      button.setOnClickListener(loadListener);
      button = view.findViewById(R.id.btnStartNzbMonitor);
      NzbTabClickListener monitorListener = new NzbTabClickListener(0);
      monitorListener.fragment = this;
      button.setOnClickListener(monitorListener);
      button = view.findViewById(R.id.btnExit);
      NzbTabClickListener exitListener = new NzbTabClickListener(1);
      exitListener.fragment = this;
      button.setOnClickListener(exitListener);
      button = view.findViewById(R.id.preferencesTvBtn);
      NzbTabClickListener preferencesListener = new NzbTabClickListener(2);
      preferencesListener.fragment = this;
      button.setOnClickListener(preferencesListener);
    }

    needsRebind = true;

    return view;
  }

}
