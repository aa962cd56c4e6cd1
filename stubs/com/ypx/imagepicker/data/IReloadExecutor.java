// Stand-in for YImagePicker (com.ypx.imagepicker.data.IReloadExecutor): handed to the presenter on an item click;
// the app calls none of its members.
package com.ypx.imagepicker.data;

public interface IReloadExecutor {
}
