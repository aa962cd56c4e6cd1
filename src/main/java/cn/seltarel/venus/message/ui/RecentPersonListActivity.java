/*
 * Routes "/message/recent_person" through ARouter to a screen titled with the recent-visitors
 * string. The screen hosts RecentPersonListFragment, supplied to the base activity through
 * createFragment.
 */
package cn.seltarel.venus.message.ui;

import android.os.Bundle;

import app.fragment.BaseFragment;
import app.stats.EventSender;
import app.core.main.message.list.RecentPersonListFragment;

import cn.seltarel.venus.R;
import cn.seltarel.venus.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONObject;

@Route(path = "/message/recent_person")
public class RecentPersonListActivity extends BaseFragmentActivity {

    @Override
    public JSONObject getTrackProperties() {
        // Every instance returns the same fixed tracking properties, built by EventSender from
        // constant arguments. They do not depend on any screen state.
        return EventSender.buildContentJson(-2L, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.recent_visitor));

    }

    @Override
    public BaseFragment createFragment() {
        return new RecentPersonListFragment();
    }
}
