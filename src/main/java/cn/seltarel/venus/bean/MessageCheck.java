/*
 * Chat permission check. enableChat is false only when chat_limit is 1, so the default 0 allows
 * chat.
 */
package cn.seltarel.venus.bean;

public class MessageCheck {
    // 是否开启聊天
    public int chat_limit;
    // 提示
    public String chat_limit_toast = "";

    public boolean enableChat() {
        return chat_limit != 1;
    }

    public String chatToast() {
        return chat_limit_toast;
    }
}
