/*
 * A greenDAO entity for one listening-history row, keyed by the channel id. Rows are read in
 * is_history "1" order by last_play_time and converted to Channels elsewhere in the app.
 */
package com.caltezo.rementingshudaquan.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A book (channel) the user has listened to: the listening history row.
 */
@Entity
public class TCAlbumTable {
    /** The channel id. */
    @Id
    private Long id;
    /**
     * Copied into the Channel title when history rows become Channels.
     */
    private String title;
    /**
     * Copied into the Channel description when history rows become Channels.
     */
    private String description;
    /** The cover URL. */
    private String cover;
    /** The first podcaster's nickname. */
    private String podcaster;
    /** "1" while the book is in the listening history. */
    private String is_history;
    /** When the book was last played (ms). */
    private long last_play_time;

    /**
     * Takes every column in field order. This is the form a fully loaded row is built from.
     */
    public TCAlbumTable(Long id, String title, String description, String cover, String podcaster,
            String is_history, long last_play_time) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.podcaster = podcaster;
        this.is_history = is_history;
        this.last_play_time = last_play_time;
    }

    /**
     * Builds an empty row. The setters then fill it, and id stays null until one is set.
     */
    public TCAlbumTable() {
    }

    /**
     * TCAlbumTableManager.toChannels unboxes this with intValue, so any row passed there needs a
     * non-null id.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPodcaster() {
        return this.podcaster;
    }

    public void setPodcaster(String podcaster) {
        this.podcaster = podcaster;
    }

    public String getIs_history() {
        return this.is_history;
    }

    public void setIs_history(String is_history) {
        this.is_history = is_history;
    }

    public long getLast_play_time() {
        return this.last_play_time;
    }

    public void setLast_play_time(long last_play_time) {
        this.last_play_time = last_play_time;
    }
}
