/*
 * Plain mutable record of one player's profile fields and counters, with no behaviour.
 */
package cn.seltarel.venus.bean;

public class Players {
    public long uid ;
    public String avatar ;
    public String nick_name ;
    public int age ;
    public int sex ;
    public String desc ;
    public long gameTimes ;
    public int mike_index ;

}
