/*
 * Runnable that records the last cosplay time for the theme's ID through TopicDao, and does
 * nothing when the theme is null.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

class UpdateLastCosTimeTask implements Runnable {
	final FragementCosplay owner;
	final Model_BGTheme theme;
	UpdateLastCosTimeTask(FragementCosplay owner, Model_BGTheme theme) {
		super();
		this.owner = owner;
		this.theme = theme;
	}

	@Override
	public void run() {
		if(theme != null)
        {
			TopicDao.updateLastCosTime(theme.getID());
        }
	}

}
