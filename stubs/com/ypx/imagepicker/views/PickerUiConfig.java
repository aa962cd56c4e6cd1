// Stand-in for YImagePicker (com.ypx.imagepicker.views.PickerUiConfig): the picker's look, which the app's presenter
// fills in; the stand-in keeps the values.
package com.ypx.imagepicker.views;

public class PickerUiConfig {
    private boolean showStatusBar = true;
    private int statusBarColor;
    private int pickerBackgroundColor;
    private int folderListOpenDirection;
    private int folderListOpenMaxMargin;
    private int folderListOpenMinMargin;
    private int folderListBackgroundRes;
    private float[] folderListCornerRatios;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    /**
     * These setters only store values; apart from the UI provider, nothing in this stub reads them
     * back, whereas YImagePicker's picker applies them to its screens.
     */
    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
    }

    public void setFolderListOpenDirection(int folderListOpenDirection) {
        this.folderListOpenDirection = folderListOpenDirection;
    }

    public void setFolderListOpenMaxMargin(int folderListOpenMaxMargin) {
        this.folderListOpenMaxMargin = folderListOpenMaxMargin;
    }

    public void setFolderListOpenMinMargin(int folderListOpenMinMargin) {
        this.folderListOpenMinMargin = folderListOpenMinMargin;
    }

    public void setFolderListBackgroundRes(int folderListBackgroundRes) {
        this.folderListBackgroundRes = folderListBackgroundRes;
    }

    public void setFolderListCornerRatios(float[] folderListCornerRatios) {
        this.folderListCornerRatios = folderListCornerRatios;
    }

    public void setPickerUiProvider(PickerUiProvider pickerUiProvider) {
        this.pickerUiProvider = pickerUiProvider;
    }

    public PickerUiProvider getPickerUiProvider() {
        return pickerUiProvider;
    }
}
