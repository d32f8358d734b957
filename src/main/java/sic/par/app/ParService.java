/*
 * Intent service that runs par2cmdline as a child process to repair a file set and relays its
 * console output to a Messenger. onHandleIntent first loads the localized markers used to
 * recognise output lines, then reads the command, optional argument and par2 file from the intent
 * and calls runPar2. runPar2 holds a partial wake lock while the process runs. It skips header
 * lines up to a details or Loading line, then forwards every later line, tagged 1 when the line
 * before it was a progress line and 0 otherwise. onDestroy sets a volatile flag that stops the
 * read loop and kills the process.
 */
package sic.par.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import sic.nzb.app.R;

public class ParService extends IntentService {

  /**
   * Static reply channel, overwritten by each onHandleIntent before runPar2 sends to it.
   */
  public static Messenger replyMessenger;

  /**
   * Markers set from string resources in onHandleIntent. The header skip and isProgressLine call
   * endsWith or startsWith on them, so they must be set before runPar2.
   */
  public String detailsMarker = null;
  public String repairingPrefix = null;
  public String scanningPrefix = null;
  public String loadingPrefix = null;
  public String logTag = null;

  public PowerManager.WakeLock wakeLock;
  /**
   * Written by onDestroy and read by the worker loop on another thread, hence volatile.
   */
  public volatile boolean exitRequested = false;

  public ParService() {
    super("ParService");
  }

  public final void acquireWakeLock() {
    PowerManager powerManager = (PowerManager) getApplication()
        .getSystemService(Context.POWER_SERVICE);
    // The lock is created once and reused. acquire has no timeout, so the finally block in runPar2
    // must reach releaseWakeLock on every path.
    if (wakeLock == null)
      wakeLock = powerManager
          .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Nzb: power lock");
    wakeLock.acquire();
  }

  public final int runPar2(String cmd, String arg, String parFileName, boolean repairAll) {

    Log.i(logTag, "ParService starting");
    // missing recovery block count reported by par2cmdline, or -1
    int processResult = -1;
    Process process = null;
    try {
      acquireWakeLock();
      ArrayList<String> command = new ArrayList<>();
      // Command is the binary, r, the optional arg, the par2 file and, with repairAll, a glob over
      // the file's directory.
      command.add(cmd);
      command.add("r");
      if (arg != null)
        command.add(arg);
      command.add(parFileName);

      if (repairAll) {
        String rarSet = parFileName.substring(0, parFileName.lastIndexOf("/") + 1) + "*";
        command.add(rarSet);
      }

      Log.i(logTag, "Invoking par2cmdline with args " + command.get(0) + " " + command.get(1) +
          " " + command.get(2) + " " + (command.size() > 3 ? command.get(3) : " ") + (command.size() > 4 ? command.get(4) : " "));
      BufferedReader bufferedReader;
      ProcessBuilder processBuilder = new ProcessBuilder(command.toArray(new String[0]));
      // Merging stderr into stdout lets one reader drain all output, so the child never stalls on
      // an unread error pipe.
      processBuilder.redirectErrorStream(true);
      process = processBuilder.start();
      bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      // Header lines are logged but not forwarded. Output that ends before the marker or a
      // "Loading \"" line leaves nothing to forward.
      String line = bufferedReader.readLine();
      while (line != null && !line.endsWith(detailsMarker) && !line.startsWith("Loading \"")) {
        Log.i(logTag, line);
        line = bufferedReader.readLine();
      }
      // If the output ended early, line is null here, and the next readLine also returns null, so
      // the forwarding loop is skipped.
      Log.i(logTag, line + " <-- found line ending with for details or loading!");

      line = bufferedReader.readLine();
      boolean previousLineIsProgressLine = false;
      while (line != null && !exitRequested) { // until stdout reports end of execution, or forcibly cancelled

        Log.i(logTag, line);
        // A line directly after a progress line goes out with what set to 1; every other line goes
        // out with 0.
        if (!previousLineIsProgressLine) {
          Message message = Message.obtain();
          message.what = 0;
          message.obj = line;
          try {
            // A RemoteException is only logged, and the loop keeps reading, so a gone receiver
            // does not stop the repair.
            replyMessenger.send(message);
          } catch (RemoteException e) {
            Log.w(logTag, getString(R.string.exception_sending_message), e);
          }
        } else {
          Message message = Message.obtain();
          message.what = 1;
          message.obj = line;
          try {
            replyMessenger.send(message);
          } catch (RemoteException e) {
            Log.w(logTag, getString(R.string.exception_sending_message), e);
          }
        }
        previousLineIsProgressLine = isProgressLine(line);
        line = bufferedReader.readLine();
        // The line is only peeked here and is forwarded on the next pass. Example: "You need 4
        // more" splits into You, need, 4, so index 2 gives 4.
        if (line != null && line.startsWith("You need "))
          processResult = Integer.parseInt(line.split(" ")[2]);
      }
      bufferedReader.close();

      // On cancel the child is killed and -1 returned without waiting for an exit code.
      if (exitRequested) {
        Log.i(logTag, "User requested exit ParService");
        process.destroy();
        releaseWakeLock();
        return -1;
      }
      // wait for the process to terminate and be able to get the return code
      int exitCode = process.waitFor();
      process.destroy();

      // if automatic argument didn't work, try again with just the .par2 file
      if (exitCode == 3 && repairAll) {
        Log.w(logTag, "Par2cmdline failed with result 3, retrying...");
        // The retry drops the glob, and its result is returned as is.
        return runPar2(cmd, arg, parFileName, false);
      } else if (exitCode == 0) {
        // Only exit code 0 replaces the parsed count; any other code leaves that count, or -1.
        processResult = exitCode;
      }
      releaseWakeLock();
      Log.i(logTag, "ParService finished, processResult: " + processResult);
    } catch (IOException e) {
      // I/O and interrupt failures become unchecked exceptions, after finally has released the
      // lock and destroyed the child.
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    } finally {
      releaseWakeLock();
      // Destroying the child also closes its output pipe, also when reading failed.
      if (process != null) {
        process.destroy();
      }
    }
    return processResult;
  }

  public final boolean isProgressLine(String line) {
    // repairingPrefix already has ":" appended by onHandleIntent.
    return line.startsWith(loadingPrefix) ||
        line.startsWith(scanningPrefix) ||
        line.startsWith(repairingPrefix);
  }

  public final void releaseWakeLock() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  @Override
  public void onDestroy() {
    // The loop sees this only between lines, so a child that is silent keeps running until its
    // next line of output.
    exitRequested = true;
    super.onDestroy();
  }

  @Override
  public void onHandleIntent(Intent intent) {
    detailsMarker = getString(R.string.for_details_);
    repairingPrefix = getString(R.string.repairing_) + ":";
    scanningPrefix = getString(R.string.scanning_);
    loadingPrefix = getString(R.string.loading_);
    logTag = getString(R.string.par2service);
    BaseBundle bundle = intent.getExtras();
    replyMessenger = (Messenger) bundle
        .get("sic.par.app.Par2Service.Messenger");
    String cmd = (String) bundle.get("Cmd");
    String arg = (String) bundle.get("arg");
    String parFileName = (String) bundle.get("parFileName");
    getPackageManager();
    // Passing true tries the directory glob first; runPar2 falls back to the par2 file alone when
    // the exit code is 3.
    int processResult = runPar2(cmd, arg, parFileName, true);
    Log.i(logTag, processResult + "");
  }
}
