/*
 * Abstract debounced click listener that adds nothing to DebouncedClickListener.
 */
package com.synolor.common.base.view.fragment.web;

import com.synolor.common.widget.DebouncedClickListener;

abstract class WebViewClickListener extends DebouncedClickListener {

}
