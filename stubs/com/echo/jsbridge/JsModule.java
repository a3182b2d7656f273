// Stand-in for the com.echo JS bridge library (not served on Maven Central): marker for classes whose public static methods are callable from a WebView.
package com.echo.jsbridge;

public interface JsModule {
}
