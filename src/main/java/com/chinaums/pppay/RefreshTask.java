/*
 * A deferred Runnable that RemoveBindCardCallback posts on failure, which passes the callback's
 * activity to access$3200.
 */
package com.chinaums.pppay;

final class RefreshTask implements Runnable {
	
	final RemoveBindCardCallback owner;
	
	RefreshTask(RemoveBindCardCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		DisplayViewPayActivity.access$3200(owner.activity);
	}

}
