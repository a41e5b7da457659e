/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.synolor.common.base.view.activity;

public interface CommonActivityListener {

}
