// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    public GPUserResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }
}
