/*
 * Routes "/message/system_notice" through ARouter to a screen titled with the notice string. The
 * screen hosts SystemMessageFragment, handed to the base activity by createFragment.
 */
package cn.seltarel.venus.message.ui;

import android.os.Bundle;

import app.fragment.BaseFragment;
import app.core.main.message.list.SystemMessageFragment;

import cn.seltarel.venus.R;
import cn.seltarel.venus.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/message/system_notice")
public class SystemMessageActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.notice_msg));
    }

    @Override
    public BaseFragment createFragment() {
        return new SystemMessageFragment();
    }
}
