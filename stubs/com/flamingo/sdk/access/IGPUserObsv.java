// Stand-in for the GP channel SDK, only what Tsdk calls.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
