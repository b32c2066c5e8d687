// Stand-in for ExoPlayer 2's upstream.cache.SimpleCache (not served here): one file per cached
// resource in the cache folder, with a small index file that maps the files to their keys; the
// evictor is told of every span so it can keep the size down.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public final class SimpleCache implements Cache {
    private static final String INDEX_FILE = "cached_content_index.properties";
    private static final String SUFFIX = ".v3.exo";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final Map<String, CacheSpan> spans = new HashMap<>();
    private final Map<File, String> pendingFiles = new HashMap<>();
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this(cacheDir, evictor, null);
    }

    /**
     * databaseProvider is ignored, and the index goes to a properties file, where ExoPlayer keeps
     * its index in the given database.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        // The folder is not locked, while ExoPlayer throws IllegalStateException when another
        // SimpleCache already uses it.
        cacheDir.mkdirs();
        Properties index = new Properties();
        File indexFile = new File(cacheDir, INDEX_FILE);
        if (indexFile.exists()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            } catch (IOException e) {
                index.clear();
            }
        }
        for (String name : index.stringPropertyNames()) {
            File file = new File(cacheDir, name);
            if (file.exists()) {
                String key = index.getProperty(name);
                spans.put(key, new CacheSpan(key, 0, file.length(), file.lastModified(), file));
            }
        }
        evictor.onCacheInitialized();
        for (CacheSpan span : spans.values()) {
            evictor.onSpanAdded(this, span);
        }
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(spans.keySet());
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        TreeSet<CacheSpan> result = new TreeSet<>();
        CacheSpan span = spans.get(key);
        if (span != null) {
            CacheSpan touched = new CacheSpan(key, 0, span.length, System.currentTimeMillis(), span.file);
            spans.put(key, touched);
            evictor.onSpanTouched(this, span, touched);
            result.add(touched);
        }
        return result;
    }

    @Override
    public synchronized long getCacheSpace() {
        long size = 0;
        for (CacheSpan span : spans.values()) size += span.length;
        return size;
    }

    @Override
    public synchronized boolean isCached(String key, long position, long length) {
        CacheSpan span = spans.get(key);
        return span != null && (length < 0 ? position < span.length : position + length <= span.length);
    }

    @Override
    public synchronized File startFile(String key, long position, long length) throws CacheException {
        if (released) throw new CacheException("Cache released");
        // Rejects any start other than 0, whereas ExoPlayer's SimpleCache stores spans at any
        // position of a resource.
        if (position != 0) throw new CacheException("Only whole resources are cached");
        evictor.onStartFile(this, key, position, length);
        File file = new File(cacheDir, Integer.toHexString(key.hashCode()) + "." + System.nanoTime() + ".tmp");
        pendingFiles.put(file, key);
        return file;
    }

    @Override
    public synchronized void commitFile(File file, long length) throws CacheException {
        String key = pendingFiles.remove(file);
        if (key == null || !file.exists()) throw new CacheException("Unknown file " + file);
        CacheSpan old = spans.remove(key);
        if (old != null) {
            old.file.delete();
            evictor.onSpanRemoved(this, old);
        }
        File target = new File(cacheDir, file.getName().replace(".tmp", SUFFIX));
        if (!file.renameTo(target)) throw new CacheException("Cannot rename " + file);
        CacheSpan span = new CacheSpan(key, 0, length, System.currentTimeMillis(), target);
        spans.put(key, span);
        writeIndex();
        evictor.onSpanAdded(this, span);
    }

    @Override
    public synchronized void removeResource(String key) {
        CacheSpan span = spans.get(key);
        if (span != null) removeSpan(span);
    }

    @Override
    public synchronized void removeSpan(CacheSpan span) {
        CacheSpan current = spans.get(span.key);
        if (current != null && current.file.equals(span.file)) {
            spans.remove(span.key);
            span.file.delete();
            writeIndex();
        }
        evictor.onSpanRemoved(this, span);
    }

    private void writeIndex() {
        Properties index = new Properties();
        for (CacheSpan span : spans.values()) index.setProperty(span.file.getName(), span.key);
        try (OutputStream out = new FileOutputStream(new File(cacheDir, INDEX_FILE))) {
            index.store(out, null);
        } catch (IOException e) {
            // The files stay; without an index they are dropped on the next start.
        }
    }

    @Override
    public synchronized void release() {
        // Only sets the flag, while ExoPlayer's release also stores the index and unlocks the
        // cache folder.
        released = true;
    }
}
