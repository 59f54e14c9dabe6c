/*
 * Reads and writes contents files as UTF-8 text, resolving a relative name against the app's files
 * directory. Both methods report failure through their return value instead of throwing
 * IOException.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Contents files, kept in the app's files directory unless the name is an absolute path.
 */
public class ContentsUtils {

    /**
     * Returns the file's text, or null when it cannot be read.
     */
    public static String readContentsFile(Context context, String fileName) {
        File file = getContentsFile(context, fileName);
        // A missing path or a directory returns null without opening anything.
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops. If the file shrank meanwhile,
            // only the bytes actually read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeContentsFile(Context context, String fileName, String text) {
        // FileOutputStream replaces any existing content. A missing parent directory throws, and
        // the method then returns false.
        try (OutputStream out = new FileOutputStream(getContentsFile(context, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static File getContentsFile(Context context, String fileName) {
        File file = new File(fileName);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), fileName);
    }
}
