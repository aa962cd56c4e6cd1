package app.im.message.room;

/**
 * Outcome of ChatRoomManager.enterRoom: the entered room's data, or the failure code (-1 for an
 * exception or a failed IM login).
 */
public interface EnterCallback {
    void onSuccess(EnterResult result);

    void onFailed(int code);
}
