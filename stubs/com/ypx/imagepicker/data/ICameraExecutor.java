// Stand-in for YImagePicker (com.ypx.imagepicker.data.ICameraExecutor): handed to the presenter on a camera click;
// the app calls none of its members.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
}
