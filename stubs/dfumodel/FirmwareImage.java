package dfumodel;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu 3.5.14, not served): reading of a
// firmware image file. The images of the stand-in server start with "ZSFW <object key>\n", the key
// ending in "-<version>.bin".

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FirmwareImage {
    public static final String MAGIC = "ZSFW ";

    public final File file;
    public final long size;
    /** The header line after the magic (the object key), or null when the header is missing. */
    public final String name;
    /** The version named by the header, or null. */
    public final String version;

    private FirmwareImage(File file, long size, String name, String version) {
        this.file = file;
        this.size = size;
        this.name = name;
        this.version = version;
    }

    /** Reads the header of the file; null when the file does not exist or is empty. */
    public static FirmwareImage read(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        byte[] head = new byte[256];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            n = in.read(head);
        } catch (IOException e) {
            return null;
        }
        String text = new String(head, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
        String name = null;
        String version = null;
        int end = text.indexOf('\n');
        if (text.startsWith(MAGIC) && end > MAGIC.length()) {
            name = text.substring(MAGIC.length(), end).trim();
            int dash = name.lastIndexOf('-');
            int dot = name.endsWith(".bin") ? name.length() - 4 : name.length();
            if (dash >= 0 && dash + 1 < dot) {
                version = name.substring(dash + 1, dot);
            }
        }
        return new FirmwareImage(file, file.length(), name, version);
    }
}
