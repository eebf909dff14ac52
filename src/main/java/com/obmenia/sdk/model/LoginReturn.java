/*
 * Declares a model class that has no fields or methods.
 */
package com.obmenia.sdk.model;

public class LoginReturn {
}
