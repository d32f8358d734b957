package unnamed;

import android.app.Activity;
import android.content.UriPermission;

/** The SD card through its granted tree: the check of the grant, and the move of a finished download. */
public final class SdCardMover {

    /** granted when the tree stored as "sdCardTreeUri" still has a persisted read/write grant. */
    public static FileUtils2.SafResult check(Activity activity) {
        FileUtils2.SafResult result = new FileUtils2.SafResult();
        String tree = activity.getSharedPreferences("nobackup", 0).getString("sdCardTreeUri", null);
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().toString().equals(tree) && permission.isReadPermission() && permission.isWritePermission()) {
                result.granted = true;
            }
        }
        return result;
    }

    /**
     * Moves the files of a finished download into a folder of the same name on the SD card root,
     * written through the granted tree ("sdCardTreeUri"); each file is deleted once copied.
     * Returns the folder on the SD card (the download folder itself when there is no SD card or
     * no grant, so nothing is moved).
     */
    public static String moveToSdCard(sic.nzb.app.DownloadService service, String directory) {
        String tree = service.getSharedPreferences("nobackup", 0).getString("sdCardTreeUri", null);
        java.util.ArrayList roots = StorageUtils.getExternalStorageRoots(service);
        if (tree == null || roots == null) {
            return directory;
        }
        java.io.File target = new java.io.File((String) roots.get(0), new java.io.File(directory).getName());
        move(service, new java.io.File(directory), target, android.net.Uri.parse(tree));
        return target.getAbsolutePath();
    }

    public static void move(android.content.Context context, java.io.File source, java.io.File target, android.net.Uri treeUri) {
        java.io.File[] files = source.listFiles();
        if (files == null) {
            return;
        }
        for (java.io.File file : files) {
            java.io.File destination = new java.io.File(target, file.getName());
            if (file.isDirectory()) {
                move(context, file, destination, treeUri);
                file.delete();
                continue;
            }
            Evaluator2 document = ViewUtils.findOrCreateDocumentFile(destination, false, context, treeUri);
            if (document == null) {
                continue;
            }
            try (java.io.InputStream in = new java.io.FileInputStream(file);
                 java.io.OutputStream out = context.getContentResolver().openOutputStream((android.net.Uri) document.uri)) {
                in.transferTo(out);
            } catch (java.io.IOException | RuntimeException e) {
                android.util.Log.e("SdCardMover", "cannot move " + file, e);
                continue;
            }
            file.delete();
        }
    }
}
