package com.syvatro.live.control.learningtree.view;

/**
 * 空marker实现
 */
class EmptyMarker {
}
