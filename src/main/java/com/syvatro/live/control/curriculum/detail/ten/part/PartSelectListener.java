/*
 * Forwards question and video taps on a list item, by position, to the activity held by the owning
 * content callback.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

/**
 * 把节列表条目的点击转发给Activity.
 */
class PartSelectListener implements PartAdapter.OnPartItemListener {

  final PartContentCallback owner;

  PartSelectListener(PartContentCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onQuestionClick(int position) {
    owner.activity.startPractice(position);
  }

  @Override
  public void onVideoClick(int position) {
    owner.activity.startVideoPlayer(position);
  }
}
