/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syvatro.live.control.curriculum.mine;

class CurriculumPlaceholder {
}
