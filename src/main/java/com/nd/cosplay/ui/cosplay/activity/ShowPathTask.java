package com.nd.cosplay.ui.cosplay.activity;

/**
 * Posts owner.showPath with the given path and flag to run later.
 */
class ShowPathTask implements Runnable {
	
	final FragementCosplay owner;
	final String path;
	final boolean flag;
	
	ShowPathTask(final FragementCosplay owner, final String path, final boolean flag) {
		super();
		this.owner = owner;
		this.path = path;
		this.flag = flag;
	}

	@Override
	public void run() {
		owner.showProgress(path, flag);
	}
}
