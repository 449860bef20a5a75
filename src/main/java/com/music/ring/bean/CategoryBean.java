/*
 * An immutable pair of category id and name, set once in the constructor and read through getters.
 */
package com.music.ring.bean;

/**
 * A category of videos or images.
 */
public class CategoryBean {
    private int id;
    private String name;

    public CategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
