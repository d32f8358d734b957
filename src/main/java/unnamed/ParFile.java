/*
 * Builds on NzbFile. The constructor reads the set name and the volume's block count from the file
 * name alone. After the base class finds the file on disk, load walks its PAR2 packets and keeps
 * each protected file name once.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A par2 file: the set it belongs to (baseName), whether it is the index file, how many recovery
 * blocks its name says it holds, and the names of the files it protects (read from the file).
 */
public final class ParFile extends NzbFile {
    public static final Pattern VOLUME = Pattern.compile("\\.vol\\d+\\+(\\d+)\\.par2$", Pattern.CASE_INSENSITIVE);
    public static final byte[] FILE_DESC = "PAR 2.0\0FileDesc".getBytes(StandardCharsets.ISO_8859_1);
    public String baseName;
    public boolean isPrimary;
    public int blocks;
    public ArrayList fileNames = new ArrayList();

    public ParFile(String subject, String fileName, String directory) {
        super(subject, fileName, directory);
        baseName = NumberFormatter.parse(fileName);
        Matcher matcher = VOLUME.matcher(fileName);
        // "movie.vol03+04.par2" is a volume holding 4 blocks. "movie.par2" gives no match, so it
        // is the primary file with 0 blocks.
        isPrimary = !matcher.find();
        blocks = isPrimary ? 0 : Integer.parseInt(matcher.group(1));
    }

    public static boolean isParFile(String name) {
        return name.toLowerCase().endsWith(".par2");
    }

    public static boolean accepts(String name) {
        return isParFile(name);
    }

    /** Also reads the protected file names from the file description packets. */
    @Override
    public void load() {
        super.load();
        if (outputFile == null) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(outputFile))) {
            byte[] header = new byte[64];
            while (true) {
                in.readFully(header);
                // A PAR2 packet header is 64 bytes. It holds the whole packet length as a
                // little-endian long at offset 8, hence reverseBytes on ByteBuffer's big-endian
                // read, and the packet type at offset 48.
                long length = Long.reverseBytes(java.nio.ByteBuffer.wrap(header, 8, 8).getLong());
                // A length shorter than a header or longer than 1 MiB (1 << 20) ends the scan
                // quietly.
                if (length < 64 || length > 1 << 20) {
                    return;
                }
                byte[] body = new byte[(int) length - 64];
                in.readFully(body);
                // A file description body holds 56 bytes of ids, hashes and length before the
                // name, and the name is padded with zero bytes.
                if (Arrays.equals(Arrays.copyOfRange(header, 48, 64), FILE_DESC) && body.length > 56) {
                    String name = new String(body, 56, body.length - 56, StandardCharsets.UTF_8).replace("\0", "");
                    // The same packet can appear more than once, so each name is kept only once.
                    if (!fileNames.contains(name)) {
                        fileNames.add(name);
                    }
                }
            }
        } catch (IOException e) {
            // end of file
        }
    }
}
