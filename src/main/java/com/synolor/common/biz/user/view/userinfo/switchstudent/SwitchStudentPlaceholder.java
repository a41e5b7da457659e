/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

class SwitchStudentPlaceholder {
}
