/*
 * A paged result: the songs of one request plus a lastPage flag that says no further page follows.
 */
package com.music.ring.bean;

import java.util.ArrayList;

/**
 * One page of songs.
 */
public class MusicListBean {
    private boolean lastPage;
    private ArrayList<MusicBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MusicBean> getList() {
        return list;
    }
}
