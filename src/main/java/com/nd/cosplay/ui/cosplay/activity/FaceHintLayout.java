/*
 * Places text hint bubbles beside face rectangles in a RelativeLayout. The constructor inflates a
 * hidden bubble and text view for each hint that has text, then posts a HintLayoutTask, which
 * calls placeHints on a later UI pass once the container has a size. placeHints tries eight
 * candidate rects per hint and keeps the first that fits and overlaps nothing. applyHint then sets
 * the bubble's angle and margins and posts HintTextLayoutTask to fit the text.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

import java.util.ArrayList;
import java.util.List;

public class FaceHintLayout {
	private RelativeLayout container;
	/**
	 * These lists are index-aligned with hints: slot i holds the views for hints.get(i), or null
	 * when that hint's text is empty.
	 */
	private List<FaceHintRotateableView> hintViews = new ArrayList<FaceHintRotateableView>();
	private List<TextView> hintTexts = new ArrayList<TextView>();
	private List<FaceHintItem> hints = new ArrayList<FaceHintItem>();
	private FaceHintRotateableView lastHintView = null;
	/**
	 * Bubble width h and height v at angle 0; the placements above and below the face swap them.
	 */
	int horizontalMargin;
	int verticalMargin;
	
	/**
	 * The list is kept, not copied, and placeHints writes placed, placedRect and angle into its
	 * items.
	 */
	public FaceHintLayout(RelativeLayout container, List<FaceHintItem> hints) {
		this.container = container;
		this.hints = hints;
		
		for (int i = 0; i < this.hints.size(); ++i) {
			FaceHintItem item = this.hints.get(i);
			if ("".equals(item.text)) {
				this.hintViews.add(null);
				this.hintTexts.add(null);
				continue;
			}
			LayoutInflater inflater = LayoutInflater.from(container.getContext());
			View layout = inflater.inflate(R.layout.face_messenger, null);
			final FaceHintRotateableView rotationView = (FaceHintRotateableView) layout.findViewById(R.id.messenger);
			final TextView messageView = (TextView) layout.findViewById(R.id.messengerText);
			
			this.hintViews.add(rotationView);
			this.hintTexts.add(messageView);

			container.addView(layout);
			messageView.setText(item.text);
			rotationView.setVisibility(View.INVISIBLE);
			messageView.setVisibility(View.INVISIBLE);
			this.lastHintView = rotationView;
		}
		
		
		this.horizontalMargin = (int) container.getContext().getResources().getDimension(R.dimen.messenger_margin_horizontal);
		this.verticalMargin = (int) container.getContext().getResources().getDimension(R.dimen.messenger_margin_vertical);
		
		container.post(new HintLayoutTask(this));
	}
	
	// Tries the candidate positions around each face in turn and takes the first one that fits and overlaps nothing.
	void placeHints(final int h, final int v) {
		// A candidate must start at a positive x and y and end inside these sizes, so a rect
		// touching the left or top edge at 0 is rejected.
		int containerWidth = this.container.getWidth();
		int containerHeight = this.container.getHeight();
		
		for (int index = 0; index < this.hints.size(); ++index) {
			FaceHintItem item = this.hints.get(index);
			// Already placed hints are skipped, so calling this again only retries the unplaced
			// ones.
			if ("".equals(item.text) || item.placed) {
				continue;
			}
			
			int left1=0;
			int top=0;
			
			// left, upper part
			left1 = (int) item.anchor.left - 5 - h;
			// The bubble sits left of the face, ending 5 px before anchor.left, and top centres v
			// on the face's top 30%. For example, anchor top 100, height 200 and v 40 give 100 +
			// (60 - 40) / 2 = 110.
			top = (int) item.anchor.top + ((int) (item.anchor.height() * 0.3f) - v) / 2;
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				// This rejects rects that cover another face or another hint's placed bubble.
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					// Left placements use angle 0, right 180, above 90 and below -90.
					item.angle = 0;
					this.applyHint(index, item);
					continue;
				}
			}

			// left center
			top = (int) item.anchor.top + ((int) item.anchor.height() - v) / 2;
			// This keeps the same left1 as before; top now centres the bubble on the whole face
			// height.
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 0;
					this.applyHint(index, item);
					continue;
				}
			}

			// left, lower part
			top = (int) (item.anchor.top + item.anchor.height() * 0.7f) + ((int) (item.anchor.height() * 0.3f) - v) / 2;
			// The lower band starts at 70% of the height: with top 100, height 200 and v 40 it
			// starts at 240, and top becomes 250.
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 0;
					this.applyHint(index, item);
					continue;
				}
			}
			
			// right, upper part
			left1 = (int) item.anchor.right + 5;
			// On the right side the bubble starts 5 px past anchor.right, and the upper, centre,
			// lower order repeats.
			top = (int) item.anchor.top + ((int) (item.anchor.height() * 0.3f) - v) / 2;
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 180;
					this.applyHint(index, item);
					continue;
				}
			}

			// right center
			top = (int) item.anchor.top + ((int) item.anchor.height() - v) / 2;
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 180;
					this.applyHint(index, item);
					continue;
				}
			}
			
			// right, lower part
			top = (int) (item.anchor.top + item.anchor.height() * 0.7f) + ((int) (item.anchor.height() * 0.3f) - v) / 2;
			if (left1> 0 && top > 0 && left1 + h <= containerWidth && top + v <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + h, top + v);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 180;
					this.applyHint(index, item);
					continue;
				}
			}

			// top
			left1 = (int) item.anchor.left + ((int) item.anchor.width() - v) / 2;
			// Above the face the rect is v wide and h tall, centred on the face width, with its
			// bottom 5 px above anchor.top.
			top = (int) item.anchor.top - h - 5;
			if (left1 > 0 && top > 0 && left1 + v <= containerWidth && top + h <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + v, top + h);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = 90;
					this.applyHint(index, item);
					continue;
				}
			}
			
			// bottom
			left1 = (int) item.anchor.left + ((int) item.anchor.width() - v) / 2;
			// Below the face the rect starts 5 px under anchor.bottom, with the same size and
			// centring.
			top = 5 + (int) item.anchor.bottom;
			if (left1 > 0 && top > 0 && left1 + v <= containerWidth && top + h <= containerHeight) {
				RectF rectF = new RectF(left1, top, left1 + v, top + h);
				if (!this.isOverlapping(index, rectF)) {
					item.placed = true;
					item.placedRect = rectF;
					item.angle = -90;
					this.applyHint(index, item);
					continue;
				}
			}

			// No candidate fitted, so placed is still false and applyHint keeps the bubble and
			// text hidden.
			this.applyHint(index, item);
		}
		
	}
	
	/**
	 * This is called only from placeHints after the empty-text check, so the view slots read here
	 * are not null.
	 */
	private void applyHint(final int index, final FaceHintItem item) {
		if (!item.placed) {
			FaceHintRotateableView rotateView = this.hintViews.get(index);
			TextView textView = this.hintTexts.get(index);
			rotateView.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			return ;
		}
		FaceHintRotateableView rotateView = this.hintViews.get(index);
		rotateView.setAngle(item.angle);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rotateView.getLayoutParams();
		params.leftMargin = (int) item.placedRect.left;
		params.topMargin = (int) item.placedRect.top;
		final TextView textView = this.hintTexts.get(index);
		// This is posted so the text is sized on a later UI pass, when the bubble's new size can
		// be read.
		rotateView.post(new HintTextLayoutTask(this, rotateView, textView));
	}
	
	/**
	 * Returns true at the first other hint whose placed rect or anchor intersects rect. Anchors
	 * count even for unplaced or empty-text hints, and rects that only share an edge do not
	 * intersect.
	 */
	private boolean isOverlapping(int index, RectF rect) {
		boolean flag = false;
		RectF overlap = null;
		for (int i = 0; i < this.hints.size(); ++i) {
			if (i == index) {
				continue;
			}
			FaceHintItem item = this.hints.get(i);
			if (item.placed && RectF.intersects(rect, item.placedRect)) {
				overlap = new RectF(rect);
				overlap.intersect(item.placedRect);
				break;
			}
			if (RectF.intersects(rect, item.anchor)) {
				overlap = new RectF(rect);
				overlap.intersect(item.anchor);
				break;
			}
		}
		if (overlap != null) {
			flag = true;
		}
		return flag;
	}
}
