package com.evsavik.matrobbc.module.mine.event;

/**
 * EventBus message between screens. The message names what happened or what to do, e.g. "login",
 * "logout", "address", "refresh"; some posts add a tag so only one screen receives them.
 */
public class JumpEvent {
    private String message;

    public JumpEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
