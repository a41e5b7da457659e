/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.synolor.common.biz.user.view.userinfo.location;

class EmptyLocationHolder {
}
