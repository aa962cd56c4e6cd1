/*
 * Describes a floating on-screen banner: its text, button label, icon, background, gradient and
 * border colours, display time, type, room id, jump link, and highlight entries. It reports type
 * 40 and tag FLOAT_SCREEN_MSG. Getters and setters cover most fields, but bg_image, type and
 * voice_room_id have none and are read or written only as public fields. getDesc returns a fixed
 * class-name string rather than user-facing text.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class FloatScreenMsgAttachment implements IAttachmentBean{
    public String message;//飘屏文本
    public String btn_text;//按钮文字
    public String icon;//图标
    public String bg_image;//背景图
    public String start_color;//渐变开始色
    public String end_color;//渐变结束色
    public String border_color;//边框颜色
    public long duration_ms;//持续时间
    public String type;//类型
    public long voice_room_id;//房间id
    public String schema;//图标跳转链接
    /**
     * Uses the nested HighlightBean below, not cn.seltarel.common.bean.HighLightBean used by other
     * attachments. The two types are not interchangeable.
     */
    public List<HighlightBean> hl_texts;//高亮文字配置

    /**
     * Each highlight entry pairs a text with a colour and its own jump schema, separate from the
     * banner-level schema field.
     */
    public static class HighlightBean {
        public String text;
        public String color;
        public String schema;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public String getEnd_color() {
        return end_color;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public long getDuration_ms() {
        return duration_ms;
    }

    public void setDuration_ms(long duration_ms) {
        this.duration_ms = duration_ms;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<HighlightBean> getHl_texts() {
        return hl_texts;
    }

    public void setHl_texts(List<HighlightBean> hl_texts) {
        this.hl_texts = hl_texts;
    }

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public String getDesc(boolean isSend) {
        // The returned value is the literal class name rather than the message, so anything that
        // shows this preview displays that string.
        return "FloatScreenMsgAttachment";
    }

    @Override
    public String getMsgType() {
        return "FLOAT_SCREEN_MSG";
    }
}
