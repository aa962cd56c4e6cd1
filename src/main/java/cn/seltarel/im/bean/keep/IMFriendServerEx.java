/*
 * Empty class with no fields or methods.
 */
package cn.seltarel.im.bean.keep;

public class IMFriendServerEx {
}
