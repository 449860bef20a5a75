/*
 * A holder with a single public id field and no behaviour.
 */
package com.music.ring.bean;

public class ExampleTestInfo {
    public String id;
}
