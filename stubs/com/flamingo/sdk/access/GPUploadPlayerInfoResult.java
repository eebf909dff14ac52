// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    public GPUploadPlayerInfoResult(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
