// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): a message kind.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
}
