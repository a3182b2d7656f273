// Stand-in for the sea_monster network layer bundled with RongCloud IMKit 2.x (not served on Maven Central): an HTTP request.
package com.sea_monster.network;

public abstract class AbstractHttpRequest<T> {
}
