/*
 * Request parameters. uids starts as an empty ArrayList, so ids can be added without a null check.
 */
package cn.seltarel.venus.bean;

import java.util.ArrayList;
import java.util.List;

public class UpgradeVideoParam {

    public List<Long> uids = new ArrayList<>();

    public int match_id;

    public String call_id;

    public int success;

    public long time;
}
