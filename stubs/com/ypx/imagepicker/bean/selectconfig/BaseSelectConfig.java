// Stand-in for YImagePicker (com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig): base of the picker's settings,
// handed to the app's presenter callbacks.
package com.ypx.imagepicker.bean.selectconfig;

import java.io.Serializable;

public class BaseSelectConfig implements Serializable {
}
