// Stand-in for the Huawei AppGallery Connect interface of the same name (the SDK is not served
// here): a value of the app's configuration by its path, such as "client/app_id".
package com.huawei.agconnect;

public interface AGConnectOptions {
    String getString(String path);
}
