// Stand-in for Umeng push's message (com.umeng.umsdk:push): the fields the app reads.
package com.umeng.message.entity;

public class UMessage {
    public String msg_id;
    public String custom;
}
