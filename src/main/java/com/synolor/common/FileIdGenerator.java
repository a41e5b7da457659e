package com.synolor.common;

class FileIdGenerator implements c.h.a.h.c_2.d_2 {
    final CommonApplication app;

    FileIdGenerator(CommonApplication application) {
        app = application;
    }

    @Override
    public int a(String url, String path, boolean pathAsDirectory) {
        if (pathAsDirectory) {
            return c.h.a.h.g_2.m(c.h.a.h.g_2.a("%s@dir", path)).hashCode();
        }
        return c.h.a.h.g_2.m(c.h.a.h.g_2.a("%s", path)).hashCode();
    }

    @Override
    public int a(int oldId, String url, String path, boolean pathAsDirectory) {
        return oldId;
    }
}
