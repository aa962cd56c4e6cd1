// Stand-in for libpag (org.libpag.PAGFile): the real one decodes .pag files in native code, which cannot load on
// the JVM; the stand-in only remembers where the file came from.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** A composition for an asset file, or null when the asset does not exist. */
    public static PAGFile Load(AssetManager manager, String fileName) {
        try {
            manager.open(fileName).close();
        } catch (Exception e) {
            return null;
        }
        return new PAGFile("assets://" + fileName);
    }

    public String path() {
        return path;
    }
}
