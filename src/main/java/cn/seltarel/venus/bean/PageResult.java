/*
 * Pairs one page of results with whether it came from a load-more request and whether another page
 * follows.
 */
package cn.seltarel.venus.bean;

public class PageResult<T> {

    public T result;
    public boolean fromLoadMore;
    public boolean hasNext;

    public PageResult(T result, boolean fromLoadMore, boolean hasNext) {
        this.result = result;
        this.fromLoadMore = fromLoadMore;
        this.hasNext = hasNext;
    }
}
