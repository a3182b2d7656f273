// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): a group's name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
