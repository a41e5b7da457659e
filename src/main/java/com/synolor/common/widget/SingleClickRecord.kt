/*
 * Keeps messages for one source at a time. Recording under a different source clears the list
 * before adding, and getRecordString prints the source with its messages.
 */
package com.synolor.common.widget

object SingleClickRecord {
    var source = ""
    var recordList = ArrayList<String>()

    fun getRecordString(): String {
        return "$source : $recordList"
    }

    fun record(message: String,source: String ) {
        if (this.source != source) {
            this.source = source
            recordList.clear()
        }
        recordList.add(message)
    }

    fun resetRecord() {
        recordList.clear()
        source = ""
    }
}
