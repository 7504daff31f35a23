/*
 * Holds one blind's data: its channels both as Channel objects and as plain strings, a MAC id, a
 * name, a general channel with its name, and two flags. It is a plain bean that is read and
 * written only through its getters and setters, which is how Blind$$Parcelable moves it. It also
 * implements Serializable.
 */
package com.sydedex.came.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Blind implements Serializable {
    /**
     * Both lists start empty, but the setters accept any list, including null when unparcelling
     * reads a -1 count, so callers cannot assume these are non-null.
     */
    private List<Channel> channelList = new ArrayList<>();
    private List<String> channels = new ArrayList<>();
    private String macId;
    private boolean p2Checked;
    private String name;
    private Channel generalChannel;
    private String generalChannelName;
    private boolean favChecked;

    /**
     * Returns the stored list itself, so changes made through it alter this Blind.
     */
    public List<Channel> getChannelList() {
        return channelList;
    }

    public List<String> getChannels() {
        return channels;
    }

    public Channel getGeneralChannel() {
        return generalChannel;
    }

    public String getGeneralChannelName() {
        return generalChannelName;
    }

    public String getMacId() {
        return macId;
    }

    public String getName() {
        return name;
    }

    public boolean isFavChecked() {
        return favChecked;
    }

    public boolean isP2Checked() {
        return p2Checked;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public void setFavChecked(boolean favChecked) {
        this.favChecked = favChecked;
    }

    public void setGeneralChannel(Channel generalChannel) {
        this.generalChannel = generalChannel;
    }

    public void setGeneralChannelName(String generalChannelName) {
        this.generalChannelName = generalChannelName;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP2Checked(boolean p2Checked) {
        this.p2Checked = p2Checked;
    }
}
