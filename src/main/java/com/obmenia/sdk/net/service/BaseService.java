/*
 * Holds the static resource address as a compile-time constant, which callers inline when they are
 * compiled.
 */
package com.obmenia.sdk.net.service;

public class BaseService {
    //静态资源域名
    public static final String COMMON_DOMAIN_IMAGE = "https://static.obmenia.com";
}
