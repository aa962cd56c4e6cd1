/*
 * Describes, for greenDAO, the upload cache table's columns: an id, a key and a URL, plus W and H
 * stored as primitive ints. Each entry gives the column's ordinal, type, field name, primary-key
 * flag and column name.
 */
package cn.seltarel.venus.peanut.dao;

import org.greenrobot.greendao.Property;

public class UploadCacheDao$Properties {

    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    public final static Property Url = new Property(2, String.class, "url", false, "URL");
    /**
     * W and H use primitive int, so they cannot hold null.
     */
    public final static Property W = new Property(3, int.class, "w", false, "W");
    public final static Property H = new Property(4, int.class, "h", false, "H");
}
