/*
 * A Serializable model of one video or image, so a list of them fits in an Intent extra. Only
 * type, title, imgUrl and the like flag have setters; every other field is read-only here.
 */
package com.music.ring.bean;

import java.io.Serializable;

/**
 * One video or image. imgUrl is the file to download, movUrl the video to play, visitUrl the
 * cover. layoutType 0 is a media item, any other value an ad slot.
 */
public class MediaDetailsInfo implements Serializable {
    private String id;
    /** "0" video, "1" image. */
    private String type;
    private String title;
    /**
     * VideoDetailsActivity plays whatever path this holds as the video of a page.
     */
    private String imgUrl;
    private String movUrl;
    /**
     * SearchVideoAdapter shows this as the cover when its type is 0, and imgUrl otherwise.
     */
    private String visitUrl;
    private String authorName;
    private String ahthorAvatar;
    private String remark;
    /**
     * Kept as text, not a number, so no arithmetic is done on it here.
     */
    private String likeCount;
    private String mAdId;
    private int layoutType;
    private boolean isLike;

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getMovUrl() {
        return movUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAhthorAvatar() {
        return ahthorAvatar;
    }

    public String getRemark() {
        return remark;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getmAdId() {
        return mAdId;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Changes only this object's flag; nothing in this class tells the server.
     */
    public void setLike(boolean like) {
        isLike = like;
    }
}
