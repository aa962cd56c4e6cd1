/*
 * Holds url, frame_url and resource_type, each starting as "" rather than null.
 */
package cn.seltarel.venus.bean;

public class UploadResourceWrapper {

	public String url = "";
	public String frame_url = "";
	public String resource_type = "";
}
