/*
 * Empty marker interface; ResultNotifier implements it.
 */
package com.chinaums.pppay.sdk;

public interface ResultListener {

}
