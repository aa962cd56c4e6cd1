// Stand-in for YImagePicker (com.ypx.imagepicker.adapter.PickerItemAdapter): the picker grid's adapter, handed to the
// presenter on an item click; the app calls none of its members.
package com.ypx.imagepicker.adapter;

public class PickerItemAdapter {
}
