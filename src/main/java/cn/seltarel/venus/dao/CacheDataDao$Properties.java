/*
 * Declares the greenDAO Property constants for the CacheData table: the Long primary key id in
 * column _id, and the string key and value in KEY and VALUE.
 */
package cn.seltarel.venus.dao;

import org.greenrobot.greendao.Property;

/**
 * 针对表 CacheData 定义的属性常量.
 * <p/>
 * 可以用于 queries 和排序标准中.
 */
public class CacheDataDao$Properties
{
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
}
