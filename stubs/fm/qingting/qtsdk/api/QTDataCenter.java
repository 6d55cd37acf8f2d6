/* Stand-in for the Qingting open-platform SDK and cloud (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.api;

import fm.qingting.qtsdk.Catalogue;
import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.entity.Editions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play records are not sent anywhere: they stay in this process's memory and are lost when it
 * ends, and getPlayRecords returns a copy of them.
 */
public class QTDataCenter {
    private static final List<long[]> playRecords = Collections.synchronizedList(new ArrayList<long[]>());

    /** The replay addresses of a program; quality and format are not told apart by the stand-in. */
    public static void requestProgramUrl(final int id, final int programId, String quality, String format,
                                         QTCallback<Editions> callback) {
        Catalogue.answer(callback, new Catalogue.Query<Editions>() {
            @Override
            public Editions run(Catalogue catalogue) throws QTException {
                for (ChannelProgram program : catalogue.programs(id)) {
                    if (program.getId() == programId) return new Editions(catalogue.resolve(program.getUrls()));
                }
                throw new QTException("no program " + programId + " in channel " + id, Catalogue.NOT_FOUND);
            }
        });
    }

    public static void requestRadioUrl(final int id, QTCallback<Editions> callback) {
        Catalogue.answer(callback, new Catalogue.Query<Editions>() {
            @Override
            public Editions run(Catalogue catalogue) throws QTException {
                List<String> urls = catalogue.radios.get(String.valueOf(id));
                if (urls == null) throw new QTException("no radio " + id, Catalogue.NOT_FOUND);
                return new Editions(catalogue.resolve(urls));
            }
        });
    }

    /** Keeps the record: {id, programId, state, playtime, time}. */
    public static void addPlayRecord(final long id, final int programId, final int state, final long playtime,
                                     final long time, QTCallback<Void> callback) {
        Catalogue.answer(callback, new Catalogue.Query<Void>() {
            @Override
            public Void run(Catalogue catalogue) {
                playRecords.add(new long[]{id, programId, state, playtime, time});
                return null;
            }
        });
    }

    public static List<long[]> getPlayRecords() {
        return new ArrayList<>(playRecords);
    }
}
