package app.core.gift.event;

/**
 * Bus event: the signed-in user's info was reloaded into AccountManager.
 */
public class UserInfoRefreshedEvent {
}
