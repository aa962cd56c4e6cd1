/*
 * One gift tab with an id, a name that defaults to empty, and its GiftCell entries.
 */
package cn.seltarel.venus.bean;

import java.util.List;

/**
 * 礼物tab
 */
public class GiftTab {
    public long id;
    public String name = "";

    public List<GiftCell> gifts;
}
