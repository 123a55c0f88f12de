/*
 * Mutable bean for the link, title, image URL and description of a share request sent from a web
 * page; every field starts null and changes only through its setter, so readers must allow missing
 * values.
 */
package com.obdator.autozimng.entity;

/**
 * 网页传来的分享内容
 */
public class JSToShareEntity {
    private String link;
    private String title;
    private String imgUrl;
    private String desc;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
