/*
 * Extracts an archive in the background by running a bundled native binary as a child process.
 * onHandleIntent takes a messenger, a password and an archive path from the intent extras. It
 * picks unrar for names ending in .rar and 7za for everything else, builds the argument array with
 * buildUnrarArgs or build7zipArgs, and passes it to runProcess. runProcess holds a partial wake
 * lock while it forwards the process's merged output lines to the static messenger and returns the
 * exit code. When that code is 0, the archive's volume files next to it are deleted. onDestroy
 * sets the volatile exitRequested flag, which the read loop checks between lines to kill the
 * process and return -1.
 */
package sic.nzb.app.unrar;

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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import sic.nzb.app.R;
import sic.nzb.app.unrar.exception.UnrarException;

public class ExtractService extends IntentService {

    /**
     * Set at the start of onHandleIntent; null before the first intent is handled.
     */
    public String tag = null;
    /**
     * Static, so it is shared by every instance and replaced by each handled intent; sendMessage
     * uses it directly.
     */
    public static Messenger messenger = null;
    /**
     * Volatile because onDestroy writes it on the main thread while runProcess reads it on the
     * IntentService worker thread.
     */
    public volatile boolean exitRequested = false;
    /**
     * Created lazily by acquireWakeLock and then reused for later runs.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Returns a 7-element argument array: binary path, "e", -p plus the password, -o+, -ai,
     * archive, output dir. Example: a null password, /x/a.rar and /x/a give [.../libunrar-jni.so,
     * e, -pnopassword, -o+, -ai, /x/a.rar, /x/a]. The log line in onHandleIntent prints indexes 0
     * to 6 and masks index 2.
     */
    public static String[] buildUnrarArgs(Context ctx, String password, String file, String outdir) {

        final int UNRAR_ARGS_LEN = 7;

        // unrar e -p -o+ -ai test.rar /data/media/0/nzbport
        final String unrarPath = ctx.getApplicationInfo().nativeLibraryDir + "/libunrar-jni.so";
        final String passwordFlag = "-p";

        String fullArg = "";
        // A null or empty password is replaced by a fixed word, so the -p flag always carries a
        // value.
        if (password == null || password.equals("")) {
            fullArg = passwordFlag + "nopassword";
        }
        else {
            fullArg = passwordFlag + password;
        }

        final String extractCommand = "e";
        final String overwriteFlag = "-o+";
        final String directoryFlag = "-ai";

        String[] ret = new String[UNRAR_ARGS_LEN];
        int i = 0;
        ret[i++] = unrarPath;
        ret[i++] = extractCommand;
        ret[i++] = fullArg;
        ret[i++] = overwriteFlag;
        ret[i++] = directoryFlag;
        ret[i++] = file;
        ret[i++] = outdir;

        return ret;

    }

    /**
     * Returns a 6-element array in a different order from the unrar one: binary, "e", archive, -p
     * plus password, -y, then -o with the output dir appended. Index 3 holds the password, which
     * the log line in onHandleIntent masks.
     */
    public static String[] build7zipArgs(Context ctx, String password, String file, String outdir) {

        final int SEVEN_ZIP_ARGS_LEN = 6;

        final String sevenZipPath = ctx.getApplicationInfo().nativeLibraryDir + File.separator + "lib7za.so";
        final String passwordFlag = "-p";

        String fullArg = "";
        if (password == null || password.equals("")) {
            fullArg = passwordFlag + "nopassword";
        }
        else {
            fullArg = passwordFlag + password;
        }

        final String extractCommand = "e";

        final String overwriteFlag = "-y";
        final String directoryFlag = "-o";

        String[] ret = new String[SEVEN_ZIP_ARGS_LEN];

        int idx = 0;
        ret[idx++] = sevenZipPath;
        ret[idx++] = extractCommand;
        ret[idx++] = file;
        ret[idx++] = fullArg;
        ret[idx++] = overwriteFlag;
        // The output directory is joined to the switch with no space, e.g. -o/x.
        ret[idx++] = directoryFlag + outdir;

        return ret;

    }

    public ExtractService() {
        super("ExtractService");
    }

    /**
     * Each output line is sent as a Message with what 0 and the line as obj.
     */
    public final void sendMessage(String line) {

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = line;

        try {
            messenger.send(msg);
        }
        catch (RemoteException e) {
            // A failed send is only logged, so a lost receiver does not stop the extraction.
            Log.w(tag, getString(R.string.exception_sending_message), e);
        }

    }

    @Override
    public final void onDestroy() {

        // Setting the flag before super lets a runProcess loop still running on the worker thread
        // stop at its next line.
        exitRequested = true;
        super.onDestroy();

    }

    /**
     * Runs the commandArray as a system process and forwards its output lines to the messenger.
     * Acquires a wakelock while the system command is not finished.
     * 
     * @param commandArray the command and its arguments
     * @return the exit code of the process, or -1 if the user requested exit
     */
    public final int runProcess(String[] commandArray) {

        // Stays -1 unless waitFor completes, and -1 is also what an exit request returns.
        int processResult = -1;

        try {

            acquireWakeLock();

            ProcessBuilder processBuilder = new ProcessBuilder(commandArray);
            // Merging stderr into stdout lets the single reader below see all output.
            processBuilder.redirectErrorStream(true);
            Process process = processBuilder.start();
            InputStream in = process.getInputStream();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            // skip the first three output lines
            String read = reader.readLine();
            read = reader.readLine();
            read = reader.readLine();
            // The fourth line is kept and becomes the first line sent. If the output has fewer
            // than four lines, read is null here and the loop never runs.
            read = reader.readLine();

            // String.valueOf logs "null" instead of throwing when the output ended early.
            Log.i(tag, String.valueOf(read));

            // The exit flag is only checked when a line arrives or the stream ends, so a stop
            // request takes effect at the next output line.
            while (read != null && !exitRequested) {
                Log.i(tag, read);
                sendMessage(read);
                read = reader.readLine();
            }

            reader.close();

            // After an exit request the process is destroyed without waitFor, and -1 is returned.
            // onHandleIntent treats -1 like any non-zero result, so no files are deleted.
            if (exitRequested) {
                Log.i(tag, "User requested exit ExtractService");
                process.destroy();
                releaseWakeLock();
                return -1;
            }

            // wait for the process to finish to retrieve the result
            processResult = process.waitFor();

            process.destroy();
            // The finally block calls release again; releaseWakeLock checks isHeld, so the second
            // call does nothing.
            releaseWakeLock();

            Log.i(tag, "ExtractService finished, processResult: " + processResult);

        }
        catch (IOException e) {
            // UnrarException is thrown from a method with no throws clause, so it is unchecked and
            // ends onHandleIntent for this intent.
            throw new UnrarException("IOException " + processResult + " " + exitCodeMessage(processResult), e);
        }
        catch (InterruptedException e) {
            throw new UnrarException("unrar result: " + processResult + " " + exitCodeMessage(processResult), e);
        }
        finally {
            releaseWakeLock();
        }
        return processResult;

    }

    /**
     * A partial wake lock keeps the CPU running with the screen off. It is acquired with no
     * timeout, so every call must be paired with releaseWakeLock.
     */
    public final void acquireWakeLock() {

        PowerManager pwrManager = (PowerManager) this.getApplication().getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null) {
            wakeLock = pwrManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "nzb leech: Nzb power lock");
        }
        wakeLock.acquire();
    }

    public final void releaseWakeLock() {

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Maps an archiver exit code to text; codes not listed, including -1, fall to the default
     * branch.
     */
    public static String exitCodeMessage(int processResult) {

        switch (processResult) {
            case 0:
                return "Successful operation";
            case 1:
                return "Non fatal error(s) occurred";
            case 2:
                return "A fatal error occurred";
            case 3:
                return "Invalid checksum. Data is damaged";
            case 4:
                return "Attempt to modify an archive locked by 'k' command";
            case 5:
                return "Write error";
            case 6:
                return "File open error";
            case 7:
                return "Wrong command line option";
            case 8:
                return "Not enough memory";
            case 9:
                return "File create error";
            case 10:
                return "Corrupt file or wrong password.";
            case 11:
                return "Wrong password";
            case 255:
                return "User stopped the process";
            default:
                return "should not come here";
        }

    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so runProcess blocks only
     * that thread.
     */
    @Override
    public final void onHandleIntent(Intent intent) {

        tag = "ExtractService";
        Log.i(tag, "ExtractService starting");

        BaseBundle data = intent.getExtras();

        // Stored before runProcess starts, because sendMessage reads the static field.
        messenger = (Messenger) data.get("sic.nzb.app.ExtractService.Messenger");

        String password = (String) data.get("password");
        String archiveFileName = (String) data.get("archiveFileName");

        String[] cmdArray = null;
        int processResult = -1;

        // The extension check ignores case; any name not ending in .rar goes to the 7za branch.
        if (archiveFileName.toLowerCase(Locale.ENGLISH).endsWith(".rar")) {

            String destFolder = null;
            // Example: /d/movie.part01.rar lowercases and splits to ["/d/movie"], which is shorter
            // than the name, so destFolder is the same-length prefix of the original-case name.
            // /d/show.rar does not match, so the last extension is cut instead, giving /d/show.
            String[] subdir = archiveFileName.toLowerCase(Locale.ENGLISH).split(".part\\d+\\.rar$");
            if (subdir[0].length() < archiveFileName.length()) {
                destFolder = archiveFileName.substring(0, subdir[0].length());
            }
            else {
                destFolder = archiveFileName.substring(0, archiveFileName.lastIndexOf("."));
            }

            File dir = new File(destFolder);
            // The result of mkdir is not checked; an existing folder is simply reused.
            dir.mkdir();

            cmdArray = buildUnrarArgs(getApplicationContext(), password, archiveFileName, destFolder);
            // the password argument is masked in the log
            Log.i(tag, "Invoking unrar with args " + cmdArray[0] + " " + cmdArray[1] + " " + "-p****" + " " + cmdArray[3] + " " + cmdArray[4] + " " + cmdArray[5] + " " + cmdArray[6]);
            processResult = runProcess(cmdArray);
            // Cleanup runs only when unrar exits with 0.
            if (processResult == 0) {

                String basename = null;
                String[] parts = archiveFileName.toLowerCase(Locale.ENGLISH).split(".part\\d+\\.rar$");
                // For multipart names, a file is deleted when its path cut at the last ".part"
                // equals basename, ignoring case, and the rest contains ".rar", e.g.
                // /d/movie.part02.rar. For single archives both words are empty, so the cut is at
                // the last "." and the rest must contain ".r", matching /d/show.rar and
                // /d/show.r00.
                String lastWord = "ar";
                String firstWord = "part"; 
                if (parts.length > 0 && parts[0].length() < archiveFileName.length()) { //extract with unrar when multipart file
                    basename = parts[0]; 
                }
                else {
                    firstWord = "";
                    lastWord = "";
                    basename = archiveFileName.substring(0, archiveFileName.lastIndexOf("."));
                }

                File file = new File(archiveFileName);
                String parentDir = file.getParent();
                File archiveDir = new File(parentDir);
                // listFiles returns null if the parent is not a readable directory, which the
                // following check covers.
                File[] files = archiveDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File fileInDestinationFolder : files) {
                        if (fileInDestinationFolder.getAbsolutePath().lastIndexOf("." + firstWord) != -1 && fileInDestinationFolder.getAbsolutePath().substring(0, fileInDestinationFolder.getAbsolutePath().lastIndexOf("." + firstWord)).equalsIgnoreCase(basename) && fileInDestinationFolder.getAbsolutePath().substring(fileInDestinationFolder.getAbsolutePath().lastIndexOf("." + firstWord)).toLowerCase(Locale.ENGLISH).contains(".r" + lastWord)) {
                            Log.i(ExtractService.class.getName(), "deleting " + fileInDestinationFolder.getName());
                            fileInDestinationFolder.delete();
                        }
                    }
                }

            }

            Log.i(tag, "" + processResult);

        }
        else {

            // 7za writes straight into the archive's own folder; no subfolder is created.
            File file = new File(archiveFileName);
            String parent = file.getParent();

            cmdArray = build7zipArgs(getApplicationContext(), password, archiveFileName, parent);
            // the password argument is masked in the log
            Log.i(tag, "Invoking 7za with args " + cmdArray[0] + " " + cmdArray[1] + " " + cmdArray[2] + " " + "-p****" + " " + cmdArray[4] + " " + cmdArray[5]);
            processResult = runProcess(cmdArray);

            if (processResult == 0) {

                // Example: for /d/pack.7z.001, basename is /d/pack.7z, and the files deleted are
                // those whose last extension is a dot followed only by digits, like
                // /d/pack.7z.002. For /d/pack.7z, basename is /d/pack, and /d/pack.7z itself is
                // kept because .7z is not all digits.
                String basename = archiveFileName.substring(0, archiveFileName.lastIndexOf("."));

                File archive = new File(archiveFileName);
                String parentDir = archive.getParent();
                File archiveDir = new File(parentDir);
                File[] files = archiveDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File fileInDestinationFolder : files) {
                        if (fileInDestinationFolder.getAbsolutePath().lastIndexOf(".") != -1 && fileInDestinationFolder.getAbsolutePath().substring(0, fileInDestinationFolder.getAbsolutePath().lastIndexOf(".")).equalsIgnoreCase(basename) && fileInDestinationFolder.getAbsolutePath().substring(fileInDestinationFolder.getAbsolutePath().lastIndexOf(".")).toLowerCase(Locale.ENGLISH).matches("\\.\\d+$")) {
                            Log.i(ExtractService.class.getName(), "deleting " + fileInDestinationFolder.getName());
                            fileInDestinationFolder.delete();
                        }
                    }
                }

            }

            Log.i(tag, "" + processResult);

        }

    }

}
