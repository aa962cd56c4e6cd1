/*
 * A Serializable id and name pair for a school entry, so it can be placed in an Intent or Bundle.
 */
package cn.seltarel.venus.bean;

import java.io.Serializable;

public class SchoolItem implements Serializable {
    public int id;
    public String name;
}
