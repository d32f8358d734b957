/*
 * Lets tests exercise the app's real external-tool paths on a desktop JVM. install links system
 * binaries into a fresh temporary folder and points the application's nativeLibraryDir at it. run
 * executes a tool to prepare test data, and writeRar builds a small RAR 4 archive in memory. In
 * writeRar every header goes through writeBlock, which prefixes the header CRC, and each header's
 * bytes come from le, which takes value and width pairs.
 */
package sic.nzb.app;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * Test helper for the child processes the app starts from getApplicationInfo().nativeLibraryDir:
 * links Debian's par2, unrar-free and 7za there under the file names the code runs
 * (libpar2cmdlinejni.so, libunrar-jni.so, lib7za.so); also runs those tools to make test data, and
 * writes RAR 4 archives (no Debian tool writes rar).
 */
public final class NativeLibs {

    private NativeLibs() {
    }

    /** Links the tools into a folder and makes it the application's nativeLibraryDir. */
    public static File install(Context context) throws IOException {
        File dir = Files.createTempDirectory("nativelib").toFile();
        link(dir, "libpar2cmdlinejni.so", "/usr/bin/par2");
        link(dir, "libunrar-jni.so", "/usr/bin/unrar-free");
        link(dir, "lib7za.so", "/usr/bin/7za");
        // The field is changed on the live ApplicationInfo, so code reading getApplicationInfo()
        // in this process sees the folder; install must run before the code under test looks the
        // folder up.
        context.getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        return dir;
    }

    private static void link(File dir, String name, String target) throws IOException {
        // Files.createSymbolicLink throws if the link already exists, which is why install always
        // uses a new folder.
        Files.createSymbolicLink(new File(dir, name).toPath(), new File(target).toPath());
    }

    /** Runs a tool in dir and returns its exit code; its output is read and dropped. */
    public static int run(File dir, String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout and drained to the end, so a talkative tool cannot stall on
        // a full pipe before waitFor returns.
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
        Process process = builder.start();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(new ByteArrayOutputStream());
        }
        return process.waitFor();
    }

    /** Writes a RAR 4 archive holding the given files stored (method 0x30), without a password. */
    public static void writeRar(File archive, File... files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        // main archive header: type 0x73, flags 0, size 13, two reserved fields
        writeBlock(out, le(new byte[] {0x73}, 0, 2, 13, 2, 0, 2, 0, 4));
        for (File file : files) {
            byte[] data = Files.readAllBytes(file.toPath());
            byte[] name = file.getName().getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(data);
            // file header: type 0x74, flags 0x8000, header size, packed and unpacked size, host OS 0,
            // file CRC, DOS time, version 20, method 0x30 (store), name size, attributes, name
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            // The header size 32 + name length counts the 2 CRC bytes that writeBlock adds plus
            // the 30 bytes of this call; packed and unpacked sizes are equal because the data is
            // stored.
            header.write(le(new byte[] {0x74}, 0x8000, 2, 32 + name.length, 2, data.length, 4, data.length, 4,
                    0, 1, (int) crc.getValue(), 4, 0x21000000, 4, 20, 1, 0x30, 1, name.length, 2, 0x20, 4));
            header.write(name);
            writeBlock(out, header.toByteArray());
            // The stored bytes follow their header unchanged, and the packed size above tells a
            // reader where the next block starts.
            out.write(data);
        }
        // end of archive block
        writeBlock(out, le(new byte[] {0x7b}, 0x4000, 2, 7, 2));
        try (FileOutputStream fos = new FileOutputStream(archive)) {
            fos.write(out.toByteArray());
        }
    }

    /** prefix followed by (value, byteCount) pairs, little-endian */
    private static byte[] le(byte[] prefix, int... pairs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(prefix, 0, prefix.length);
        for (int i = 0; i < pairs.length; i += 2) {
            for (int b = 0; b < pairs[i + 1]; b++) {
                // Low byte first, and write keeps only the low 8 bits: a length of 25000 with
                // width 4 gives 0xA8, 0x61, 0x00, 0x00.
                out.write(pairs[i] >>> (8 * b));
            }
        }
        return out.toByteArray();
    }

    /** A block is its header CRC (low 16 bits of CRC32 over the rest) followed by the rest. */
    private static void writeBlock(ByteArrayOutputStream out, byte[] rest) {
        CRC32 crc = new CRC32();
        crc.update(rest);
        int value = (int) crc.getValue();
        // write keeps the low 8 bits, so these two calls store the CRC's low 16 bits
        // little-endian.
        out.write(value);
        out.write(value >>> 8);
        out.write(rest, 0, rest.length);
    }
}
