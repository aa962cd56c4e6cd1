/*
 * Holds a single int friend field, with no defaults or logic.
 */
package cn.seltarel.venus.bean;

public class StrangerResult {
    public int friend;
}
