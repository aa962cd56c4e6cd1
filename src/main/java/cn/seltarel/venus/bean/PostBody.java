/*
 * Groups a post's text, its uploaded resource wrappers, a uid and an integer fee, with no logic.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class PostBody {
    public String content;
    public List<UploadResourceWrapper> resource_list;
    public long uid;
    public int fee;
}
