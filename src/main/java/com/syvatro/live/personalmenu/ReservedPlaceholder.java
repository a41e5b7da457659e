/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syvatro.live.personalmenu;

class ReservedPlaceholder {
}
