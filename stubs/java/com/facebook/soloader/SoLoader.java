// Stand-in for SoLoader: no native libraries are loaded here; init has nothing to do.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private SoLoader() {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }
}
