/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

import java.util.List;

/** A program (an episode) of an on-demand channel. */
public class ChannelProgram {
    private int id;
    private String title;
    private int duration;
    private List<String> urls;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public List<String> getUrls() {
        return urls;
    }
}
