/*
 * Holds a list of LantaRen seats together with string key-value parameters, and has no behavior.
 */
package cn.seltarel.im.bean;

import cn.seltarel.im.lantaren.model.LantaRenSeat;

import com.netease.nimlib.sdk.util.Entry;

import java.util.List;

public class QueueContent {
    public List<LantaRenSeat> seats;
    public List<Entry<String, String>> all_param;
}
