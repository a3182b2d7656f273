// Stand-in for Umeng update (com.umeng.update, not served on Maven Central): the answer of an update check.
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    public boolean hasUpdate;
    public String updateLog;
    public String version;
    public String path;
}
