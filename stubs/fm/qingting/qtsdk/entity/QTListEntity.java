/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

import java.util.List;

/** One page of a list answer, with the size of the whole list. */
public class QTListEntity<T> {
    private List<T> data;
    private int total;

    public QTListEntity(List<T> data, int total) {
        this.data = data;
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
