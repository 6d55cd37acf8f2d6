package com.caltezo.rementingshudaquan.dbdao;

import android.content.Context;

import com.caltezo.rementingshudaquan.XApplication;
import com.caltezo.rementingshudaquan.bean.TCAlbumTable;

import java.util.ArrayList;
import java.util.List;

import fm.qingting.qtsdk.entity.Channel;

/**
 * The listening-history table: books the user has played.
 */
public class TCAlbumTableManager {
    private final TCAlbumTableDao dao;

    private TCAlbumTableManager(Context context) {
        dao = XApplication.getDaoSession(context).getTCAlbumTableDao();
    }

    /** Over the running application's session each time, so it never holds a stale database. */
    public static TCAlbumTableManager getInstance(Context context) {
        return new TCAlbumTableManager(context);
    }

    /** The books in the history, the last played first. */
    public List<TCAlbumTable> queryHistoryList() {
        return dao.queryBuilder()
                .where(TCAlbumTableDao.Properties.Is_history.eq("1"))
                .orderDesc(TCAlbumTableDao.Properties.Last_play_time)
                .list();
    }

    public void updataList(List<TCAlbumTable> list) {
        dao.updateInTx(list);
    }

    public TCAlbumTable queryBeanBykey(Long key) {
        return dao.load(key);
    }

    /** Inserts the book, or replaces the row of the same channel id. */
    public void updateMusic(TCAlbumTable table) {
        dao.insertOrReplace(table);
    }

    public static List<Channel> toChannels(List<TCAlbumTable> tables) {
        List<Channel> channels = new ArrayList<>();
        for (TCAlbumTable table : tables) {
            Channel channel = new Channel();
            channel.setId(table.getId().intValue());
            channel.setTitle(table.getTitle());
            channel.setDescription(table.getDescription());
            channel.getThumbs().setMediumThumb(table.getCover());
            if (table.getPodcaster() != null) {
                channel.getPodcasters().add(new Channel.Podcaster(table.getPodcaster()));
            }
            channels.add(channel);
        }
        return channels;
    }
}
