/*
 * Carries the friendship flag and tip text from an add-friend action.
 */
package cn.seltarel.venus.bean;

public class AddFriendResult {
    public boolean is_friend;
    public String tip;
}
