/*
 * Holds a user's age, avatar, constellation, nickname, sex and uid as public fields, with getters
 * and setters that copy nothing. uid is a boxed Long, so getUid can return null, and unboxing that
 * throws NullPointerException; age and sex are primitives that default to 0.
 */
package cn.seltarel.venus.bean;

public class TrendUserInfoBean {

	public int age;
	public String avatar;
	public String constellation;
	public String nick_name;
	public int sex;
	public Long uid;

	public int getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getNick_name() {
		return nick_name;
	}

	public int getSex() {
		return sex;
	}

	public Long getUid() {
		return uid;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
}
