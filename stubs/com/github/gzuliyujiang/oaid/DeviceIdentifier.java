// Stand-in for the OAID device id library, which no registry here serves. It reads no device id:
// register keeps the application.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    public static Application application;

    public static void register(Application app) {
        application = app;
    }
}
