/*
 * Title and content have no setters; deserializing fills them, and a missing JSON key leaves that
 * field null.
 */
package com.web.base;

import java.io.Serializable;

/** A push message's text: it comes as JSON and travels to the launch activity as an Intent extra. */
public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
