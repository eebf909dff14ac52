// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    public GPSDKInitResult(int mInitErrCode) {
        this.mInitErrCode = mInitErrCode;
    }
}
