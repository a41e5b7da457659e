/*
 * Contract for reading test progress and item data by index, reporting a best score with its
 * recording, and stepping forward or back.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.syvatro.live.control.curriculum.ten.english.common.pronunciation.EnglishPronunceBean

interface PronunceTestListener {
    fun getPronunceProgress(currentIndex: Int): Int


    fun getPronunceData(currentIndex: Int): List<EnglishPronunceBean>

    fun updateScore(bestScore:Double,wavPath: String,index:Int,currentIndex: Int)

    fun next()

    fun pre()
}
