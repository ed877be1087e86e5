// Stand-in for the Huawei HMF tasks interface of the same name (the SDK is not served here):
// only the members this project calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
