/*
 * Pairs one chapter's level, name, order and id with the lesson entries fetched for it, so a
 * chapter and its lessons can be shown together. The four chapter values come from the
 * constructor, and the lessons are added later.
 */
package com.jalvivan.excelpay.bean;

import com.jalvivan.excelpay.response.ChapterListResponse;

import java.util.List;

/**
 * Local model of one catalogue chapter and its lessons. list is null until setList is called.
 */
public class KcmlChapterBean {

    private int level;
    private String name;
    /**
     * Stored only. Nothing here sorts by it, so any ordering is up to whoever builds the list of
     * chapters.
     */
    private int orderNo;
    private String id;
    /**
     * Holds the list passed to setList, not a copy. Callers must handle null until the lessons
     * have been set.
     */
    private List<ChapterListResponse.ChapterListBean> list;

    public KcmlChapterBean(int level, String name, int orderNo, String id) {
        this.level = level;
        this.name = name;
        this.orderNo = orderNo;
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChapterListResponse.ChapterListBean> getList() {
        return list;
    }

    public void setList(List<ChapterListResponse.ChapterListBean> list) {
        this.list = list;
    }
}
