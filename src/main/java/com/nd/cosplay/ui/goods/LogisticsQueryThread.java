/*
 * Background thread that fetches a tracking page for a courier id and waybill number and scrapes
 * its paragraphs. It reports to GoodsMyPackage's handler with what codes: 0 before fetching and 1
 * with results. It sends 10 for an empty page, a paragraph with a fixed prefix, or no entries, and
 * 2 for any exception. Scraped lines go into dataList, and LogisticsResultUpdater shows them on
 * the UI thread.
 */
package com.nd.cosplay.ui.goods;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;

class LogisticsQueryThread extends Thread {
	final GoodsMyPackage myPackage;

	public LogisticsQueryThread(GoodsMyPackage gmp, HashMap<String, String> parameters) {
		this.myPackage = gmp;
		this.params = new HashMap<>();
		this.params = parameters;
	}

	private HashMap<String, String> params = null;

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// Ranges from 1000 to 1999, since Math.random() * 1000 truncates to 0..999.
			int rand = (int) (Math.random() * 1000) + 1000;
			String url = AppConfig.getWebHost() + "/q.jsp?rand=" + rand + "&id="
							+ params.get("companyId") +
							"&postid=" + params.get("order_num") + "&fromWeb=null";


			msg.what = 0;
			myPackage.handler.sendMessage(msg);
			String response = myPackage.fetchText(url);
			if (response.equals(""))
			{
				// Each send uses a new Message, because a Message already sent belongs to the
				// queue and cannot be sent again.
				msg = new Message();
				msg.what = 10;
				myPackage.handler.sendMessage(msg);
			}
			else{
				Document doc = Jsoup.parse(response);
				Elements eles = doc.body().getElementsByTag("p");
				Object[] objArray = eles.toArray();
				// Strips HTML tags and the &gt; and &middot; entities, so that only the visible
				// text is kept.
				Pattern p2 = Pattern.compile("<.+?>|\\&gt;|\\&middot;", Pattern.DOTALL);
				// Walks backwards, skipping the first three and last two paragraphs. With 10
				// paragraphs, i runs from 7 to 3: paragraph 7 feeds the footer and 6 to 3 go to
				// dataList. Fewer than 6 paragraphs skip the loop.
				for (int i = objArray.length - 3; i >= 3; i--) {
					Matcher m = p2.matcher(objArray[i].toString());
					String temp = m.replaceAll("");

					if (!TextUtils.isEmpty(temp)) {

						if (temp.startsWith("建议操作")) {
							msg = new Message();
							msg.what = 10;
							myPackage.handler.sendMessage(msg);
							return;
						}
						if (i == objArray.length - 3) {
							// Views may only be touched on the UI thread, so the footer status
							// update is posted there.
							if (null != myPackage.footerView)
								myPackage.runOnUiThread(new Runnable() {
									public void run() {
										((TextView) myPackage.footerView.findViewById(R.id.status)).setText(temp);
									}
								});
						} else {
							myPackage.dataList.add(temp);
						}
					}
				}
				Log.d(myPackage.tag2, "----------物流的详细信息---------最后结果" + myPackage.dataList.toString());
				if (myPackage.dataList.isEmpty()){
					msg = new Message();
					msg.what = 10;
					myPackage.handler.sendMessage(msg);
				}
				else{
					msg = new Message();
					msg.what = 1;

					myPackage.handler.sendMessage(msg);
					// The list refresh is posted to the UI thread after code 1 is sent.
					myPackage.runOnUiThread(new LogisticsResultUpdater(this));
				}

			}
		}  catch (Exception e) {
			msg = new Message();
			msg.what = 2;
			myPackage.handler.sendMessage(msg);
			if (e.getMessage() != null) {
				Log.e(myPackage.tag2, e.getMessage());
			}
		}
	}
}
