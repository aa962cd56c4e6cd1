/*
 * Generic response envelope with a status code, a description and data kept as raw text.
 */
package cn.seltarel.venus.bean;

public class BaseNetResult {

    public int status;
    public String desc;
    public String data;
}
