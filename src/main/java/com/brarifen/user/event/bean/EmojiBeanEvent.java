/*
 * Carries one picked emoji as a name and a content string, both fixed by the constructor and only
 * read back through the two getters.
 */
package com.brarifen.user.event.bean;

/**
 * An emoji picked in EmojiFragment (RxBus 216).
 */
public class EmojiBeanEvent {

    private String emojiName;
    private String content;

    public EmojiBeanEvent(String emojiName, String content) {
        this.emojiName = emojiName;
        this.content = content;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getContent() {
        return content;
    }
}
