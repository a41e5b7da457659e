/*
 * Declares an empty package-private class with no members.
 */
package com.synolor.common.biz.user.view.login.bind;

class EmptyPlaceholder
{
}
