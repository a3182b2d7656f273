// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): message body.
package io.rong.imlib.model;

public abstract class MessageContent {
}
