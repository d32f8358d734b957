package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import sic.nzb.app.R;
import sic.nzb.lib.client.NNTPConnectionException;

public abstract class ViewUtils {

    public static final int NONE = 0b00000000000000000000000000000000;
    public static final int DEFAULT_FLAGS = NONE;
    public static final Object LOCK;

    /**
     * Indexed by nibble value, 0 to 15.
     */
    public static final char[] HEX_UPPER_DIGITS;
    public static final char[] HEX_LOWER_DIGITS;

    public static final PrimaryPool PRIMARY_POOL;
    public static final PrimaryPool SECONDARY_POOL;
    public static final PrimaryPool TERTIARY_POOL;

    static {
        LOCK = new Object();
        HEX_UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        HEX_LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        PRIMARY_POOL = new PrimaryPool(13);
        SECONDARY_POOL = new PrimaryPool(14);
        TERTIARY_POOL = new PrimaryPool(14);
    }

    /**
     * Keys must be sorted ascending. The search looks for key + 1 and returns its index, or the
     * insertion point when it is absent. Example: keys {2, 5, 9} with key 4 return 1; key 6
     * searches 7 and returns 2. The upper bound comes from values.length, so keys must be at least
     * that long.
     */
    public static final int indexOfKey(IntKeyArray receiver, int key) {
        int key2 = key + 1;
        int[] keys = receiver.keys;
        int high = receiver.values.length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = ~low;
                break;
            }
            mid = (low + high) >>> 1;
            int midVal = keys[mid];
            if (midVal < key2) {
                low = mid + 1;
            } else if (midVal <= key2) {
                break;
            } else {
                high = mid - 1;
            }
        }
        // A not-found result is turned back into the insertion point, so the result is never
        // negative.
        return mid >= 0 ? mid : ~mid;
    }

    /**
     * A FailureState becomes a failure result carrying its exception, and any other value passes
     * through unchanged.
     */
    public static final Object unwrap(Object receiver) {
        return receiver instanceof kotlin.Result.Failure ? kotlin.ResultKt.createFailure(((kotlin.Result.Failure) receiver).exception) : receiver;
    }

    public static MaybeValue getFileOverrides(Context context) {
        MaybeValue optional = AbsentValue.INSTANCE;
        // Disk reads and writes are allowed for this thread because getDir may create the
        // directory and the file is read here. The original policy is saved in tp and restored in
        // finally, also when an exception is thrown.
        StrictMode.ThreadPolicy tp = StrictMode.allowThreadDiskReads();
        try {
            StrictMode.allowThreadDiskWrites();
            File overridesFile = null;
            try {
                overridesFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
            } catch (RuntimeException e) {
                Log.e("HermeticFileOverrides", "no data dir", e);
            }
            if (overridesFile != null && overridesFile.exists()) {
                PresentValue fileValue = new PresentValue();
                fileValue.value = overridesFile;
                // The fence orders the store into value before the store that publishes fileValue.
                // Any thread that sees the reference therefore also sees the field. The same
                // pattern follows each object filled in before publication below.
                VarHandle.storeStoreFence();
                optional = fileValue;
            }
            // The result is empty when the file is absent or the data dir is unavailable.
            // Otherwise it is present and holds the parsed overrides, which are null if reading
            // failed.
            if (optional.isPresent()) {
                FileOverrides overrides = parseOverrides(context, (File) optional.getValue());
                PresentValue ret = new PresentValue();
                ret.value = overrides;
                VarHandle.storeStoreFence();
                return ret;
            }
            return optional;
        } finally {
            StrictMode.setThreadPolicy(tp);
        }
    }

    public static FileOverrides parseOverrides(Context context, File file) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            FileOverrides fileOverrides;
            try {
                KeyValueArray keyValueArray = new KeyValueArray(0);
                HashMap hashMap = new HashMap();

                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // The limit of 3 keeps spaces inside the value: "pkg flag a b" gives "pkg",
                    // "flag" and "a b". Lines with fewer than three fields are logged and skipped.
                    String[] split = readLine.split(" ", 3);
                    if (split.length != 3) {
                        StringBuilder sb = new StringBuilder("Invalid: ");
                        sb.append(readLine);
                        Log.e("HermeticFileOverrides", sb.toString());
                    } else {
                        String str2 = new String(split[0]);
                        String decode = Uri.decode(new String(split[1]));
                        String str3 = (String) hashMap.get(split[2]);
                        if (str3 == null) {
                            String rawValue = new String(split[2]);
                            str3 = Uri.decode(rawValue);
                            // Decoded values are cached by their raw text so that repeated values
                            // share one instance. A value is kept only when it is under 1024 chars
                            // or when decoding handed back the raw string itself, so long decoded
                            // strings are not held in the map.
                            if (str3.length() < 1024 || str3 == rawValue) {
                                hashMap.put(rawValue, str3);
                            }
                        }
                        // An inner map is created the first time a first-field value is seen, and
                        // later lines with that value add to it.
                        if (!keyValueArray.containsKey(str2)) {
                            keyValueArray.put(str2, new KeyValueArray(0));
                        }
                        ((KeyValueArray) keyValueArray.get(str2)).put(decode, str3);
                    }
                }
                Log.w("HermeticFileOverrides", "Parsed " + file.toString() + " for Android package " + context.getPackageName());
                fileOverrides = new FileOverrides();
                fileOverrides.overrides = keyValueArray;
                VarHandle.storeStoreFence();
            } catch (Throwable e) {
                try {
                    bufferedReader.close();
                } catch (Throwable th3) {
                    try {
                        Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(e, new Object[]{th3});
                    } catch (Exception unused) {
                    }
                }
                throw e;
            }
            bufferedReader.close();
            return fileOverrides;
        } catch (IOException e2) {
            ErrorReporter.logException(e2);
            return null;
        }
    }

    public static void closeQuietly(Cursor cursor) {
        // Null cursors are ignored. Runtime exceptions from closing still propagate, while checked
        // ones are dropped.
        if (cursor == null) return;
        try {
            cursor.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
        }
    }

    public static Evaluator2 findOrCreateDocumentFile(File targetBaseDocumentFile, boolean z, Context context, Uri chosenTreeUri) {
        if (chosenTreeUri == null) {
            return null;
        }
        String canonicalPath;
        try {
            canonicalPath = targetBaseDocumentFile.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        StorageManager sm = (StorageManager) context.getSystemService("storage");
        StorageVolume svol = sm.getStorageVolume(targetBaseDocumentFile);
        String uuid = svol.getUuid();
        // The tree document id has the form "<volume>:<path>". Its first part is compared with the
        // volume uuid, and its second part is appended to the mount path. Example: mount
        // "/storage/AB" and id "AB:Pictures/sub" give "/storage/AB/Pictures/sub".
        String[] split = DocumentsContract.getTreeDocumentId(chosenTreeUri).split(":");
        String rootPath;
        // the primary volume has no uuid
        if (uuid != null && uuid.equals(split.length > 0 ? split[0] : null)) {
            Parcel parcel = Parcel.obtain();
            svol.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // Relies on the parcel layout of StorageVolume. One string and one int are skipped,
            // and the next string is taken as the volume's mount path. If that layout differs, the
            // path read here is not the mount path.
            parcel.readString();
            parcel.readInt();
            String mountPoint = parcel.readString();
            parcel.recycle();
            if (mountPoint == null) {
                rootPath = File.separator;
            } else {
                if (mountPoint.endsWith(File.separator)) {
                    mountPoint = Strings.trimEnd(mountPoint, 1, 0);
                }
                String[] idParts = DocumentsContract.getTreeDocumentId(chosenTreeUri).split(":");
                String volPath;
                if (idParts.length < 2 || (volPath = idParts[1]) == null) {
                    volPath = File.separator;
                }
                if (volPath.endsWith(File.separator)) {
                    volPath = Strings.trimEnd(volPath, 1, 0);
                }
                // An empty path, meaning the tree is the volume root, leaves the mount point
                // unchanged.
                if (volPath.length() > 0) {
                    if (volPath.startsWith(File.separator)) {
                        mountPoint = mountPoint.concat(volPath);
                    } else {
                        mountPoint = mountPoint + File.separator + volPath;
                    }
                }
                rootPath = mountPoint;
            }
        } else {
            rootPath = null;
        }

        // fall back to the roots of the secondary external storages
        if (rootPath == null || "/".equals(rootPath)) {
            ArrayList arrayList = new ArrayList();
            for (File file : context.getExternalFilesDirs("external")) {
                if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                    // The mount point is the part before "/Android/data":
                    // "/storage/AB/Android/data/pkg/files/external" gives "/storage/AB".
                    int lastIndexOf = file.getAbsolutePath().lastIndexOf("/Android/data");
                    if (lastIndexOf < 0) {
                        Log.w("yq", "Unexpected external file dir: " + file.getAbsolutePath());
                    } else {
                        String mountPoint = file.getAbsolutePath().substring(0, lastIndexOf);
                        try {
                            mountPoint = new File(mountPoint).getCanonicalPath();
                        } catch (IOException unused) {
                        }
                        arrayList.add(mountPoint);
                    }
                }
            }
            String[] extRootArray = (String[]) arrayList.toArray(new String[0]);
            rootPath = null;
            try {
                for (String extRoot : extRootArray) {
                    if (targetBaseDocumentFile.getCanonicalPath().startsWith(extRoot)) {
                        rootPath = extRoot;
                        break;
                    }
                }
            } catch (IOException unused) {
            }
        }
        // A target outside the tree's folder, or the folder itself, has no document to walk to.
        if (rootPath == null || !canonicalPath.startsWith(rootPath + File.separator)) {
            return null;
        }

        // The canonical path starts with rootPath followed by one separator, and that
        // separator is dropped. Example: root "/storage/AB" and target "/storage/AB/x/y" give
        // "x/y", which is walked as "x" and then "y".
        String relativePath = canonicalPath.substring(rootPath.length() + 1);
        Evaluator2 newEvaluator2 = new Evaluator2(context, DocumentsContract.buildDocumentUriUsingTree(chosenTreeUri, DocumentsContract.getTreeDocumentId(chosenTreeUri)));
        Log.d("yq", "document from tree " + newEvaluator2 + " " + chosenTreeUri);
        String[] paths = relativePath.split("\\/");
        Log.d("yq", "relative path ".concat(relativePath));

        for (int i = 0; i < paths.length; i++) {
            Evaluator2 nextEvaluator2;
            String seg = paths[i];
            ContentResolver contentResolver = context.getContentResolver();
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree((Uri) newEvaluator2.uri, DocumentsContract.getDocumentId((Uri) newEvaluator2.uri));
            ArrayList children = new ArrayList();
            Cursor c = null;
            try {
                c = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                while (c.moveToNext()) {
                    children.add(DocumentsContract.buildDocumentUriUsingTree((Uri) newEvaluator2.uri, c.getString(0)));
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                closeQuietly(c);
            }
            Uri[] childUris = (Uri[]) children.toArray(new Uri[children.size()]);
            Evaluator2[] childEntries = new Evaluator2[childUris.length];

            for (int i3 = 0; i3 < childUris.length; i3++) {
                childEntries[i3] = new Evaluator2(context, childUris[i3]);
            }

            Evaluator2 e2 = null;
            for (Evaluator2 entry : childEntries) {
                if (seg.equals(getDocumentColumn((Context) entry.context, (Uri) entry.uri, "_display_name"))) {
                    e2 = entry;
                    break;
                }
            }

            // A missing segment is created. Intermediate segments are always created as
            // directories. The last segment becomes a directory when z is true, and otherwise a
            // document of type "image". Any failed create ends the walk with null.
            if (e2 == null) {
                if (i >= paths.length - 1) {
                    if (z) {
                        seg = paths[i];
                        Uri uri1 = (Uri) newEvaluator2.uri;
                        Uri createdUri = null;
                        try {
                            createdUri = DocumentsContract.createDocument(context.getContentResolver(), uri1, "vnd.android.document/directory", seg);
                        } catch (Exception e3) {
                        }
                        nextEvaluator2 = createdUri != null ? new Evaluator2(context, createdUri) : null;
                    } else {
                        seg = paths[i];
                        Uri uri = (Uri) newEvaluator2.uri;
                        Uri fileUri = null;
                        try {
                            fileUri = DocumentsContract.createDocument(context.getContentResolver(), uri, "image", seg);
                        } catch (Exception e4) {
                        }
                        nextEvaluator2 = fileUri != null ? new Evaluator2(context, fileUri) : null;
                    }
                } else {
                    seg = paths[i];
                    Uri uri1 = (Uri) newEvaluator2.uri;
                    Uri createdUri = null;
                    try {
                        createdUri = DocumentsContract.createDocument(context.getContentResolver(), uri1, "vnd.android.document/directory", seg);
                    } catch (Exception e5) {
                    }
                    nextEvaluator2 = createdUri != null ? new Evaluator2(context, createdUri) : null;
                }
                newEvaluator2 = nextEvaluator2;
                if (newEvaluator2 == null) {
                    return null;
                }

            } else {
                newEvaluator2 = e2;
            }
        }
        return newEvaluator2;
    }

    public static String getDocumentColumn(Context context, Uri fileUri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(fileUri, new String[]{column}, null, null, null);
            // Returns null for an empty result, a null column value or a failed query, and the
            // cursor is closed in every case.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    public static boolean deleteFileOrDocument(File targetBaseDocumentFile, Context context, Uri chosenTreeUri) {
        // Plain file deletion is tried first. The document tree is used only when that fails and a
        // tree was granted.
        if (targetBaseDocumentFile.delete()) {
            return true;
        }
        if (chosenTreeUri == null) {
            return false;
        }
        // Resolution uses the same walk as creation, so segments missing along the way are created
        // before the delete is attempted.
        Evaluator2 doc = findOrCreateDocumentFile(targetBaseDocumentFile, false, context, chosenTreeUri);
        if (doc != null) {
            boolean report = false;
            try {
                report = DocumentsContract.deleteDocument(((Context) doc.context).getContentResolver(), (Uri) doc.uri);
            } catch (Exception e2) {
            }
            if (report) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList getExternalStorageRoots(Context context) {
        File[] externalStorageVolumes = context.getExternalCacheDirs();
        if (externalStorageVolumes == null || externalStorageVolumes.length == 0) {
            return null;
        } else if (externalStorageVolumes.length == 1) {
            // A single entry that is missing, not mounted or emulated yields null, just like an
            // empty or null array.
            if (externalStorageVolumes[0] == null || !"mounted".equals(Environment.getExternalStorageState(externalStorageVolumes[0])) || Environment.isExternalStorageEmulated()) {
                return null;
            }
        }
        ArrayList rootDirectories = new ArrayList();
        if (externalStorageVolumes.length == 1) {
            File volume = externalStorageVolumes[0];
            String absolutePath;
            if (volume != null) {
                // Total space serves as the volume identity. A parent reporting the same total
                // counts as the same volume, so the climb stops below the first parent with a
                // different total. Example: ".../Android/data/pkg/cache" climbs to "/storage/AB"
                // when "/storage" reports another total.
                long devId = volume.getTotalSpace();
                // climb up while the parent is still on the same volume
                while (true) {
                    File parentFile = volume.getParentFile();
                    if (parentFile == null || parentFile.getTotalSpace() != devId) {
                        break;
                    }
                    volume = parentFile;
                }
                absolutePath = volume.getAbsolutePath();
            } else {
                absolutePath = null;
            }
            rootDirectories.add(absolutePath);
        }
        // Index 0 is included only when it is the sole entry, as handled above. This loop adds
        // only the mounted entries after it.
        for (int i = 1; i < externalStorageVolumes.length; i++) {
            if (externalStorageVolumes[i] != null && "mounted".equals(Environment.getExternalStorageState(externalStorageVolumes[i]))) {
                File volume = externalStorageVolumes[i];
                String absolutePath2;
                if (volume != null) {
                    long devId = volume.getTotalSpace();
                    while (true) {
                        File parentFile = volume.getParentFile();
                        if (parentFile == null || parentFile.getTotalSpace() != devId) {
                            break;
                        }
                        volume = parentFile;
                    }
                    absolutePath2 = volume.getAbsolutePath();
                } else {
                    absolutePath2 = null;
                }
                rootDirectories.add(absolutePath2);
            }
        }
        // Returns null rather than an empty list when nothing qualifies.
        if (!rootDirectories.isEmpty()) {
            return rootDirectories;
        }
        return null;
    }

    public static ArrayList parseSearchResults(Document doc, boolean useDaysForAge) {
        ArrayList list = new ArrayList();
        // A "No results" heading yields an empty list rather than null.
        if (doc.getElementsByTag("h3").text().contains("No results")) {
            return list;
        }
        Element table = doc.getElementsByClass("result-table").first();
        if (table == null) {
            Log.e("BinsearchHandler", "Could not find results table");
            return list;
        }
        Iterator<Element> it = table.getElementsByTag("tr").iterator();
        // skip the first row
        it.next();
        while (it.hasNext()) {
            Element row = it.next();
            try {
                Element checkbox = row.getElementsByAttributeValue("type", "checkbox").first();
                if (checkbox != null) {
                    String name = checkbox.attr("name");
                    Element titleLink = row.getElementsByClass("underline").first();
                    if (titleLink != null) {
                        String title = titleLink.text();
                        String link = "https://binsearch.info" + titleLink.attr("href");
                        String size = "";
                        String sizeUnit = "";
                        String availability = "";
                        String poster = "";
                        String completeText = "";
                        String groups = "";
                        Iterator<Element> it2 = row.getElementsByClass("rounded-lg").iterator();
                        while (it2.hasNext()) {
                            Element e2 = it2.next();
                            String t = e2.text();
                            String c = e2.className();
                            // Chips ending in a size unit give the size: "1.5 GB" becomes size
                            // "1.5" and unit "GB". Other chips are sorted by CSS class into
                            // status, poster and groups.
                            if (!t.endsWith("MB") && !t.endsWith("GB") && !t.endsWith("KB")) {
                                if (c.contains("complete") || c.contains("incomplete")) {
                                    availability = t.trim();
                                    completeText = t;
                                } else if (c.contains("bg-blue-100")) {
                                    poster = t.trim();
                                } else if (c.contains("bg-gray-100") && e2.getElementsByTag("a").size() > 0) {
                                    String t2 = e2.text().trim();
                                    // Groups are joined with ", ", and a group chip repeating the
                                    // poster text is left out.
                                    if (!t2.isEmpty() && !t2.equals(poster)) {
                                        if (!groups.isEmpty()) {
                                            t2 = groups + ", " + t2;
                                        }
                                        groups = t2;
                                    }
                                }
                            } else {
                                size = t.replaceAll("[^0-9.]", "");
                                sizeUnit = t.replaceAll("[0-9.]", "").trim();
                            }
                        }
                        Element dateEl = row.getElementsByClass("min-w-20").first();
                        String dateStr = dateEl != null ? dateEl.text() : "";
                        // ageInHours holds days instead of hours when useDaysForAge is true. Only
                        // the digits of the text are read: "3 days" gives 72 hours or 3 days, and
                        // "30 hours" in day mode gives 1 by integer division. A month counts as 30
                        // days, a week as 7 and a year as 365.
                        int ageInHours = 0;
                        if (dateStr != null && !dateStr.isEmpty()) {
                            dateStr = dateStr.toLowerCase().trim();
                            if (dateStr.contains("day")) {
                                ageInHours = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                if (!useDaysForAge) {
                                    ageInHours *= 24;
                                }
                            } else if (dateStr.contains("hour")) {
                                ageInHours = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                if (useDaysForAge) {
                                    ageInHours /= 24;
                                }
                            } else if (dateStr.contains("month")) {
                                int monthsAgo = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                ageInHours = monthsAgo * 30;
                                if (!useDaysForAge) {
                                    ageInHours = monthsAgo * 720;
                                }
                            } else if (dateStr.contains("week")) {
                                int weeksAgo = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                ageInHours = weeksAgo * 7;
                                if (!useDaysForAge) {
                                    ageInHours = weeksAgo * 168;
                                }
                            } else if (dateStr.contains("year")) {
                                int yearsAgo = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                ageInHours = yearsAgo * 365;
                                if (!useDaysForAge) {
                                    ageInHours = yearsAgo * 8760;
                                }
                            } else if (dateStr.contains("minute")) {
                                // Minutes are floored to whole hours (90 gives 1) and stay 0 in
                                // day mode.
                                int minutesAgo = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
                                if (!useDaysForAge) {
                                    ageInHours = minutesAgo / 60;
                                }
                            }
                        }
                        RssItem item = new RssItem();
                        item.name = name;
                        item.title = title;
                        item.fallbackUrl = link;

                        // The NZB link uses the checkbox name both as the query and as the
                        // selected field.
                        item.nzbUrl = "https://binsearch.info/nzb?q=" + name + "&" + name + "=on";
                        item.size = size + " " + sizeUnit;
                        item.age = dateStr;
                        item.description = completeText + " ";
                        item.ageHours = ageInHours;
                        item.group = groups;
                        boolean isComplete = availability.contains("complete");

                        String extra = "";
                        if (!poster.isEmpty()) extra += " | Poster: " + poster;
                        if (!availability.isEmpty()) extra += " | Status: " + availability;

                        item.description = (completeText + " " + extra).trim();
                        list.add(item);
                    }
                }
            } catch (Exception e) {
                // A row that fails to parse, such as an age text without digits, is logged and
                // skipped while the other rows are kept.
                Log.e("BinsearchHandler", "Parse Error: " + row, e);
            }
        }
        return list;
    }

    public static String buildConnectionErrorMessage(NNTPConnectionException exception, Context context) {
        int replyCode = exception.replyCode;
        String details = exception.details;
        String serverReply = exception.serverReply;
        String errorMsg = "error";
        if (context != null) {
            // A line appears only for a non-zero reply code, a non-null reply or non-null details.
            // The help text always follows after a blank line, and without a context the message
            // is just "error".
            errorMsg = (replyCode != 0 ? context.getString(R.string.connection_error_server_reply_code) + ": " + replyCode + "\n" : "") +
                    (serverReply != null ? context.getString(R.string.connections_server_reply) + ": " + serverReply + "\n" : "") +
                    (details != null ? context.getString(R.string.connection_error_details) + ": " + details + "\n" : "") +
                    "\n" +
                    context.getString(R.string.testConnectionFailureHelp);
        }
        return errorMsg;
    }

    public abstract boolean canCaptureView(View view, int id);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Both drag ranges default to 0 unless a subclass overrides them.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    public void onDragCancelled() { }

    public void onEdgeTouched(int edgeFlags, int pointerId) { }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    /**
     * Directions 17, 33, 66 and 130 are View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN.
     * Returns true when the other rect shares part of the beam: the vertical span for left and
     * right, the horizontal span for up and down. Edges are inclusive, so touching rects count.
     */
    public static boolean isOverlappingInDirection(int direction, Rect candidateRect, Rect otherCandidateRect) {
        boolean result = true;
        switch (direction) {
            case 17:
            case 66:
                if ((otherCandidateRect.bottom < candidateRect.top || otherCandidateRect.top > candidateRect.bottom)) {
                    result = false;
                }
                return result;
            case 33:
            case 130:
                if ((otherCandidateRect.right < candidateRect.left || otherCandidateRect.left > candidateRect.right)) {
                    result = false;
                }
                return result;
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * rect1 can win only when it is in the beam and rect2 is not.
     */
    public static boolean isBetterCandidate(int direction, Rect sourceRect, Rect rect1, Rect rect2) {
        boolean score1 = isOverlappingInDirection(direction, sourceRect, rect1);
        if (isOverlappingInDirection(direction, sourceRect, rect2) || !score1) {
            return false;
        }
        // rect1 wins when rect2 does not lie in the search direction
        switch (direction) {
            case 17:
                if (sourceRect.left < rect2.right) {
                    return true;
                }
                break;
            case 33:
                if (sourceRect.top < rect2.bottom) {
                    return true;
                }
                break;
            case 66:
                if (sourceRect.right > rect2.left) {
                    return true;
                }
                break;
            case 130:
                if (sourceRect.bottom > rect2.top) {
                    return true;
                }
                break;
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        // For left and right, a candidate in the beam always wins here. For up and down, rect1
        // wins when its gap is less than rect2's far-edge distance, taken as at least 1. Example:
        // going up with source top 100, rect1 bottom 80 (gap 20) and rect2 top 50 (distance 50)
        // gives true.
        if (direction == 17 || direction == 66) {
            return true;
        }
        int gap = getGapInDirection(direction, sourceRect, rect1);
        int farEdgeDistance;
        switch (direction) {
            case 17:
                farEdgeDistance = sourceRect.left - rect2.left;
                break;
            case 33:
                farEdgeDistance = sourceRect.top - rect2.top;
                break;
            case 66:
                farEdgeDistance = rect2.right - sourceRect.right;
                break;
            case 130:
                farEdgeDistance = rect2.bottom - sourceRect.bottom;
                break;
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        return gap < Math.max(1, farEdgeDistance);
    }

    /**
     * True when the candidate lies further in the direction than the source. For left, the
     * candidate's left edge is left of the source's, and either the source's right edge is past
     * the candidate's right or the source starts at or after the candidate's end.
     */
    public static boolean isCompletelyInDirection(int direction, Rect sourceRect, Rect candidateRect) {
        switch (direction) {
            case 17:
                return (sourceRect.right > candidateRect.right || sourceRect.left >= candidateRect.right) && sourceRect.left > candidateRect.left;
            case 33:
                return (sourceRect.bottom > candidateRect.bottom || sourceRect.top >= candidateRect.bottom) && sourceRect.top > candidateRect.top;
            case 66:
                return (sourceRect.left < candidateRect.left || sourceRect.right <= candidateRect.left) && sourceRect.right < candidateRect.right;
            case 130:
                return (sourceRect.top < candidateRect.top || sourceRect.bottom <= candidateRect.top) && sourceRect.bottom < candidateRect.bottom;
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Measures from the source's leading edge to the near edge of the adjacent rect, and is 0 when
     * they overlap on that axis. Example: going left with source left 100 and adjacent right 70
     * gives 30.
     */
    public static int getGapInDirection(int direction, Rect sourceRect, Rect adjacentRect) {
        switch (direction) {
            case 17:
                return Math.max(0, sourceRect.left - adjacentRect.right);
            case 33:
                return Math.max(0, sourceRect.top - adjacentRect.bottom);
            case 66:
                return Math.max(0, adjacentRect.left - sourceRect.right);
            case 130:
                return Math.max(0, adjacentRect.top - sourceRect.bottom);
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Distance between centers on the axis across the direction, for example the vertical centers
     * for left and right. Example: tops 0 and 40 with heights 20 give centers 10 and 50, distance
     * 40.
     */
    public static int getOrthogonalDistance(int direction, Rect sourceRect, Rect adjacentRect) {
        int sourceCenter;
        int adjacentCenter;
        switch (direction) {
            case 17:
            case 66:
                sourceCenter = sourceRect.top + (sourceRect.height() / 2);
                adjacentCenter = adjacentRect.top + (adjacentRect.height() / 2);
                break;
            case 33:
            case 130:
                sourceCenter = sourceRect.left + (sourceRect.width() / 2);
                adjacentCenter = adjacentRect.left + (adjacentRect.width() / 2);
                break;
            default:
                Preconditions2.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
        return Math.abs(sourceCenter - adjacentCenter);
    }

    /**
     * An existing directory counts as created, and the result also needs read and write access.
     * Any throwable yields false.
     */
    public static boolean ensureWritableDir(String path) {
        try {
            File dir = new File(path);
            boolean created = true;
            if (!dir.exists()) {
                created = dir.mkdirs();
            }
            return created && dir.canRead() && dir.canWrite();
        } catch (Throwable ignored) {
            return false;
        }
    }
}
