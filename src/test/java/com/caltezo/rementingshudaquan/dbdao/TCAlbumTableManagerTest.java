/*
 * Checks the play history kept by TCAlbumTableManager. Four rows are written, the fourth repeating
 * channel 1 with 200 in place of 100, and the history is read back through toChannels. Only rows
 * whose sixth field is "1" appear, so channel 3 is left out, and channel 1 appears once. The
 * higher last value comes first, so channel 2 (300) comes before channel 1 (200).
 */
package com.caltezo.rementingshudaquan.dbdao;

import static org.junit.Assert.*;

import com.caltezo.rementingshudaquan.bean.TCAlbumTable;

import fm.qingting.qtsdk.entity.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TCAlbumTableManagerTest {

    @Test
    public void historyHoldsMarkedBooksLastPlayedFirstOneRowPerChannel() {
        TCAlbumTableManager history = TCAlbumTableManager.getInstance(RuntimeEnvironment.getApplication());
        history.updateMusic(new TCAlbumTable(1L, "a", "da", "c1", "p1", "1", 100));
        history.updateMusic(new TCAlbumTable(2L, "b", "db", "c2", null, "1", 300));
        history.updateMusic(new TCAlbumTable(3L, "c", "dc", "c3", "p3", "0", 500));
        history.updateMusic(new TCAlbumTable(1L, "a", "da", "c1", "p1", "1", 200));

        List<Channel> channels = TCAlbumTableManager.toChannels(history.queryHistoryList());
        assertEquals(2, channels.size());
        assertEquals(2, channels.get(0).getId());
        // Channel 2 was stored with a null podcaster and comes back with an empty podcaster list.
        assertTrue(channels.get(0).getPodcasters().isEmpty());
        Channel a = channels.get(1);
        assertEquals("a/da/c1/p1", a.getTitle() + "/" + a.getDescription() + "/" + a.getThumbs().getMediumThumb()
                + "/" + a.getPodcasters().get(0).getNickname());
    }
}
