/*
 * Runnable posted by WizardController. When it runs, it recomputes the anchor points and shows the
 * popup over the decor view only if computeAnchor returns true.
 */
package com.nd.cosplay.ui.wizard.a;

class DelayedShowTask implements Runnable {
	final WizardController controller;
	DelayedShowTask(WizardController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.computeAnchor()) {//计算标注坐标
			controller.showPopup(controller.decorView, controller.anchorPoints);//添加显示效果,
		}
	}
}
