/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

public class Category {
    private int id;
    private String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
