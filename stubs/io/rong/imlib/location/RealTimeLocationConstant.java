// Stand-in for RongCloud IMKit 2.x (io.rong, not served on Maven Central): real-time location states.
package io.rong.imlib.location;

public class RealTimeLocationConstant {
    public enum RealTimeLocationStatus {
        RC_REAL_TIME_LOCATION_STATUS_IDLE, RC_REAL_TIME_LOCATION_STATUS_INCOMING,
        RC_REAL_TIME_LOCATION_STATUS_OUTGOING, RC_REAL_TIME_LOCATION_STATUS_CONNECTED
    }
}
