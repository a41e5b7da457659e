/*
 * Four ordered levels, declared from NONE up to BODY.
 */
package com.synolor.common.network.retrofit.interceptor;

public enum Level
{
  NONE,

  BASIC,

  HEADERS,

  BODY
}
