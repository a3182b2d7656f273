/**
 * Tests and the start runner. Conscrypt stays off so that the JVM trusts the stand-in server's certificate
 * (javax.net.ssl.trustStore, set in the pom).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package cn.bratania.majiaxian;

import org.robolectric.annotation.ConscryptMode;
