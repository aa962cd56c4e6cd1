/*
 * Request body pairing a boxed post_id, which may be null, with an int opt code.
 */
package cn.seltarel.venus.bean;

public class TrendPraiseBody {

	public Long post_id;
	public int opt;

	public int getOpt() {
		return opt;
	}

	public Long getPost_id() {
		return post_id;
	}

	public void setOpt(int opt) {
		this.opt = opt;
	}

	public void setPost_id(Long post_id) {
		this.post_id = post_id;
	}

}
