/*
 * Fetches a book's channel and its program list from the QingTing SDK as two separate requests,
 * filling the header when the channel arrives and the list when the programs do. A row tap calls
 * start, which connects to the shared player, attaches one listener, prepares the program and
 * plays it. That listener updates the play/pause text and, on each switch into PLAYING with a
 * program chosen, calls record to save the history row, LAST_PLAY_BOOK and an EventBus notice.
 * onClick drives the same player, and onDestroy detaches the listener.
 */
package com.caltezo.rementingshudaquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.base.adapter.BaseRefreshAdapter;
import com.caltezo.rementingshudaquan.bean.TCAlbumTable;
import com.caltezo.rementingshudaquan.dbdao.TCAlbumTableManager;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.util.ToastUtil;
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.open.player.QTPlayerServiceState;
import fm.qingting.player.controller.PlaybackState;
import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.player.QTPlayer;
import fm.qingting.qtsdk.player.QTPlayerManager;
import fm.qingting.qtsdk.player.listener.QTPlaybackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A book (extras bookid, booktitle, booktype): its cover, title, description and programs. Tapping a
 * program plays it; once it plays, the book goes to the top of the listening history.
 */
public class BookDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 0 when the extra is missing; used for both requests, for prepare and as the history row's
     * id.
     */
    private int bookId;
    /**
     * Null until the channel request returns; record reads its title, description, cover and
     * podcasters.
     */
    private Channel channel;
    /**
     * Shared with the adapter; onClick falls back to its first program when none was chosen.
     */
    private final List<ChannelProgram> programs = new ArrayList<>();
    /**
     * Null when start only took a bound player, which keeps record from running.
     */
    private ChannelProgram current;
    /**
     * Null until the first connection, so onClick then starts playback instead of pausing or
     * resuming.
     */
    private QTPlayer player;
    private TextView playPause;

    /**
     * One instance, so onDestroy removes exactly the listener start added.
     */
    private final QTPlaybackListener listener = new QTPlaybackListener() {
        @Override
        public void onPrepareUrlFail(QTException e) {
            ToastUtil.showShortToast(getString(R.string.listen_url_fail));
            playPause.setText(R.string.listen_play);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            // Every state except PLAYING shows the play label.
            playPause.setText(state == PlaybackState.PLAYING ? R.string.listen_pause : R.string.listen_play);
            // Runs on each change into PLAYING, so pausing and resuming rewrites the history row
            // with a newer time.
            if (state == PlaybackState.PLAYING && current != null) record();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        bookId = getIntent().getIntExtra("bookid", 0);
        final TextView title = findViewById(R.id.title_content_text);
        title.setText(getIntent().getStringExtra("booktitle"));
        findViewById(R.id.title_left_text).setOnClickListener(this);
        playPause = findViewById(R.id.play_pause_tv);
        playPause.setOnClickListener(this);
        // A bound player service is taken at once, so the control shows and drives what it plays.
        if (QTPlayerServiceState.isBound()) start(null);
        final BaseRefreshAdapter<ChannelProgram> adapter = new BaseRefreshAdapter<ChannelProgram>(this, programs, R.layout.item_program) {
            @Override
            public void convert(CommRecyclerViewHolder holder, final ChannelProgram item) {
                holder.setText(R.id.program_title_tv, item.getTitle());
                // Treats the duration as seconds: 3725 gives 62:05, since minutes are not split
                // into hours.
                holder.setText(R.id.program_duration_tv, String.format(Locale.US, "%02d:%02d", item.getDuration() / 60, item.getDuration() % 60));
                // Each row keeps its own program, so the tap always plays that one.
                holder.itemView.setOnClickListener(v -> start(item));
            }
        };
        RecyclerView list = findViewById(R.id.program_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The two requests are independent and may return in either order; a null result leaves
        // that part of the screen unchanged.
        QTSDK.requestChannelOnDemand(bookId, (result, e) -> {
            if (result == null) return;
            channel = result;
            title.setText(result.getTitle());
            ((TextView) findViewById(R.id.detail_title_tv)).setText(result.getTitle());
            ((TextView) findViewById(R.id.detail_description_tv)).setText(result.getDescription());
            Glide.with(this).load(result.getThumbs().getMediumThumb()).placeholder(R.mipmap.ic_qt_launcher)
                    .centerCrop().into((ImageView) findViewById(R.id.detail_cover_iv));
        });
        QTSDK.requestProgramList(bookId, (result, e) -> {
            // A failed request leaves the list empty, and onClick then has nothing to start.
            if (result != null) adapter.replaceAll(result.getData());
        });
    }

    /** Binds the player if needed, then prepares the program and plays it; without one, shows the player's state. */
    private void start(final ChannelProgram program) {
        // Set before connecting so the listener sees the new program from the first state change.
        current = program;
        QTPlayerManager.obtainPlayer(new QTPlayerManager.Connect2PlayerCallback() {
            @Override
            public void onConnected(QTPlayer p) {
                player = p;
                p.addListener(listener);
                if (program == null) {
                    // current is null, so the listener only shows the state; it records no book.
                    listener.onPlaybackStateChanged(p.getPlayState());
                    return;
                }
                // The program is prepared with both the book id and its own id before playing.
                p.prepare(bookId, program.getId());
                p.play();
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onFair(QTException e) {
                // onFair is the SDK's failure callback; its message goes to a toast.
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /** The book played: its history row (last play time now), LAST_PLAY_BOOK and "updata_history". */
    private void record() {
        ((TextView) findViewById(R.id.playing_name_tv)).setText(current.getTitle());
        // Only the first podcaster is stored, or null when there are none.
        List<Channel.Podcaster> podcasters = channel.getPodcasters();
        TCAlbumTableManager.getInstance(this).updateMusic(new TCAlbumTable((long) bookId, channel.getTitle(),
                channel.getDescription(), channel.getThumbs().getMediumThumb(),
                podcasters.isEmpty() ? null : podcasters.get(0).getNickname(), "1", System.currentTimeMillis()));
        // NewsMainActivity's centre button reads this key to reopen the book.
        SharedPreferencesUtil.getInstance().putInt("LAST_PLAY_BOOK", bookId);
        EventBus.getDefault().post("updata_history");
    }

    @Override
    public void onClick(View v) {
        // Checked in order: back text, pause if playing, resume if paused, else start the chosen
        // or first program; with no programs loaded a tap does nothing.
        if (v.getId() == R.id.title_left_text) {
            onBackPressed();
        } else if (player != null && player.getPlayState() == PlaybackState.PLAYING) {
            player.pause();
        } else if (player != null && player.getPlayState() == PlaybackState.PAUSE) {
            player.play();
        } else if (current != null || !programs.isEmpty()) {
            start(current != null ? current : programs.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching stops player callbacks from updating this destroyed screen's views.
        if (player != null) player.removeListener(listener);
        super.onDestroy();
    }
}
