/*
 * Result fields: an int intimacy, a float ambiguity and an int video_definition_incr.
 */
package cn.seltarel.venus.bean;

public class UpgradeVideoResult {

    /**
     * 亲密度
     */
    public int intimacy;

    public float ambiguity;

    /**
     * 更新视频质量
     */
    public int video_definition_incr;
}
