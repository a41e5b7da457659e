package com.syvatro.live.control.chooseCourse.base;

import c.l.a.b_2;

import e.d.a.c_2;

class SaveResultCallback implements c_2<Integer, String, Void> {
    final ChooseCourseJsBridge bridge;
    final b_2 callback;

    SaveResultCallback(ChooseCourseJsBridge paramChooseCourseJsBridge, b_2 paramJsResponseCallback) {
        this.bridge = paramChooseCourseJsBridge;
        this.callback = paramJsResponseCallback;
    }

    @Override
    public Void a(Integer paramInteger, String paramString) {
        if (paramInteger == 0) {
            bridge.sendResult("SUCCESS", "保存成功", callback);
            return null;
        }
        bridge.sendResult("FAILURE", "保存失败", callback);
        return null;
    }
}
