/*
 * Declares the greenDAO Property constants for the UploadCache table, ordinals 0 to 4: the Long
 * primary key id in _id, the strings key and url, and the ints w and h.
 */
package cn.seltarel.venus.dao;

import org.greenrobot.greendao.Property;

/**
 * 针对表 UploadCache 定义的属性常量.
 * <p />
 * 可以用于 queries 和排序标准中.
 */
public class UploadCacheDao$Properties
{
    public final static Property Id = new Property(0, Long.class, "id", true,
            "_id");
    public final static Property Key = new Property(1, String.class, "key",
            false, "KEY");
    public final static Property Url = new Property(2, String.class, "url",
            false, "URL");
    /**
     * Unlike the Long id, w and h are typed as primitive int, which matches the int fields of
     * UploadCache.
     */
    public final static Property W = new Property(3, int.class, "w", false, "W");
    public final static Property H = new Property(4, int.class, "h", false, "H");
}
