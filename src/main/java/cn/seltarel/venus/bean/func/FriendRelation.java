/*
 * Carries one boolean, is_friend, unlike the 0/1 integers other beans use for friendship.
 */
package cn.seltarel.venus.bean.func;

public class FriendRelation {

    public boolean is_friend;
}
