/*
 * Describes the columns of the greenDAO cache table as key/value strings. Each Property takes an
 * ordinal, a Java type, a field name, a primary-key flag and a column name.
 */
package cn.seltarel.venus.peanut.dao;

import org.greenrobot.greendao.Property;

public class CacheDataDao$Properties {

    /**
     * Only Id is the primary key, and it maps to the "_id" column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
}
