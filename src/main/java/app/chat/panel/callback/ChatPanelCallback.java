/*
 * Events a chat panel raises toward its host, on top of EventSink. MessageListenerBase feeds typed
 * input into setDraft.
 */
package app.chat.panel.callback;

import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.EventSink;

/**
 * Panel事件接口回调
 */
public interface ChatPanelCallback extends EventSink {

    /**
     * 滚动到底部
     */
    void scrollToBottom();

    /**
     * 刷新列表
     */
    void refreshList();

    /**
     * 添加一条消息
     */
    void addMessage(IMMessage message);

    /**
     * 更新消息
     */
    void updateMessage(String accid, IMessageWrapper msg);

    // 清空消息
    void clearMessages();

    /**
     * 设置业务草稿信息
     * @param draft 业务草稿
     */
    void setDraft(String draft);

    /**
     * Looks a message up by its UUID string.
     */
    boolean isMessageVisible(String messageUUID);

    boolean hasMoreHistory();


    /**
     * Receives a message wrapper that is filtered.
     */
    void onReceiveFilterMsg(IMessageWrapper message);

}
