/*
 * Parsed payload contract: numeric type, display text, message-type string; serializable.
 */
package cn.seltarel.im.custom;

import java.io.Serializable;

public interface IAttachmentBean extends Serializable {

    int getType();

    CharSequence getDesc(boolean isHistory);

    String getMsgType();
}
