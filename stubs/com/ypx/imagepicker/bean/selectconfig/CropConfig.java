// Stand-in for YImagePicker (com.ypx.imagepicker.bean.selectconfig.CropConfig): the crop settings the app sets
// before ImagePicker.crop.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig extends BaseSelectConfig {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private boolean circle;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public int getCropRatioX() {
        return cropRatioX;
    }

    public int getCropRatioY() {
        return cropRatioY;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public boolean isCircle() {
        return circle;
    }
}
