/*
 * Read-only view of a user: id, avatar, nickname and VIP flag.
 */
package app.ui;

public interface UserInfo2 {
    long getUid();

    String getAvatar();

    String getNickName();

    boolean isVip();
}
