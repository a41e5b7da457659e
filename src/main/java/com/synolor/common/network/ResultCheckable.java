/*
 * Lets a payload mark itself as failed; ApiSubscriber.onNext checks isWrong.
 */
package com.synolor.common.network;

public interface ResultCheckable {

    boolean isWrong();

}
