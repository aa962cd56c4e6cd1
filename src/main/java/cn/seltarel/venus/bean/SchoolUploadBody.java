/*
 * Groups image strings with a college id for an upload.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class SchoolUploadBody {
    public List<String> images;
    public int college_id;
}
