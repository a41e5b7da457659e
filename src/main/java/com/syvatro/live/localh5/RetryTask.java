/*
 * Delayed retry that fetches the remote config again for the subscriber's environment.
 */
package com.syvatro.live.localh5;

class RetryTask implements Runnable {

  final ConfigSubscriber subscriber;

  RetryTask(ConfigSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void run() {
    // The environment may have changed during the delay, so it is checked again before fetching.
    if (!subscriber.environment.equals(subscriber.helper.environment)) {
      return;
    }
    subscriber.helper.fetchRemoteConfig(subscriber.environment);
  }
}
