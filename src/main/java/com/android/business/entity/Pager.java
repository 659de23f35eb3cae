/*
 * Tracks paging state for list queries: page size, current and starting page index, total rows,
 * page count and an offset. setTotal derives the page count and lastPage compares the current
 * index against it. getPageIndex also advances the index, so the order of these calls decides
 * which page is requested.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * Description: 分页类
 *
 */
public class Pager implements Serializable{

    //页索引计数开始 一
    public static final int PAGE_INDEX_START_ONE = 1;
    private static final int DEFAULT_PAGE_ROW = 20; // 单页条数

    private int offset;    // 偏移量
    private int pageIndex; // 页索引
    private int pageRow;   // 单页条数
    private int pageTotal; // 总页数
    private int startPageIndex; // 起始页索引
    private int total;          // 查询总条数

    public Pager() {
        startPageIndex = 0;
        pageRow = DEFAULT_PAGE_ROW;
    }

    public Pager(int startPageIndex) {
        pageRow = DEFAULT_PAGE_ROW;
        this.startPageIndex = startPageIndex;
        this.pageIndex = startPageIndex;
    }

    /**
     * 回归至第一页第一条，恢复至初始状态
     */
    public void afresh(){
        this.pageIndex = startPageIndex;
        pageTotal = 0;
        total = 0;
        offset = 0;
    }

    /**
     * 获取索引
     * @return
     */
    public int getPageIndex(){
        // Each call moves to the next page unless already on the last one, so calling it twice
        // skips a page. For example, start 0 and 45 rows at 20 per page give 3 pages, and calls
        // from index 0 return 1, then 2, then 2 again.
        if(lastPage()){
            return pageIndex;
        }else{
            return ++pageIndex;
        }
    }

    /**
     * Advances the page through getPageIndex before multiplying, so from index 0 with 20 rows it
     * returns 20, not 0.
     */
    public int getAutoOffset(){
        return getPageIndex() * getPageRow();
    }

    /**
     * 是否是最后一条
     * @return
     */
    public boolean lastOffset(){
        if(total == 0){
            return true;
        } else
            return total - offset == 0;
    }

    /**
     * 是否是最后页
     * @return 最后页标识
     */
    public boolean lastPage(){
        // Zero rows always counts as the last page. Otherwise the pages used so far are pageIndex
        // + 1 - startPageIndex. With 3 pages and start 0, index 2 gives 3 - 3 = 0, which is the
        // last page.
        if(total == 0){
            return true;
        } else
            return pageTotal - (pageIndex + 1 - startPageIndex) == 0;
    }

    /**
     * 设置记录总数
     * @param total
     */
    public void setTotal(int total){
        // Rounds the page count up, so 45 rows at 20 per page is 2 remainder 5, which makes 3
        // pages. A zero or negative total leaves pageTotal unchanged, and pageRow must be non-zero
        // here or the division throws.
        if(total > 0){
            int remainder = total % pageRow;
            int quotient = total / pageRow;
            if(remainder > 0){
                quotient++;
            }
            setPageTotal(quotient);
        }
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageRow() {
        return pageRow;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getStartPageIndex() {
        return startPageIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

}
