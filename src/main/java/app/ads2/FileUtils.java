/*
 * Static helpers for directories and whole-file I/O: resolving and creating subdirectories,
 * reading and writing a file's full contents, and deleting a tree. Read, write and name-check
 * failures come back as null or false rather than exceptions.
 */
package app.ads2;

import android.text.TextUtils;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.cr_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * With z true, a plain file in the way is deleted so the directory can be made. With z false
     * such a file stays, mkdirs is skipped because the path exists, and the returned File is not a
     * directory.
     */
    public static File ensureDirectory(File file, boolean z) {
        if (z && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getDirectory(String str, File file) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return ensureDirectory(new File(file, str), false);
    }

    public static File getFile(String str, String str2, File file) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            // Both names were checked non-empty, so getDirectory cannot take its null branch here.
            return new File(getDirectory(str, file), str2);
        }
        return null;
    }

    public static boolean writeBytes(File file, byte[] bArr) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            // Closing runs in finally for both outcomes, including when the constructor threw and
            // the stream is still null; close errors are not reported.
            IOUtils.closeQuietly(fileOutputStream);
        }
        return true;
    }

    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file or an unreadable directory, and then only the
        // entry itself is deleted.
        File[] listFiles = file.listFiles();
        boolean z = true;
        if (listFiles != null) {
            for (File file2 : listFiles) {
                // Every child is attempted even after a failure; z only records whether all of
                // them were removed.
                if (file2 == null || !deleteRecursively(file2) || !z) {
                    z = false;
                }
            }
        }
        // file.delete() is evaluated first, so deletion is tried even when a child failed, though
        // a directory that still has children will not delete.
        return file.delete() && z;
    }

    public static byte[] readBytes(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Any IOException from opening or reading yields null rather than a partial array.
            return cr_2.R(fileInputStream).b();
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(fileInputStream);
        }
    }
}
