/*
 * Shows the friend list: the activity frame titles itself with the friends string and hosts a
 * FriendListFragment, a new one for each createFragment call.
 */
package cn.seltarel.venus.message.friend;

import android.os.Bundle;

import cn.seltarel.venus.R;
import cn.seltarel.venus.main.BaseFragmentActivity;

import app.fragment.BaseFragment;
import app.core.feature.message.friend.FriendListFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/message/friend/list")
public class FriendListActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_friends));
    }

    @Override
    public BaseFragment createFragment() {
        return new FriendListFragment();
    }
}
