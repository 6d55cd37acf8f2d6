/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fm.qingting.qtsdk.api.QTUserCenter;
import fm.qingting.qtsdk.callbacks.QTAuthCallBack;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.entity.QTListEntity;
import fm.qingting.qtsdk.entity.UserToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Requests are answered from the local catalogue file rather than from the Qingting service. Each
 * one goes through Catalogue.answer, so its result arrives on the main thread after the call has
 * returned, and a missing or unreadable file fails every request with UNAVAILABLE.
 */
public class QTSDK {
    /** Seconds a sign-in token is valid for. */
    public static final int TOKEN_LIFETIME = 7200;

    private static Context context;

    public static void init(Context context) {
        QTSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void requestCategories(QTCallback<List<Category>> callback) {
        Catalogue.answer(callback, new Catalogue.Query<List<Category>>() {
            @Override
            public List<Category> run(Catalogue catalogue) {
                return catalogue.categories;
            }
        });
    }

    /** The channels of a category, ordered by trend, one page (page from 1). */
    public static void requestChannelList(final int categoryId, String order, final int page, final int pageSize,
                                          QTCallback<QTListEntity<Channel>> callback) {
        Catalogue.answer(callback, new Catalogue.Query<QTListEntity<Channel>>() {
            @Override
            public QTListEntity<Channel> run(Catalogue catalogue) {
                List<Channel> found = new ArrayList<>();
                for (Channel channel : catalogue.channels) {
                    if (channel.getCategoryIds().contains(categoryId)) found.add(channel);
                }
                Collections.sort(found, new Comparator<Channel>() {
                    @Override
                    public int compare(Channel a, Channel b) {
                        return Integer.compare(a.getTrend(), b.getTrend());
                    }
                });
                int from = Math.min(found.size(), Math.max(0, (page - 1) * pageSize));
                int to = Math.min(found.size(), from + pageSize);
                return new QTListEntity<>(new ArrayList<>(found.subList(from, to)), found.size());
            }
        });
    }

    public static void requestChannelOnDemand(final int channelId, QTCallback<Channel> callback) {
        Catalogue.answer(callback, new Catalogue.Query<Channel>() {
            @Override
            public Channel run(Catalogue catalogue) throws QTException {
                return catalogue.channel(channelId);
            }
        });
    }

    public static void requestProgramList(final int channelId, QTCallback<QTListEntity<ChannelProgram>> callback) {
        Catalogue.answer(callback, new Catalogue.Query<QTListEntity<ChannelProgram>>() {
            @Override
            public QTListEntity<ChannelProgram> run(Catalogue catalogue) throws QTException {
                List<ChannelProgram> programs = catalogue.programs(channelId);
                return new QTListEntity<>(programs, programs.size());
            }
        });
    }

    /** Sign-in service stand-in: completes for the catalogue's local account, with a token made now. */
    public static void startAuthorize(Activity activity, final QTAuthCallBack callback) {
        // The activity is ignored and no sign-in screen is shown. The posted task either completes
        // for the catalogue's user or reports a load failure, so onCancel is never called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Catalogue catalogue;
                try {
                    catalogue = Catalogue.load();
                } catch (QTException e) {
                    callback.onException(e);
                    return;
                }
                long now = System.currentTimeMillis();
                String token = UUID.nameUUIDFromBytes((catalogue.user + now).getBytes()).toString();
                QTUserCenter.signedIn(catalogue.user);
                callback.onComplete(new UserToken(token, TOKEN_LIFETIME, now + TOKEN_LIFETIME * 1000L,
                        UUID.randomUUID().toString(), catalogue.user, "bearer"));
            }
        });
    }
}
