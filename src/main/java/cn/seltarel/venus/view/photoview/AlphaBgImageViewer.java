/*
 * Registers the image viewer under a second route path and adds no behavior of its own.
 */
package cn.seltarel.venus.view.photoview;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/setting/media_alpha_viewer")
public class AlphaBgImageViewer extends ImageViewer {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
