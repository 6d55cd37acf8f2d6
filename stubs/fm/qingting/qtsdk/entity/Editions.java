/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

import java.util.List;

/** The playable addresses of a program or a live radio, best first. */
public class Editions {
    private final List<String> urls;

    public Editions(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
