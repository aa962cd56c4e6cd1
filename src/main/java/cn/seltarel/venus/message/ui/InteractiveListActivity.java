/*
 * Routes "/message/interactive/list" through ARouter to a screen that hosts
 * InteractiveListFragment under the interactive-messages title. The base activity gets the
 * fragment from createFragment.
 */
package cn.seltarel.venus.message.ui;

import android.os.Bundle;

import app.fragment.BaseFragment;
import app.core.main.message.list.InteractiveListFragment;

import cn.seltarel.venus.R;
import cn.seltarel.venus.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/message/interactive/list")
public class InteractiveListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.list_title_interactive_msg));
    }

    @Override
    public BaseFragment createFragment() {
        return new InteractiveListFragment();
    }
}
