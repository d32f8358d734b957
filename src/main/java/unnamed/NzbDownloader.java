/*
 * Downloads one URL over HttpURLConnection into a folder and returns where the file was saved. The
 * file name comes from the caller, else the server's Content-Disposition header, else the URL
 * path. The connection is released in the finally block whether the download succeeds or throws.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches an NZB file from a search result or an RSS item into a folder.
 */
public final class NzbDownloader {
    /**
     * Takes the first filename= or filename*= value, dropping optional quotes and a UTF-8''
     * prefix. For example, filename*=UTF-8''My%20List captures "My%20List", which is decoded below
     * to "My List".
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?");

    /**
     * Saves the answer of url in directory under fileName, or when that is null under the name
     * the answer gives (Content-Disposition) or the last part of the url path, ending in ".nzb".
     * Returns the saved file's path.
     */
    public static String fetch(String url, String fileName, String directory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            // This call sends the request. Any status of 400 or above is raised as an IOException
            // naming the code, the message and the URL.
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + ": " + url);
            }
            if (fileName == null) {
                String disposition = connection.getHeaderField("Content-Disposition");
                Matcher m = disposition == null ? null : FILE_NAME.matcher(disposition);
                if (m != null && m.find()) {
                    fileName = Uri.decode(m.group(1));
                } else {
                    String segment = Uri.parse(url).getLastPathSegment();
                    fileName = segment == null ? "download" : segment;
                }
                // The suffix is added only to names chosen here, so "My List" becomes "My
                // List.nzb"; a fileName from the caller is used as given.
                if (!fileName.toLowerCase().endsWith(".nzb")) {
                    fileName = fileName + ".nzb";
                }
            }
            File dir = new File(directory);
            // Missing parent folders are created here; if that fails, opening the FileOutputStream
            // throws instead.
            dir.mkdirs();
            File file = new File(dir, fileName);
            // Both streams close even when copying fails. The copy runs in 8 KiB chunks until read
            // returns -1.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } finally {
            connection.disconnect();
        }
    }
}
