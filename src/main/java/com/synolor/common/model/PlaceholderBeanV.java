/*
 * Declares an empty public class with no fields or methods.
 */
package com.synolor.common.model;

public class PlaceholderBeanV {
}
