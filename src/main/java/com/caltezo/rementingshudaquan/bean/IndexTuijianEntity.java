package com.caltezo.rementingshudaquan.bean;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * A section of the recommend and classify tabs: the category id, its title, the entries at its top
 * and the channels it shows (filled when they arrive), and the name its category is opened under.
 */
public class IndexTuijianEntity {
    private String type;
    private String id;
    private String title;
    private List<IndexTopEntity> tops;
    private List<Channel> channels;
    private String name;

    public IndexTuijianEntity(String type, String id, String title, List<IndexTopEntity> tops, List<Channel> channels, String name) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.tops = tops;
        this.channels = channels;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<IndexTopEntity> getTops() {
        return tops;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public String getName() {
        return name;
    }
}
