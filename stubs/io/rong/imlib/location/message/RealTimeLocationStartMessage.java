// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): start of a real-time location share.
package io.rong.imlib.location.message;

import io.rong.imlib.model.MessageContent;

public class RealTimeLocationStartMessage extends MessageContent {
}
