/*
 * Activity that returns false from BaseActivity's isImmersionEnabled hook and otherwise keeps the
 * base class's behaviour, including onCreate.
 */
package cn.seltarel.venus.update;

import android.os.Bundle;

import cn.seltarel.base.activity.BaseActivity;

public class DialogActivity extends BaseActivity {

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
