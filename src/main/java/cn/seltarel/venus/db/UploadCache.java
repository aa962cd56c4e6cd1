/*
 * Holds one upload cache record as public fields with matching getters and setters. The full
 * constructor takes id, key, url, w and h in the same order as the ordinals in
 * UploadCacheDao$Properties.
 */
package cn.seltarel.venus.db;

import androidx.annotation.Keep;

/**
 * 上传缓存记录，包括缓存键、上传地址和宽高.
 */
@Keep
public class UploadCache
{
    /**
     * 存储的数据ID标识.
     */
    public Long id = null;

    /**
     * 缓存的键.
     */
    public String key;

    /**
     * 上传后的地址.
     */
    public String url;

    /**
     * 宽.
     */
    public int w;

    /**
     * 高.
     */
    public int h;

    /**
     * Sets all five fields at once. Passing null for id leaves the record with no stored ID, the
     * same as the field's default.
     */
    public UploadCache(Long id, String key, String url, int w, int h)
    {
        this.id = id;
        this.key = key;
        this.url = url;
        this.w = w;
        this.h = h;
    }

    public int getH()
    {
        return h;
    }

    public Long getId()
    {
        return id;
    }

    public String getKey()
    {
        return key;
    }

    public String getUrl()
    {
        return url;
    }

    public int getW()
    {
        return w;
    }

    public void setH(int h)
    {
        this.h = h;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setW(int w)
    {
        this.w = w;
    }

    /**
     * The empty constructor leaves id, key and url null and w and h at 0.
     */
    public UploadCache()
    {
    }
}
