/*
 * Opens the VIP page by putting one VipFragment into a bare FrameLayout that serves as the whole
 * content view.
 */
package cn.seltarel.venus.vip;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.order.VipFragment;

/** The VIP page (DeepLinkRouter's vip link opens /me/vip/buy): hosts VipFragment. */
@Route(path = "/me/vip/buy")
public class VipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new VipFragment()).commit();
        }
    }
}
