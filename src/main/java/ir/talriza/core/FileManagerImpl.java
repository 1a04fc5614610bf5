/*
 * Reads, writes, checks and deletes files through one process-wide instance, resolving each
 * location in openFile by a StorageType: under the app cache directory, as a plain path, or as a
 * URI. The read methods all go through readBytesDataFromFile and turn its bytes into a string or
 * Base64 text. The write methods for bytes, strings and Base64 end in writeByteDataToFile, which
 * first creates the parent folder. Errors raised while opening, reading or writing are caught:
 * reads give null, writes and checks give false, and getAbsolutePath gives an empty string. The
 * instance holds no state, so calls need no order.
 */
package ir.talriza.core;

import android.content.Context;
import android.util.Base64;

import com.norroza.anlogger.AnLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class FileManagerImpl implements FileManager {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile FileManagerImpl instance;

    /**
     * Double-checked locking: the outer test avoids the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static FileManagerImpl getInstance() {
        if (instance == null) {
            synchronized (FileManagerImpl.class) {
                if (instance == null) {
                    instance = new FileManagerImpl();
                }
            }
        }
        return instance;
    }

    private FileManagerImpl() {
    }

    /**
     * Joins the parts with the platform separator and none at the ends, so ("a", "b", "c") gives
     * "a/b/c" on Android, one part comes back unchanged and no parts give an empty string.
     */
    String mergePaths(String... paths) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < paths.length; i++) {
            result.append(paths[i]);
            if (i != paths.length - 1) {
                result.append(File.separator);
            }
        }

        return result.toString();
    }

    /**
     * Maps a location to a File without touching the disk: PRIVATE resolves it under the cache
     * directory, PUBLIC takes it as given, and URI parses it, where a malformed string throws
     * URISyntaxException and a URI that File cannot take throws IllegalArgumentException. A null
     * storage type makes the switch throw.
     */
    File openFile(Context context, StorageType storageType, String location) throws URISyntaxException {
        File file = null;

        switch (storageType) {
            case STORAGE_METHOD_PRIVATE:
                file = new File(context.getCacheDir(), location);
                break;
            case STORAGE_METHOD_PUBLIC:
                file = new File(location);
                break;
            case STORAGE_METHOD_URI:
                file = new File(new URI(location));
                break;
        }
        return file;
    }

    /**
     * Gives the canonical path, with "." and ".." resolved, or an empty string when the location
     * cannot be opened or resolved.
     */
    String getAbsolutePath(Context context, StorageType storageType, String location) {
        String result = "";
        try {
            File file = openFile(context, storageType, location);
            if (file != null) {
                result = file.getCanonicalPath();
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Reads the whole file into one array sized by its length at open time; any failure is logged
     * and gives null.
     */
    @Override
    public byte[] readBytesDataFromFile(Context context, StorageType storageType, String location) {
        byte[] data;

        try {

            File file = openFile(context, storageType, location);
            if (file == null) {
                return null;
            }

            InputStream inputStream = new FileInputStream(file);
            try {
                data = new byte[(int) file.length()];
                // read may return fewer bytes than asked, so the loop keeps filling the rest of
                // the array until the offset reaches the length; a zero-length file skips the loop
                // and gives an empty array.
                for (int offset = 0; offset < data.length; offset += inputStream.read(data, offset, data.length - offset)) {
                }
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "Could not read file " + location);
            AnLogger.error("ADAD_SDK", e.toString());
            data = null;
        }
        return data;
    }

    /**
     * Decodes the bytes as UTF-8. When the read fails, its null makes the String constructor
     * throw, which is caught here, so the result is null and the failure is logged by both
     * methods.
     */
    @Override
    public String readStringDataFromFile(Context context, StorageType storageType, String location) {
        String data;
        try {
            byte[] bytes = readBytesDataFromFile(context, storageType, location);
            data = new String(bytes, "UTF-8");
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "Could not read file " + location);
            AnLogger.error("ADAD_SDK", e.toString());
            data = null;
        }
        return data;
    }

    /**
     * NO_WRAP keeps the Base64 text on one line with no trailing newline; a failed read gives null
     * the same way as readStringDataFromFile.
     */
    @Override
    public String readBase64DataFromFile(Context context, StorageType storageType, String location) {
        String base64data;
        try {
            byte[] bytes = readBytesDataFromFile(context, storageType, location);
            base64data = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "Could not read file " + location);
            AnLogger.error("ADAD_SDK", e.toString());
            base64data = null;
        }
        return base64data;
    }

    /**
     * Creates the parent folder, then writes the bytes, replacing any existing content because
     * FileOutputStream truncates; true only when the write and the close both succeed.
     */
    @Override
    public boolean writeByteDataToFile(Context context, byte[] bytes, StorageType storageType, String location) {
        boolean success;
        try {
            // The result is ignored because createFolder also returns false when the folder
            // already exists; for a bare name such as "a.txt" the folder part is empty, which
            // under PRIVATE is the cache directory itself.
            createFolder(context, storageType, getDirectoryPart(location));

            File file = openFile(context, storageType, location);
            if (file == null) {
                return false;
            }

            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(bytes);
            } finally {
                stream.close();
            }
            success = true;
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "Could not save to file in storage: " + location + " from " + storageType);
            AnLogger.error("ADAD_SDK", e.toString());
            success = false;
        }
        return success;
    }

    /**
     * getBytes without a charset uses the platform default, while readStringDataFromFile decodes
     * as UTF-8.
     */
    @Override
    public boolean writeStringDataToFile(Context context, String data, StorageType storageType, String location) {
        return writeByteDataToFile(context, data.getBytes(), storageType, location);
    }

    /**
     * Flag 0 is Base64.DEFAULT; the decoded bytes are written as they are.
     */
    @Override
    public boolean writeBase64DataToFile(Context context, String data, StorageType storageType, String location) {
        return writeByteDataToFile(context, Base64.decode(data, 0), storageType, location);
    }

    /**
     * False both when the file is absent and when the location cannot be opened.
     */
    boolean checkFileExists(Context context, StorageType storageType, String location) {
        try {
            File file = openFile(context, storageType, location);
            return file != null && file.exists();
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * True only when the file existed and was removed; File.delete fails on a non-empty directory,
     * so folders need deleteFolder.
     */
    @Override
    public boolean deleteFile(Context context, StorageType storageType, String location) {
        try {
            File file = openFile(context, storageType, location);
            return file != null && file.exists() && file.delete();
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Everything before the last separator: "img/ads/a.png" gives "img/ads", and "a.png" gives an
     * empty string.
     */
    private String getDirectoryPart(String fileName) {
        int pos = fileName.lastIndexOf(File.separator);
        if (pos == -1) {
            return "";
        } else {
            return fileName.substring(0, pos);
        }
    }

    /**
     * Creates the folder and any missing parents; returns false when it already exists, when it
     * cannot be opened or when mkdirs fails.
     */
    private boolean createFolder(Context context, StorageType storageType, String folderPath) {
        File file = null;
        try {
            file = openFile(context, storageType, folderPath);
        } catch (Exception e) {
            return false;
        }
        if (file != null && !file.exists()) {
            if (file.isDirectory()) {
                return false;
            } else {
                return file.mkdirs();
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes depth first, because File.delete only removes empty directories: files are deleted,
     * subfolders recursed into, then the folder itself. Failed deletes are logged but still give
     * true; false comes only from an exception.
     */
    private boolean deleteFolder(Context context, StorageType storageType, String folderPath) {
        try {
            File file = openFile(context, storageType, folderPath);
            if (file != null && file.isDirectory()) {

                // list gives bare names, so each is joined to folderPath and reopened with the
                // same storage type.
                String[] filesList = file.list();
                for (String innerFileName : filesList) {
                    File innerFile = openFile(context, storageType, mergePaths(folderPath, innerFileName));
                    if (innerFile == null) {
                        continue;
                    }

                    if (innerFile.isDirectory()) {
                        deleteFolder(context, storageType, mergePaths(folderPath, innerFileName));
                    } else {
                        if (!innerFile.delete()) {
                            AnLogger.error("ADAD_SDK", "Could not delete file: " + innerFile.getPath());
                        }
                    }
                }
                if (!file.delete()) {
                    AnLogger.error("ADAD_SDK", "Could not delete file: " + file.getPath());
                }
            }
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Hands off to Utility.saveInputStreamToFile with no extension, which writes under the cache
     * directory whatever the storage type; storageType appears only in the log. Returns the
     * absolute path, or null on failure.
     */
    @Override
    public String writeInputStreamDataToFile(Context context, InputStream inputStream, StorageType storageType, String location) {
        String absolutePath;
        try {
            absolutePath = Utility.saveInputStreamToFile(context, inputStream, location, "");
        } catch (Exception e) {
            AnLogger.error("ADAD_SDK", "Could not save to file in storage: " + location + " from " + storageType);
            AnLogger.error("ADAD_SDK", e.toString());
            absolutePath = null;
        }
        return absolutePath;
    }
}
