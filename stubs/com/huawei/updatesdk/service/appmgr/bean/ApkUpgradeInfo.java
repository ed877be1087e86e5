// Stand-in for the Huawei update SDK class of the same name (the SDK is not served here): the
// fields this project reads.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public String releaseDate_;
    public String releaseDateDesc_;
}
