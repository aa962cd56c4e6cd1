/*
 * Holds a single integer yellow field from a snapshot check.
 */
package cn.seltarel.venus.bean;

public class SnapShotCheck {

    public int yellow;

}
