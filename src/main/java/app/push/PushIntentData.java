/*
 * Holder for an intent's data URI string and its parsed push model.
 */
package app.push;

import cn.seltarel.venus.push.PushModel;

/**
 * description: 解析Url跳转使用的数据类
 */
public class PushIntentData {
    public String dataString;
    public PushModel pushModel;
}
