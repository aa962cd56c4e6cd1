/*
 * Holds a single token string with no logic.
 */
package cn.seltarel.venus.bean;

public class AvChatTokenBean {
    /**
     * token : <token>
     */

    public String token;
}
