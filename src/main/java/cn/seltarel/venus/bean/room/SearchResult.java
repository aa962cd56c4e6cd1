/*
 * Search results split into three pages, chats, rooms and users, each a SearchPageBean.
 */
package cn.seltarel.venus.bean.room;

public class SearchResult {
    public SearchPageBean qchats;
    public SearchPageBean rooms;
    public SearchPageBean users;
}
