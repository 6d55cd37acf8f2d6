/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

import java.util.ArrayList;
import java.util.List;

/** An on-demand channel (a book): what the catalogue file holds for it. */
public class Channel {
    private int id;
    private String title;
    private String description;
    private List<Podcaster> podcasters = new ArrayList<>();
    private Thumbs thumbs = new Thumbs();
    private List<Integer> category_ids = new ArrayList<>();
    private int trend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Podcaster> getPodcasters() {
        return podcasters;
    }

    public Thumbs getThumbs() {
        return thumbs;
    }

    public List<Integer> getCategoryIds() {
        return category_ids;
    }

    /** Rank in the trend list: 1 is the most listened. */
    public int getTrend() {
        return trend;
    }

    public static class Podcaster {
        private String nickname;

        public Podcaster(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class Thumbs {
        private String medium_thumb;

        public String getMediumThumb() {
            return medium_thumb;
        }

        public void setMediumThumb(String mediumThumb) {
            this.medium_thumb = mediumThumb;
        }
    }
}
