/*
 * Holds three public strings, unionId, accessToken and openId, without logic.
 */
package app.room.data;

public class LoginInfo2 {
    public String unionId;
    public String accessToken;
    public String openId;
}
