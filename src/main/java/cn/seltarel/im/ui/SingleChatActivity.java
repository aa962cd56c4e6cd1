/*
 * Hosts a one-to-one chat screen. onCreate runs the preInit hook, sets the layout and wires the
 * back and more buttons, then shows the chat fragment unless isFragmentDeferred returns true.
 * showChatFragment builds the fragment from the intent extras, merges any getFragmentArguments
 * bundle, places it in R.id.container and passes this activity to it as presenter.
 * findChatFragment reads it back from that container, so back presses reach it first. The
 * ChatPanelCallback methods have empty or fixed bodies here, which subclasses can override.
 */
package cn.seltarel.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;
import app.chat.panel.callback.ChatPanelCallback;
import app.chat.ChatController;
import app.chat.ChatFragment;

/**
 * 聊天Activity基类
 */

public class SingleChatActivity extends BaseActivity implements ChatPanelCallback, View.OnClickListener {


    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at the back press; the default handling runs only
        // when the container holds no ChatController or it returns false.
        ChatController fragment = findChatFragment();
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_more) {
            // clearMessages has an empty body in this class, so the more button clears nothing
            // unless a subclass overrides it.
            clearMessages();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit runs after super.onCreate but before the layout is set, so an override cannot
        // find views yet.
        preInit();
        setContentView(R.layout.layout_activity_single_chat);
        View moreButton = findViewById(R.id.btn_more);
        Intent intent = getIntent();
        // The more button is shown and wired only when the intent is null, lacks the boolean extra
        // "service", or has it false; when it is true the button keeps the visibility the layout
        // gives it.
        if (intent == null || !intent.getBooleanExtra("service", false)) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        // A failure while creating or committing the fragment is only logged by its message, and
        // the activity stays open with an empty container.
        try {
            if (!isFragmentDeferred()) {
                showChatFragment();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 创建聊天Fragment
     */
    public Fragment createChatFragment() {
        // getExtras returns null when the intent carries no extras, and that null is passed on to
        // ChatFragment.newInstance.
        return ChatFragment.newInstance(getIntent().getExtras());
    }

    /**
     * 聊天Fragment是否延迟创建
     */
    public boolean isFragmentDeferred() {
        // Returning true makes onCreate skip showChatFragment, so the caller must invoke it later.
        return false;
    }

    /**
     * 获取聊天Fragment
     */
    public ChatController findChatFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ChatController) {
            return (ChatController) fragment;
        }
        return null;
    }


    public Bundle getFragmentArguments() {
        return null;
    }

    public void showChatFragment() {
        Fragment controller = createChatFragment();
        if (controller != null) {
            Bundle customArguments = getFragmentArguments();
            if (customArguments != null) {
                // Existing arguments get the custom entries merged in, with equal keys replaced;
                // otherwise the custom bundle becomes the arguments. This happens before the
                // transaction, so the fragment has them when it is added.
                Bundle arguments = controller.getArguments();
                if (arguments != null) {
                    arguments.putAll(customArguments);
                } else {
                    controller.setArguments(customArguments);
                }
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, controller);
            transaction.commit();
        }
        if (controller instanceof ChatController) {
            ((ChatController) controller).setPresenter(this);
        }
    }

    public void preInit() {
        // do nothing
    }

    /*-------------------------消息和输入面板回调---------------------*/
    @Override
    public void onEvent(String s) {
    }

    @Override
    public void setDraft(String draft) {
    }

    /**
     * Reports every uuid as visible.
     */
    @Override
    public boolean isMessageVisible(String uuid) {
        return true;
    }

    @Override
    public void scrollToBottom() {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void addMessage(IMMessage message) {
    }

    @Override
    public boolean hasMoreHistory() {
        return true;
    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper messageWrapper) {

    }

    @Override
    public void updateMessage(String uuid, IMessageWrapper messageWrapper) {
    }

    @Override
    public void clearMessages() {
    }
}
