/*
 * Plays books end to end in Robolectric. The catalogue comes from a JSON file named by the
 * Catalogue.PROPERTY system property, program audio from a local WAV, and the player from a real
 * QTPlayerService whose binder is handed to every bindService for it. The test subscribes to
 * EventBus String events: on notes each one with the play control's text and clicks the control,
 * so a play stops right after its first event. The tests cover the detail screen and history,
 * taking over a player that already plays, a program with no URLs, and the history tab's order and
 * reload.
 */
package com.caltezo.rementingshudaquan.activity;

import static fm.qingting.player.PlayerTestingKt.runUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.bean.TCAlbumTable;
import com.caltezo.rementingshudaquan.dbdao.TCAlbumTableManager;
import com.caltezo.rementingshudaquan.fragment.HistoryFragment;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;

import fm.qingting.open.player.QTPlayerService;
import fm.qingting.player.PlayerTestingKt;
import fm.qingting.player.controller.PlaybackState;
import fm.qingting.qtsdk.Catalogue;
import fm.qingting.qtsdk.player.QTPlayer;
import fm.qingting.qtsdk.player.QTPlayerManager;
import fm.qingting.qtsdk.player.listener.QTPlaybackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private QTPlayerService service;

    /** The detail screen being played. */
    private View root;
    /**
     * Each entry is the event followed by the control's text at that moment, for example
     * "updata_history暂停".
     */
    private final List<String> events = new ArrayList<>();

    /** Notes each event with the control's text then, and pauses through the control. */
    @Subscribe
    public void on(String event) {
        events.add(event + text(root, R.id.play_pause_tv));
        // Clicking while it plays pauses it, so a test is not left playing.
        root.findViewById(R.id.play_pause_tv).performClick();
    }

    /** Books 1 and 2, each with program "第一回" (65 s) over a local WAV; book 1 also "坏的", which has no address. */
    @Before
    public void setUp() throws Exception {
        // %1$d reuses one argument, so book n gets id n, title 书n, description 简介n, podcaster pn
        // and cover cn.
        String book = "{\"id\":%1$d,\"title\":\"书%1$d\",\"description\":\"简介%1$d\",\"podcasters\":[{\"nickname\":\"p%1$d\"}],\"thumbs\":{\"medium_thumb\":\"c%1$d\"}}";
        String program = "{\"id\":%d,\"title\":\"%s\",\"duration\":65,\"urls\":[%s]}";
        String json = "{\"channels\":[" + String.format(book, 1) + "," + String.format(book, 2) + "],\"programs\":{\"1\":["
                + String.format(program, 11, "第一回", "\"a.wav\"") + "," + String.format(program, 12, "坏的", "")
                + "],\"2\":[" + String.format(program, 21, "第一回", "\"a.wav\"") + "]}}";
        File file = tmp.newFile("c.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        PlayerTestingKt.writeWav(new File(tmp.getRoot(), "a.wav"), 5000);
        System.setProperty(Catalogue.PROPERTY, file.getPath());
        EventBus.getDefault().register(this);
        // QTPlayerManager keeps its player in a static field, so it is cleared here and in
        // tearDown to keep one test's player from reaching the next.
        setPlayer(null);
        // setupService runs onCreate. Calling onBind directly also marks the service bound, and
        // the shadow then returns that binder to the app's bindService for this component.
        service = Robolectric.setupService(QTPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QTPlayerService.class),
                service.onBind(new Intent(app, QTPlayerService.class)));
    }

    @After
    public void tearDown() throws Exception {
        // onDestroy releases the binder's player and drops its listeners.
        service.onDestroy();
        EventBus.getDefault().unregister(this);
        System.clearProperty(Catalogue.PROPERTY);
        setPlayer(null);
    }

    /** Sets the player QTPlayerManager holds once its service is bound. */
    private static void setPlayer(QTPlayer p) throws Exception {
        java.lang.reflect.Field player = QTPlayerManager.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(null, p);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh row holder for the position, so a row can be clicked or read
        // without the list being laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ActivityController<BookDetailActivity> open(int book) {
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("bookid", book).putExtra("booktitle", "书" + book).putExtra("booktype", "分类")).setup();
        idle();
        return detail;
    }

    /** Taps a program of the book and waits until it plays (then paused by on). */
    private ActivityController<BookDetailActivity> play(int book, int position) {
        ActivityController<BookDetailActivity> detail = open(book);
        root = detail.get().getWindow().getDecorView();
        // Counts the events before the tap, so only an event caused by this play ends the wait.
        int before = events.size();
        row(root.findViewById(R.id.program_rv), position).performClick();
        // Waits, through runUntil with a 10_000 limit, for the play's first event.
        runUntil(10_000, () -> events.size() > before);
        idle();
        return detail;
    }

    @Test
    public void detailShowsTheBookAndPlayingAProgramRecordsTheHistory() {
        ActivityController<BookDetailActivity> detail = play(1, 0);
        assertEquals("书1/书1/简介1", text(root, R.id.title_content_text) + "/" + text(root, R.id.detail_title_tv)
                + "/" + text(root, R.id.detail_description_tv));
        RecyclerView programs = root.findViewById(R.id.program_rv);
        assertEquals(2, programs.getAdapter().getItemCount());
        // A duration of 65 s shows as 01:05; row 1 is the program without an address, which is
        // still listed.
        assertEquals("坏的 01:05", text(row(programs, 1), R.id.program_title_tv) + " " + text(row(programs, 1), R.id.program_duration_tv));

        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // There is one event only: on paused the play at updata_history, when the control still
        // read 暂停, and nothing further was posted.
        assertEquals("[updata_history暂停]", events.toString());
        assertEquals("播放", text(root, R.id.play_pause_tv));
        assertEquals("第一回", text(root, R.id.playing_name_tv));
        TCAlbumTable row = TCAlbumTableManager.getInstance(app).queryHistoryList().get(0);
        // The fields come from the JSON of book 1: cover c1 from medium_thumb and podcaster p1
        // from the first nickname.
        assertEquals("1/书1/简介1/c1/p1/1", row.getId() + "/" + row.getTitle() + "/" + row.getDescription() + "/"
                + row.getCover() + "/" + row.getPodcaster() + "/" + row.getIs_history());
        assertEquals(1, SharedPreferencesUtil.getInstance().getInt("LAST_PLAY_BOOK"));
        detail.destroy();
    }

    @Test
    public void aBookOpenedWhileThePlayerPlaysTakesItAndItsControlPausesAndResumesIt() throws Exception {
        List<String> asked = new ArrayList<>();
        // One-element arrays and lists give the anonymous player state it can change, since
        // captured locals must be effectively final.
        PlaybackState[] state = {PlaybackState.PLAYING};
        List<QTPlaybackListener> heard = new ArrayList<>();
        QTPlayer playing = new QTPlayer() {
            public void prepare(int channelId, int programId) { asked.add("prepare"); }
            public void play() { set(PlaybackState.PLAYING); }
            public void pause() { set(PlaybackState.PAUSE); }
            private void set(PlaybackState now) {
                asked.add(now.name());
                state[0] = now;
                for (QTPlaybackListener l : heard) l.onPlaybackStateChanged(now);
            }
            public PlaybackState getPlayState() { return state[0]; }
            public void addListener(QTPlaybackListener l) { heard.add(l); }
            public void removeListener(QTPlaybackListener l) { heard.remove(l); }
        };
        // The fake player is installed before the screen opens, so it already plays when the
        // detail screen looks for a player.
        setPlayer(playing);

        View root = open(1).get().getWindow().getDecorView();
        assertEquals("暂停", text(root, R.id.play_pause_tv));
        root.findViewById(R.id.play_pause_tv).performClick();
        assertEquals("播放", text(root, R.id.play_pause_tv));
        root.findViewById(R.id.play_pause_tv).performClick();
        assertEquals("暂停", text(root, R.id.play_pause_tv));
        // prepare was never called: the screen used the playing player as it was and only paused
        // and resumed it.
        assertEquals("[PAUSE, PLAYING]", asked.toString());
        // No String event was posted while the screen only paused and resumed.
        assertTrue(events.isEmpty());
    }

    @Test
    public void aProgramWithoutAddressToastsAndWritesNoHistory() {
        View root = open(1).get().getWindow().getDecorView();
        row(root.findViewById(R.id.program_rv), 1).performClick();
        idle();
        // The binder finds no URLs for program 12 and reports onPrepareUrlFail, and the screen
        // shows this toast.
        assertEquals("播放地址获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("播放", text(root, R.id.play_pause_tv));
        assertTrue(TCAlbumTableManager.getInstance(app).queryHistoryList().isEmpty());
        // No play happened, so nothing was stored and getInt falls back to 0.
        assertEquals(0, SharedPreferencesUtil.getInstance().getInt("LAST_PLAY_BOOK"));
    }

    @Test
    public void historyTabListsTheLastPlayedFirstReloadsOnAPlayAndOpensTheBook() throws InterruptedException {
        ActivityController<NewsMainActivity> main = Robolectric.buildActivity(NewsMainActivity.class).setup();
        // Book 1 and then book 2 are played, and each detail screen is closed before the next one
        // opens.
        play(1, 0).destroy();
        play(2, 0).destroy();
        main.get().findViewById(R.id.navigtion_collection).performClick();
        idle();
        HistoryFragment tab = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment) tab = (HistoryFragment) f;
        }
        RecyclerView rows = tab.getView().findViewById(R.id.rv_subject);
        int[] loads = {0};
        // Counts each full data change of the adapter, so a reload can be waited for.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        runUntil(3_000, () -> loads[0] > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The last played book comes first.
        assertEquals("书2", text(row(rows, 0), R.id.book_title_tv));

        int before = loads[0];
        play(1, 0).destroy();
        // Playing book 1 again moves it to the top instead of adding a second row.
        runUntil(3_000, () -> loads[0] > before);
        assertEquals("书1书2", text(row(rows, 0), R.id.book_title_tv) + text(row(rows, 1), R.id.book_title_tv));

        row(rows, 0).performClick();
        Intent book = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // A row opened from history sends booktype 历史.
        assertEquals("1/历史", book.getIntExtra("bookid", 0) + "/" + book.getStringExtra("booktype"));

        // A third history row is written straight to the table, with no play, and shows only after
        // an updata_history event asks for a reload.
        TCAlbumTableManager.getInstance(app).updateMusic(new TCAlbumTable(3L, "书3", "", null, null, "1", 0L));
        EventBus.getDefault().post("updata_history");
        Thread.sleep(300);
        // 300 ms later the list still has 2 rows: the reload is not applied during the post or the
        // sleep, only while runUntil runs.
        assertEquals(2, rows.getAdapter().getItemCount());
        runUntil(3_000, () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        main.destroy();
    }
}
