/*
 * Minimal Gift implementation: the icon comes from image, the send count from num, and the name is
 * always empty.
 */
package cn.seltarel.im.bean;

public class Reward implements Gift{
    public String image = "";
    public int num;

    @Override
    public String getIcon() {
        return image;
    }

    @Override
    public int getSendNum() {
        return num;
    }

    @Override
    public String getName() {
        return "";
    }
}
