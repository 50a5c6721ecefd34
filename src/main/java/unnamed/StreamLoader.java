/*
 * Lookups go through stored, which tries a 64-entry LruMap and then the key's file, named by the
 * SHA-1 of the key's string form. A store writes the file first and then updates memory. Without
 * StreamOperations, store touches only memory. Each hit is reported to StreamOperations with 0 and
 * each store with 2.
 */
package unnamed;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps data in memory and, through its StreamOperations, in one file per key under the cache
 * directory, so a page is still there after the process ends. A pending CacheKey skips the
 * lookup; its result is then merged with what is stored: a reload of comments (fetchAll or
 * networkOnly) through merge, a refresh through combine.
 */
public class StreamLoader<T> extends BaseLoader<T> {
    private final LruMap<Object, CacheEntry<T>> memory = new LruMap<>(64);
    private final StreamOperations operations;
    private final File directory;

    public StreamLoader(Application app, Class<T> dataType, StreamOperations operations) {
        super(app, dataType);
        this.operations = operations;
        // Files live in one subdirectory per data type, named by the class's simple name, so
        // clearCache empties only this type's directory.
        this.directory = new File(app.getCacheDir(), dataType.getSimpleName());
    }

    @Override
    public T load(Object key, long maxAge) throws CacheReadException {
        // A pending key always misses, so the task runs and its result reaches store, where it is
        // merged with the kept value.
        if (key instanceof CacheKey && ((CacheKey) key).pending) {
            return null;
        }
        // With maxAge 60000 and an entry 90000 ms old, the check below returns null. A negative
        // maxAge expires every entry whose timestamp is not in the future.
        CacheEntry<T> entry = stored(key);
        // The same ages as CachingLoader: 0 never expires.
        if (entry == null || (maxAge != 0 && System.currentTimeMillis() - entry.getTimestamp() > maxAge)) {
            return null;
        }
        if (operations != null) {
            operations.notifyChange(entry.getData(), 0);
        }
        return entry.getData();
    }

    @Override
    public T store(T result, Object key) throws CacheException {
        if (operations == null) {
            // Without operations nothing can be turned into a stream, so the result lives only in
            // memory.
            memory.put(key, new CacheEntry<>(result));
            return result;
        }
        T value = result;
        // Only a pending key reads the kept entry to merge with; any other key simply overwrites
        // it.
        CacheEntry<T> local = key instanceof CacheKey && ((CacheKey) key).pending ? stored(key) : null;
        // With a null result no merge happens: write deletes the file, and memory holds an entry
        // whose data is null, which load then returns as a miss.
        if (local != null && result != null) {
            CacheKey cacheKey = (CacheKey) key;
            value = cacheKey.fetchAll || cacheKey.networkOnly
                    ? operations.merge(local.getData(), result)
                    : operations.combine(local.getData(), result, 0);
        }
        // The file is written before memory is updated, so a CacheException leaves the old memory
        // entry in place.
        write(value, key);
        memory.put(key, new CacheEntry<>(value));
        operations.notifyChange(value, 2);
        return value;
    }

    @Override
    public boolean contains(Object key) {
        // Neither age nor pending state is checked, so contains can be true while load returns
        // null.
        return memory.peek(key) != null || fileOf(key).exists();
    }

    @Override
    public void clearCache() {
        memory.clear();
        // listFiles returns null when the directory is missing, in which case nothing is deleted.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    @Override
    public void remove(Object key) {
        memory.remove(key);
        fileOf(key).delete();
    }

    /**
     * From memory, else from the key's file (its age is the file's).
     */
    private CacheEntry<T> stored(Object key) throws CacheReadException {
        CacheEntry<T> entry = memory.get(key);
        File file = fileOf(key);
        // A memory hit wins even when the file is newer. Without operations or a file, the memory
        // entry, possibly null, is the answer.
        if (entry != null || operations == null || !file.exists()) {
            return entry;
        }
        try {
            T data = operations.readData(new FileInputStream(file));
            // A null read counts as a miss and is not put in memory.
            if (data == null) return null;
            // The entry's age comes from the file's modification time, not the read time, so a
            // reloaded old file is still expired.
            final long modified = file.lastModified();
            entry = new CacheEntry<T>(data) {
                @Override
                public long getTimestamp() {
                    return modified;
                }
            };
            memory.put(key, entry);
            return entry;
        } catch (FileNotFoundException e) {
            throw new CacheReadException(e.getMessage());
        }
    }

    private void write(T value, Object key) throws CacheException {
        File file = fileOf(key);
        // A null value or a null stream means there is nothing to save, and the old file is
        // deleted so that it cannot outlive the value.
        InputStream in = value == null ? null : operations.openStream(value);
        if (in == null) {
            file.delete();
            return;
        }
        OutputStream out = null;
        try {
            // The type directory may not exist yet on the first write.
            directory.mkdirs();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // A partly written file is deleted so that a later read cannot pick up truncated data.
            file.delete();
            throw new CacheException("Cannot save in file cache: " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(in);
            // out is still null if the FileOutputStream could not be opened.
            IoUtils.closeQuietly(out);
        }
    }

    private File fileOf(Object key) {
        try {
            // Keys whose toString is equal share one file; a null key hashes the string "null".
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %040x pads the 160-bit digest to 40 hex
            // digits, even when it starts with zero bytes.
            return new File(directory, String.format("%040x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-1, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
