/*
 * Groups a button string, a schema object and a list of item entries; schema and items stay null
 * until assigned.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class VipInfoBean {


    /**
     * button :
     * schema : {"button":"","expire":"","nick_name":"","avatar":"","privilege":""}
     * items : [{"desc":"","icon":"","title":"","url":""}]
     */

    public String button = "";
    public VipInfoSchema schema;
    public List<VipInfoFunc> items;



}
