/*
 * Pairs one user's TrendUserInfoBean with a boxed create_time. The getters and setters only pass
 * these fields through, and create_time may be null.
 */
package cn.seltarel.venus.bean;

public class TrendPraiseUsersBean {

	public Long create_time;
	public TrendUserInfoBean user_info;

	public Long getCreate_time() {
		return create_time;
	}

	public TrendUserInfoBean getUser_info() {
		return user_info;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

	public void setUser_info(TrendUserInfoBean user_info) {
		this.user_info = user_info;
	}
}
