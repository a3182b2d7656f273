// Stand-in for Umeng update (com.umeng.update, not served on Maven Central): receives the update check result (0 = update, 1 = none, 2 = no wifi, 3 = timeout).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
