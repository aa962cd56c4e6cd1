/*
 * Groups a photo id and the uid it comes from for an unlock request.
 */
package cn.seltarel.venus.bean;

public class PrivacyPhotosUnlockBody {
    public int photo_id;
    public long from_uid;

    /**
     * Takes from_uid first and photo_id second, the reverse of the field order, so callers must
     * pass the arguments in that order.
     */
    public PrivacyPhotosUnlockBody(long from_uid, int photo_id) {
        this.from_uid = from_uid;
        this.photo_id = photo_id;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public int getPhoto_id() {
        return photo_id;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    public void setPhoto_id(int photo_id) {
        this.photo_id = photo_id;
    }
}
