package com.music.ring.bean;

/**
 * Posted when a ring list has changed.
 */
public class EB_UpdateRingListDetails {
}
