package com.music.ring.bean;

import java.util.ArrayList;

/**
 * A stored list of songs (play list, downloads), kept as JSON in the settings.
 */
public class AudioHistoryData {
    public ArrayList<MusicBean> list;
}
