package org.openintents.filemanager.util;

import android.util.Log;

import java.io.File;

import unnamed.Strings;

/**
 * Collection of file functions.
 */
public abstract class FileUtils {
    public static final int NONE;
    
    /**
     * The result keeps the dot and comes from the last dot anywhere in the string, so
     * "photo.tar.gz" gives ".gz" and a name without a dot gives "".
     */
    public static String getExtension(String uri) {
        if (uri == null) {
            return null;
        }

        int dot = uri.lastIndexOf(".");
        if (dot >= 0) {
            return uri.substring(dot);
        } else {
            // No extension.
            return "";
        }
    }
    
    static {
        NONE = 0;
        try {
            // A load failure is only logged, so the class still initialises without the native
            // library.
            System.loadLibrary("access");
        } catch (UnsatisfiedLinkError unused) {
            Log.d("FileUtils", "libaccess.so failed to load.");
        }
    }
    
    /**
     * Returns the child with the given name inside the directory.
     * 
     * @param directory Parent directory.
     * @param child Name of the child or sub-directory
     * @return a File for the child path.
     */
    public static File getChildFile(File directory, String child) {
        return joinPaths(directory.getAbsolutePath(), child);
    }
    
    /**
     * Will simply concatenate the directory and the file name, but
     * avoid a double slash if directory already ended in "/".
     */
    public static File joinPaths(String directory, String filename) {
        // Only one separator is added: "/sdcard/" and "a" give "/sdcard/a".
        String newDirectory = directory + ((directory.endsWith("/")) ? "" : "/");
        return new File(newDirectory + filename);
    }

    public static File getParentDir(File pathname) {
        if (pathname != null) {
            // A directory is returned as is, not its parent.
            if (pathname.isDirectory()) {
                return pathname;
            } else {
                String name = pathname.getName();
                String path = pathname.getAbsolutePath();
                // Cutting the name off "/sdcard/a.txt" leaves "/sdcard/", which still ends in the
                // separator.
                String substring = path.substring(0, path.length() - name.length());
                if (substring.endsWith("/")) {
                    // Strip the trailing slash.
                    substring = Strings.trimEnd(substring, 1, 0);
                }
                return new File(substring);
            } 
        }
        // Null input gives null.
        return null;
    }
    
}
