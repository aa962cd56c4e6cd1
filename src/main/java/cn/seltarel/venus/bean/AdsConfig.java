/*
 * Plain holder for an ad's key, image, schema and count.
 */
package cn.seltarel.venus.bean;

public class AdsConfig {
    public String key;
    public String image;
    public String schema;
    public int count;
}
