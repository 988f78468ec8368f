/*
 * Runnable posted by SaveBitmapTask. It either notifies the manager's listener or, with none set,
 * stores the kind and theme codes on the manager, then releases its lock.
 */
package com.nd.cosplay.ui.cosplay.activity;

class SaveCallbackTask implements Runnable {
	final SaveBitmapTask owner;
	
	SaveCallbackTask(SaveBitmapTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.manager.getListener() != null) {
			owner.manager.getListener().onReset();
		} else {
			owner.manager.areaCode = owner.kind.getCode();
			owner.manager.themeCode = owner.theme.getCode();
		}
		
		owner.manager.setLock2(false);
	}
}
