/*
 * Static helpers shared by the core: saving a stream into the cache directory, downloading a URL
 * through the DavidWebb client and storing it with the cache manager, issuing process-wide numeric
 * IDs, SHA-256 hex digests, reading text assets, Base64 decoding and a density conversion. Only
 * generateUniqueId keeps state, an atomic counter shared by all threads.
 */
package ir.talriza.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Base64;
import android.util.TypedValue;

import com.norroza.anlogger.AnLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Utility {

    /**
     * Next ID to hand out; it starts at 1 so 0 is never issued.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private Utility() {
    }

    /**
     * Copies the stream into a file whose path is the cache directory path followed directly by
     * fileName and extension, deleting any older file first; a failed delete throws
     * RuntimeException. The input stream is closed here, so callers must not reuse it.
     */
    public static String saveInputStreamToFile(Context ctx, InputStream input, String fileName, String extension)
            throws IOException {
        String cachePath = ctx.getCacheDir().getAbsolutePath() + fileName + extension;
        File file = new File(cachePath);
        if (file.exists()) {
            if (!file.delete()) {
                throw new RuntimeException("can't delete file in cache directory " + cachePath);
            }
        }
        OutputStream output = new FileOutputStream(cachePath);
        try {
            // Copies in 2048-byte chunks and writes only the count each read returned, since the
            // last chunk is usually short.
            byte[] buffer = new byte[2048];
            int bytesRead = 0;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            file.setReadable(true);
        } finally {
            // Both streams are closed on every path, also when a read or write fails.
            input.close();
            output.close();
        }

        return file.getAbsolutePath();
    }

    public static InputStream download(String url) throws IOException {
        // ensureSuccess makes a non-success HTTP status throw instead of returning an error body.
        return DavidWebb.getInstance().getWebb().get(url).ensureSuccess().asStream().getBody();
    }

    /**
     * Downloads the URL, stores the body in the cache under assetKey with a lifetime of seven days
     * (604,800,000 ms), then reads it back from the cache as a string.
     */
    public static String downloadAndSaveFile(Context context, String url, String assetKey, String fileName) throws IOException {

        InputStream inputStream = Utility.download(url);
        CacheManager cacheManager = CacheManagerImpl.getInstance(context, CacheDataAccessImpl.getInstance(), FileManagerImpl.getInstance());

        cacheManager.put(assetKey, inputStream , TimeUnit.DAYS.toMillis(7L));

        return cacheManager.getString(assetKey, null);
    }

    /**
     * Compare-and-set loop: if another thread changes the counter between get and compareAndSet,
     * the swap fails and the loop retries, so no two callers get the same value in one cycle.
     * Values run from 1 to 16,777,215; after 16,777,215 is returned the counter goes back to 1.
     */
    public static int generateUniqueId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // Keep generated IDs within 24 bits.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters, two per byte;
     * null if the algorithm or charset is unavailable.
     */
    public static String sha2(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(in.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte b : hashBytes) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            AnLogger.error("ADAD_SDK", "Can't generate sha2:" + (e.getMessage() != null ? e.getMessage() : ""));
            return null;
        }
    }

    /**
     * Lines are joined without newlines. A missing asset or a read error gives null.
     */
    public static String readFromAssets(Context context, String filename) {

        InputStream stream = null;
        InputStreamReader input = null;
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            stream = context.getResources().getAssets().open(filename, AssetManager.ACCESS_RANDOM);
            input = new InputStreamReader(stream);
            reader = new BufferedReader(input);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Close errors are swallowed so the text already read is still returned.
            try {
                if (input != null)
                    input.close();
                if (stream != null)
                    stream.close();
                if (reader != null)
                    reader.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return builder.toString();
    }

    /**
     * Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which the second
     * catch turns into null just like the charset error.
     */
    public static String decodeB64(String content) {
        String decoded;
        try {
            byte[] decodedBytes = Base64.decode(content, 0);
            decoded = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AnLogger.debug("ADAD_SDK", "DecodeB64 UnsupportedEncodingException error");
            return null;
        } catch (Exception e) {
            AnLogger.debug("ADAD_SDK", "DecodeB64 Exception error");
            return null;
        }
        return decoded;
    }

    /**
     * Treats px as a value in dp and returns it in pixels for the current screen density,
     * truncated toward zero: 10 at density 2.0 gives 20, and 3 at density 1.5 gives 4 from 4.5.
     */
    public static int pixelToDpConverter(Context context, int px) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, r.getDisplayMetrics());
    }
}
