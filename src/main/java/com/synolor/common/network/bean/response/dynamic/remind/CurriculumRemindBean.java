/*
 * Reply bean for the class reminder: a nullable lesson count plus a nested record of one lesson.
 * The outer type has getters and setters, while the nested FirstLessonInfo has only getters.
 */
package com.synolor.common.network.bean.response.dynamic.remind;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 上课提醒：最近一次课的信息，没有时给出本周的课次数
 */
public class CurriculumRemindBean implements IGsonBean {
    /**
     * Integer rather than int, so a reply without the count leaves null; check for null before
     * unboxing, or a NullPointerException follows.
     */
    private Integer countLesson;
    /**
     * Null when the reply carries no lesson.
     */
    private FirstLessonInfo firstLessonInfo;

    public Integer getCountLesson() {
        return countLesson;
    }

    public void setCountLesson(Integer countLesson) {
        this.countLesson = countLesson;
    }

    public FirstLessonInfo getFirstLessonInfo() {
        return firstLessonInfo;
    }

    public void setFirstLessonInfo(FirstLessonInfo firstLessonInfo) {
        this.firstLessonInfo = firstLessonInfo;
    }

    /**
     * 最近一次课
     */
    public static class FirstLessonInfo implements IGsonBean {
        /**
         * The nested type has getters only, so its fields are filled only by reflection-based
         * deserialization. Every value stays text as sent, with no date or time parsing here.
         */
        private String courseDate;
        private String beginTime;
        private String subjectName;
        private String courseNum;
        private String organizationName;
        private String classRoom;
        private String teacherName;

        public String getCourseDate() {
            return courseDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getClassRoom() {
            return classRoom;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
