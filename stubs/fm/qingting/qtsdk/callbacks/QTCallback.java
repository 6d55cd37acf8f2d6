/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.callbacks;

import fm.qingting.qtsdk.QTException;

public interface QTCallback<T> {
    void done(T result, QTException e);
}
