/*
 * Loads a native library by name. If System.loadLibrary fails with UnsatisfiedLinkError, it opens
 * the app's own APK instead. There it looks for lib/<abi>/lib<name>.so entries whose abi is a
 * prefix of the device's Build.CPU_ABI, and picks the longest abi with AbiComparator. It then
 * copies that entry into the cache directory and loads it with System.load. Any failure on that
 * path is wrapped in LibraryLoadException.
 */
package com.test.abc.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brarofen.ads.sdk.legacy.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    private static class LibraryLoadException extends Exception {
        public LibraryLoadException(String message, Throwable error) {
            super(message, error);
        }
    }

    public static void loadLibrary(Context context, String libName) throws LibraryLoadException {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError loadError) {
            try {
                // Turns the bare name into the packaged file name; for example, "foo" becomes
                // "libfoo.so".
                extractAndLoad(context, "lib" + libName + ".so");
            } catch (Exception ex) {
                throw new LibraryLoadException("load library failed & hack library failed too", ex);
            }
        }
    }

    // Copies the library for the most specific matching ABI out of the APK into the cache dir and loads it.
    private static void extractAndLoad(Context context, String libName) throws LibraryLoadException {
        try {
            String apkPath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
            ZipFile apkFile = new ZipFile(apkPath);
            try {
                List<String> abis = new ArrayList<>();
                Enumeration<? extends ZipEntry> entries = apkFile.entries();
                String requiredLibAbi = null;
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String[] parts = entry.getName().split("/");
                    // Only three-part paths under lib/ qualify; for example,
                    // "lib/armeabi-v7a/libfoo.so" splits into "lib", "armeabi-v7a" and
                    // "libfoo.so".
                    if (parts.length != 3 || !"lib".equals(parts[0])) {
                        continue;
                    }
                    if (!libName.equals(parts[2])) {
                        continue;
                    }
                    String abi = parts[1];
                    // This is a prefix match, so CPU_ABI "armeabi-v7a" accepts both "armeabi" and
                    // "armeabi-v7a". After sorting by length, the 11-character "armeabi-v7a" is
                    // last and gets chosen.
                    if (Build.CPU_ABI.startsWith(abi)) {
                        abis.add(abi);
                    }
                }
                Collections.sort(abis, new AbiComparator());
                if (abis.size() == 0) {
                    // This exception is wrapped by the final Throwable catch below.
                    throw new Exception("no right abi found");
                }
                requiredLibAbi = abis.get(abis.size() - 1);
                File extractedLibPath = new File(context.getCacheDir(), libName);
                InputStream input = apkFile.getInputStream(apkFile.getEntry("lib/" + requiredLibAbi + "/" + libName));
                try {
                    IoUtils.copy(input, extractedLibPath);
                } finally {
                    IoUtils.closeQuietly(input);
                }

                // Loading happens after the input stream is closed, using the absolute path that
                // System.load requires.
                System.load(extractedLibPath.getAbsolutePath());
            } finally {
                IoUtils.closeQuietly(apkFile);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            throw new LibraryLoadException("get apk path failed", ex);
        } catch (IOException ex) {
            throw new LibraryLoadException("copy native so failed", ex);
        } catch (Throwable ex) {
            throw new LibraryLoadException("wtf?", ex);
        }
    }
}
