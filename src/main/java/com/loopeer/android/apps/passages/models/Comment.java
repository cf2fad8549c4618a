/*
 * Holds a comment's id and text, with no JSON or database annotations.
 */
package com.loopeer.android.apps.passages.models;

public class Comment {

    public int id;
    public String content;

    public Comment() {
    }

    public Comment(String content) {
        this.content = content;
    }

}
