/*
 * Carries only the chat risk warning text.
 */
package cn.seltarel.venus.bean;

public class ChatTipBean {
    public String chat_risk_warning; //风险提示文案
}
