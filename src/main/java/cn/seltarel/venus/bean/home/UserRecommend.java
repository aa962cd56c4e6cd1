/*
 * A recommended user: avatar, uid, nickname, IM account, sex, and status and content strings.
 */
package cn.seltarel.venus.bean.home;

import cn.seltarel.venus.ImAccount;

public class UserRecommend {


    public String avatar;
    public long uid;
    public String nick_name;
    public ImAccount im_account;
    public int sex;
    public String status;
    public String content;
}
