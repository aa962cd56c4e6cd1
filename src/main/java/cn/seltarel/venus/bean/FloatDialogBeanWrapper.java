/*
 * Envelope that pairs a status code and desc text with a FloatDialogBean payload.
 */
package cn.seltarel.venus.bean;

public class FloatDialogBeanWrapper {

    public int status;
    public FloatDialogBean data;
    public String desc;
}
