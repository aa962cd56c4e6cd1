/*
 * Holds a diamond amount and a free count for private photos, exposed through getters and setters
 * over public int fields.
 */
package cn.seltarel.venus.bean;

public class PrivacyPhotosInfoBean {
    public int diamond = 0;
    public int free_count;

    public int getDiamond() {
        return diamond;
    }

    public int getFree_count() {
        return free_count;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setFree_count(int free_count) {
        this.free_count = free_count;
    }
}
