/*
 * Stand-in for the Qingting open-platform cloud (not served): see README, "Stand-ins".
 * Its data is a catalogue JSON file, read anew on every request from the path in the system property
 * "qtsdk.catalogue" (default: stubs/qtsdk/catalogue.json). Answers are delivered on the main thread,
 * never inside the call.
 */
package fm.qingting.qtsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Catalogue {
    public static final String PROPERTY = "qtsdk.catalogue";
    public static final int NOT_FOUND = 404;
    public static final int UNAVAILABLE = 503;

    /** The local account that sign-in completes for. */
    public String user;
    public List<Category> categories = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    /** channel id → its programs */
    public Map<String, List<ChannelProgram>> programs = Collections.emptyMap();
    /** live radio id → its stream addresses */
    public Map<String, List<String>> radios = Collections.emptyMap();

    private transient File dir;

    public static File file() {
        return new File(System.getProperty(PROPERTY, "stubs/qtsdk/catalogue.json"));
    }

    public static Catalogue load() throws QTException {
        File file = file();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Catalogue catalogue = new Gson().fromJson(reader, Catalogue.class);
            catalogue.dir = file.getAbsoluteFile().getParentFile();
            return catalogue;
        } catch (Exception e) {
            throw new QTException("catalogue unavailable: " + e.getMessage(), UNAVAILABLE);
        }
    }

    public Channel channel(int id) throws QTException {
        for (Channel channel : channels) {
            if (channel.getId() == id) return channel;
        }
        throw new QTException("no channel " + id, NOT_FOUND);
    }

    public List<ChannelProgram> programs(int channelId) throws QTException {
        channel(channelId);
        List<ChannelProgram> list = programs.get(String.valueOf(channelId));
        return list == null ? new ArrayList<ChannelProgram>() : list;
    }

    /** A relative address names a file beside the catalogue. */
    public List<String> resolve(List<String> urls) {
        List<String> resolved = new ArrayList<>();
        for (String url : urls) {
            resolved.add(Uri.parse(url).getScheme() != null ? url : Uri.fromFile(new File(dir, url)).toString());
        }
        return resolved;
    }

    public interface Query<T> {
        T run(Catalogue catalogue) throws QTException;
    }

    /** Answers a query on the main thread, after the caller has returned. */
    public static <T> void answer(final QTCallback<T> callback, final Query<T> query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T result = null;
                QTException error = null;
                try {
                    result = query.run(load());
                } catch (QTException e) {
                    error = e;
                }
                if (callback != null) callback.done(result, error);
            }
        });
    }
}
