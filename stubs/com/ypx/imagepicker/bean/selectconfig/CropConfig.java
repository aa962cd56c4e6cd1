// Stand-in for YImagePicker (com.ypx.imagepicker.bean.selectconfig.CropConfig): the crop settings the app sets
// before ImagePicker.crop.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig extends BaseSelectConfig {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private boolean circle;
    private boolean saveInDCIM;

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

    /** Whether the cropped image goes to the public DCIM folder (else the app's cache folder). */
    public void saveInDCIM(boolean saveInDCIM) {
        this.saveInDCIM = saveInDCIM;
    }

    public boolean isSaveInDCIM() {
        return saveInDCIM;
    }
}
