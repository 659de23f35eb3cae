/*
 * Loads each library named in LIBRARIES once and remembers the outcome. ensureLoaded turns a
 * failed load into a LoadException built from the stored UnsatisfiedLinkError.
 */
package app.jni;

import java.util.ArrayList;

import loader.LoadException;

/**
 * 默认的加载Native库的加载器, 只尝试加载一次
 */
public class NativeLibraryLoader implements LibraryLoadable {

    public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {{
        add("conceal");
    }};

    public boolean needsLoad = true;
    public boolean loaded = false;
    public volatile UnsatisfiedLinkError loadError = null;

    @Override
    public synchronized void ensureLoaded() throws LoadException {
        if (!tryLoad()) {
            throw new LoadException(loadError);
        }
    }

    public final synchronized boolean tryLoad() {
        // Once the first attempt has run, needsLoad is false, so later calls return the stored
        // result without trying again, even after a failure; the loop stops at the first library
        // that fails.
        if (!needsLoad) return loaded;
        try {
            for (String s : LIBRARIES) {
                System.loadLibrary(s);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loadError = e;
            loaded = false;
        }
        needsLoad = false;
        return loaded;
    }

}
