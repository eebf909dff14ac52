/*
 * Callback interface the game implements to receive SDK results.
 */
package com.obmenia;

/**
 * 游戏实现的回调。onResult 的 code：1 初始化成功，2 初始化失败，3 注销，4 支付成功，5 支付取消，6 支付失败，7 退出
 */
public interface BeSdkListener {
    void onResult(int code, String msg);

    void onLoginResult(String result, boolean success);
}
