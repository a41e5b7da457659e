package com.syvatro.live.answerstorage;

// Empty placeholder class.
class SpareCacheTwo {
}
