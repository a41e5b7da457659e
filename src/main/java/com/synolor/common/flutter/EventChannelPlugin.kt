/*
 * Opens an event stream to Dart on the given engine. It keeps the sink that Dart hands over once
 * it starts listening, so native code such as notifyFlutter can push values to Dart later.
 */
package com.synolor.common.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

/**
 * 功能描述 EventChannel
 */
object EventChannelPlugin {
    fun registerWith(engine: FlutterEngine) {
        EventChannel(
            engine.dartExecutor.binaryMessenger,
            EVENT_CHANNEL
        )
            .setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    mEvents = events
                    // 通过调用events.success(数据)给flutter发事件
                }

                override fun onCancel(arguments: Any?) {}
            })
    }

    /**
     * Null until Dart listens, and onCancel leaves it set.
     */
    var mEvents: EventChannel.EventSink? = null
    const val EVENT_CHANNEL = "event.xiao.flutter.io/app"
}
