/*
 * Holds an invite's url and an optional image url that ShareComponent.invite joins into one
 * plain-text message, url first and separated by a newline; an empty url makes the invite fail
 * before anything is shown.
 */
package com.landeza.integrate.bean;

/**
 * The link an invite hands on.
 */
public class InviteParams {
    private int inviteChannel;
    private String inviteImageUrl;
    private String inviteUrl;

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
