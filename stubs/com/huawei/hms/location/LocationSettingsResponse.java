// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// the answer of a successful settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
