/*
 * Update-check data (version description, name and code, file URL and force flag), made
 * Serializable for Java object serialization.
 */
package cn.seltarel.venus.bean;

/**
 * @desc: 升级检查控制
 */
public class UpdateBean implements java.io.Serializable {

    /**
     * 版本描述
     */
    public String verDesc;

    public String vername;
    public String fileUrl;
    /**
     * 0. 正常更新
     * 1. 强制更新
     */
    public int force;

    public int vercode;
}
