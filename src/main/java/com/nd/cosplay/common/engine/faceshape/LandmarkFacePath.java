/*
 * Turns a landmark JSON result into a closed face outline on an Android Path and a pixel bounding
 * Rect, and picks a named face type by comparing contour proportions with reference values. Both
 * outline methods read 29 landmarks given as percentages of the image and convert them to pixels
 * of the source bitmap. They then pull the cheek and jaw points inward toward eye, mouth and lip
 * anchors, lift the eyebrow points, clamp everything to the bitmap and draw eyebrows, right
 * contour, chin and left contour as one loop. The two outline methods differ only in how far they
 * lift the eyebrows and pull the upper cheek points, while calcFaceType scores each candidate type
 * by the summed absolute gap over six ratios.
 */
package com.nd.cosplay.common.engine.faceshape;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;
import com.nd.cosplay.common.engine.data.CosplayFaceType;
import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FacePath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FacePath subclass with no fields of its own; each override reads the result array from
 * FaceDetectData.getJsonObject(), and besides its return value the only object it changes is the
 * caller-supplied Path.
 */
public class LandmarkFacePath extends FacePath {

	/**
	 * Appends the wider outline to path and returns its pixel bounds. It only does work when the
	 * result array has one or two entries; with two, each adds its own closed subpath and the
	 * bounds are reset at the first point of each, so the Rect describes the last entry. With zero
	 * or more than two entries, or a missing key, an all-zero Rect comes back.
	 */
	@Override
	public Rect getMaxFacePathByJson(FaceDetectData faceData, Bitmap src, Path path) {
		Rect data = new Rect();
		
		// Bounds start at zero only so they are definitely assigned; the first point (j == 0)
		// overwrites all four.
		float left = 0;  
		float top = 0;  
		float right = 0;  
		float bottom = 0;
		
		// Pixel size of the source bitmap; the landmark percentages here are scaled by these,
		// whereas calcFaceType scales by FaceDetectData's own image size.
		int w = src.getWidth();
		int h = src.getHeight();
		
		// Eyebrow lift as a fraction of image height: getHeight() * 0.0007. For getHeight() = 40
		// this is 0.028, so on a 1000-pixel-high bitmap each eyebrow point moves up 28 pixels.
		float f_yDelta = faceData.getHeight() * 0.07f / 100.0f;
		
		JSONObject jsonObject = faceData.getJsonObject();
		
		// Array order is drawing order: 0–9 the eyebrow points, 10–18 contour_right1 to 9, 19
		// contour_chin, 20–28 contour_left9 back to 1, so close() joins contour_left1 to the first
		// eyebrow point.
		float [][] points = new float[29][2];
		
		try
		{
			int length = jsonObject.getJSONArray("result").length();
			
			for(int i = 0; i < length;i++)
			{
				// A result array longer than two makes the loop exit before reading anything,
				// leaving the path untouched and the Rect all zeros.
				if(2 < length)
				{
					break;
				}
				
				// Every getJSONObject and getDouble below throws JSONException if its key is
				// missing, skipping the rest of the try block; since all reads finish before
				// drawing starts, a failing entry adds nothing to path.
				JSONObject landmark = jsonObject.getJSONArray("result").getJSONObject(i).getJSONObject("landmark");
				
				// Values are kept as percentages here and scaled by w or h only inside the drawing
				// loop.
				points[0][0] = (float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("x");
				points[0][1] = (float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("y");
				
				points[1][0] = (float)landmark.getJSONObject("left_eyebrow_upper_left_quarter").getDouble("x");
				points[1][1] = (float)landmark.getJSONObject("left_eyebrow_upper_left_quarter").getDouble("y");
				
				points[2][0] = (float)landmark.getJSONObject("left_eyebrow_upper_middle").getDouble("x");
				points[2][1] = (float)landmark.getJSONObject("left_eyebrow_upper_middle").getDouble("y");
				
				points[3][0] = (float)landmark.getJSONObject("left_eyebrow_upper_right_quarter").getDouble("x");
				points[3][1] = (float)landmark.getJSONObject("left_eyebrow_upper_right_quarter").getDouble("y");
				
				points[4][0] = (float)landmark.getJSONObject("left_eyebrow_right_corner").getDouble("x");
				points[4][1] = (float)landmark.getJSONObject("left_eyebrow_right_corner").getDouble("y");
				
				points[5][0] = (float)landmark.getJSONObject("right_eyebrow_left_corner").getDouble("x");
				points[5][1] = (float)landmark.getJSONObject("right_eyebrow_left_corner").getDouble("y");
				
				points[6][0] = (float)landmark.getJSONObject("right_eyebrow_upper_left_quarter").getDouble("x");
				points[6][1] = (float)landmark.getJSONObject("right_eyebrow_upper_left_quarter").getDouble("y");
				
				points[7][0] = (float)landmark.getJSONObject("right_eyebrow_upper_middle").getDouble("x");
				points[7][1] = (float)landmark.getJSONObject("right_eyebrow_upper_middle").getDouble("y");
				
				points[8][0] = (float)landmark.getJSONObject("right_eyebrow_upper_right_quarter").getDouble("x");
				points[8][1] = (float)landmark.getJSONObject("right_eyebrow_upper_right_quarter").getDouble("y");
				
				points[9][0] = (float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("x");
				points[9][1] = (float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("y");
				
				points[10][0] = (float)landmark.getJSONObject("contour_right1").getDouble("x");
				points[10][1] = (float)landmark.getJSONObject("contour_right1").getDouble("y");
				
				points[11][0] = (float)landmark.getJSONObject("contour_right2").getDouble("x");
				points[11][1] = (float)landmark.getJSONObject("contour_right2").getDouble("y");
				
				points[12][0] = (float)landmark.getJSONObject("contour_right3").getDouble("x");
				points[12][1] = (float)landmark.getJSONObject("contour_right3").getDouble("y");
				
				points[13][0] = (float)landmark.getJSONObject("contour_right4").getDouble("x");
				points[13][1] = (float)landmark.getJSONObject("contour_right4").getDouble("y");
				
				points[14][0] = (float)landmark.getJSONObject("contour_right5").getDouble("x");
				points[14][1] = (float)landmark.getJSONObject("contour_right5").getDouble("y");
				
				points[15][0] = (float)landmark.getJSONObject("contour_right6").getDouble("x");
				points[15][1] = (float)landmark.getJSONObject("contour_right6").getDouble("y");
				
				points[16][0] = (float)landmark.getJSONObject("contour_right7").getDouble("x");
				points[16][1] = (float)landmark.getJSONObject("contour_right7").getDouble("y");
				
				points[17][0] = (float)landmark.getJSONObject("contour_right8").getDouble("x");
				points[17][1] = (float)landmark.getJSONObject("contour_right8").getDouble("y");
				
				points[18][0] = (float)landmark.getJSONObject("contour_right9").getDouble("x");
				points[18][1] = (float)landmark.getJSONObject("contour_right9").getDouble("y");
				
				points[19][0] = (float)landmark.getJSONObject("contour_chin").getDouble("x");
				points[19][1] = (float)landmark.getJSONObject("contour_chin").getDouble("y");
				
				points[20][0] = (float)landmark.getJSONObject("contour_left9").getDouble("x");
				points[20][1] = (float)landmark.getJSONObject("contour_left9").getDouble("y");
				
				points[21][0] = (float)landmark.getJSONObject("contour_left8").getDouble("x");
				points[21][1] = (float)landmark.getJSONObject("contour_left8").getDouble("y");
				
				points[22][0] = (float)landmark.getJSONObject("contour_left7").getDouble("x");
				points[22][1] = (float)landmark.getJSONObject("contour_left7").getDouble("y");
				
				points[23][0] = (float)landmark.getJSONObject("contour_left6").getDouble("x");
				points[23][1] = (float)landmark.getJSONObject("contour_left6").getDouble("y");
				
				points[24][0] = (float)landmark.getJSONObject("contour_left5").getDouble("x");
				points[24][1] = (float)landmark.getJSONObject("contour_left5").getDouble("y");
				
				points[25][0] = (float)landmark.getJSONObject("contour_left4").getDouble("x");
				points[25][1] = (float)landmark.getJSONObject("contour_left4").getDouble("y");
				
				points[26][0] = (float)landmark.getJSONObject("contour_left3").getDouble("x");
				points[26][1] = (float)landmark.getJSONObject("contour_left3").getDouble("y");
				
				points[27][0] = (float)landmark.getJSONObject("contour_left2").getDouble("x");
				points[27][1] = (float)landmark.getJSONObject("contour_left2").getDouble("y");
				
				points[28][0] = (float)landmark.getJSONObject("contour_left1").getDouble("x");
				points[28][1] = (float)landmark.getJSONObject("contour_left1").getDouble("y");
				
				// Anchor x values, already in pixels, that the contour points are pulled toward.
				float mouth_left_corner_x = ((float)landmark.getJSONObject("mouth_left_corner").getDouble("x") / 100.0f) * w;
				float mouth_right_corner_x = ((float)landmark.getJSONObject("mouth_right_corner").getDouble("x") / 100.0f) * w;
				float mouth_lower_lip_bottom_x = ((float)landmark.getJSONObject("mouth_lower_lip_bottom").getDouble("x") / 100.0f) * w;
				
				float left_eye_left_corner_x = ((float)landmark.getJSONObject("left_eye_left_corner").getDouble("x") / 100.0f) * w;
				float right_eye_right_corner_x = ((float)landmark.getJSONObject("right_eye_right_corner").getDouble("x") / 100.0f) * w;
				
				// Pixel y of the lower lip bottom; points 16–22 are pulled up toward it but never
				// above it.
				float bottom_limitValue = h * ((float)landmark.getJSONObject("mouth_lower_lip_bottom").getDouble("y") / 100.0f);
				
				float left_eyebrow_left_corner_x = ((float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("x") / 100.0f) * w;
				float right_eyebrow_right_corner_x = ((float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("x") / 100.0f) * w;
				
				// Widens the eye anchors to the outer eyebrow corners: the left anchor takes the
				// smaller x and the right anchor the larger, so upper cheek points stop no further
				// in than whichever corner lies further out.
				if(left_eye_left_corner_x > left_eyebrow_left_corner_x){
					left_eye_left_corner_x = left_eyebrow_left_corner_x;
				}
				
				if(right_eye_right_corner_x < right_eyebrow_right_corner_x){
					right_eye_right_corner_x = right_eyebrow_right_corner_x;
				}
				
				for(int j = 0; j < 29;j++) {
					float x = (points[j][0] / 100.0f) * w;
					
					float y = (points[j][1] / 100.0f) * h;
					
					// Points 10–18 move toward smaller x by a share of their distance to their
					// anchor (eye corner, mouth corner, then lip bottom) and are clamped at it.
					// With x = 300 and anchor 200, offset 50 gives 250; with x = 180, offset 10
					// gives 170, clamped to 200, so a point already past the anchor snaps onto it.
					if(j >= 10 && j <= 12)
					{
						float x_Offset = Math.abs(x - right_eye_right_corner_x) * 0.5f;
						
						x -= x_Offset;
						
						if(x < right_eye_right_corner_x)
						{
							x = right_eye_right_corner_x;
						}
					}
					else if(j >= 13 && j <= 15)
					{
						float x_Offset = Math.abs(x - mouth_right_corner_x) * 0.5f;
						
						x -= x_Offset;
						
						if(x < mouth_right_corner_x)
						{
							x = mouth_right_corner_x;
						}
					}
					else if(j >= 16 && j <= 18)
					{
						// Lower jaw points use a smaller share, 0.28, of the distance to the
						// lip-bottom x: x = 300 with anchor 200 becomes 272.
						float x_Offset = Math.abs(x - mouth_lower_lip_bottom_x) * 0.28f;
						
						x -= x_Offset;
						
						if(x < mouth_lower_lip_bottom_x)
						{
							x = mouth_lower_lip_bottom_x;
						}
					}
					else if(j >= 26 && j <= 28)
					{
						// Mirror of the other side: points 20–28 move toward larger x and never
						// exceed their anchor. The ranges are disjoint, so branch order does not
						// matter, and point 19 keeps its x.
						float x_Offset = Math.abs(x - left_eye_left_corner_x) * 0.5f;
						
						x += x_Offset;
						
						if(x > left_eye_left_corner_x)
						{
							x = left_eye_left_corner_x;
						}
					}
					else if(j >= 23 && j <= 25)
					{
						float x_Offset = Math.abs(x - mouth_left_corner_x) * 0.5f;
						
						x += x_Offset;
						
						if(x > mouth_left_corner_x)
						{
							x = mouth_left_corner_x;
						}
					}
					else if(j >= 20 && j <= 22)
					{
						float x_Offset = Math.abs(x - mouth_lower_lip_bottom_x) * 0.28f;
						
						x += x_Offset;
						
						if(x > mouth_lower_lip_bottom_x)
						{
							x = mouth_lower_lip_bottom_x;
						}
					}
					
					// Y is adjusted independently of the x branches, so points 16–18 and 20–22 get
					// both an x pull and a y pull.
					if(j >= 0 && j <= 9)
					{
						y -= h * f_yDelta;
					}
					else if(j >= 16 && j <= 22)
					{
						// Moves y a quarter of the way toward the lip bottom and clamps there: y =
						// 800 with limit 700 gives 775; y = 690 gives a negative offset, 692.5,
						// then is clamped to 700.
						float y_Offset = (y - bottom_limitValue) * 0.25f;
						
						y -= y_Offset;
						
						if(y < bottom_limitValue)
						{
							y = bottom_limitValue;
						}
					}
					
					// Clamping to [0, w] and [0, h] comes after all offsets, so every vertex, and
					// therefore the bounds, stays inside the bitmap.
					if(x < 0)
					{
						x = 0;
					}
					if(y < 0)
					{
						y = 0;
					}
					if(x > w)
					{
						x = w;
					}
					if(y > h)
					{
						y = h;
					}
					// The first point opens a new subpath and seeds the bounds; the checks below
					// then widen them, which changes nothing for j == 0.
					if(j == 0)
					{
						path.moveTo(x, y);
						
						top = y;  
						left = x;  
						bottom = y;  
						right = x; 
					}
					else
					{
						path.lineTo(x, y);
					}
					
					if(x < left)
					{
						left = x;
					}
					if(y < top)
					{
						top = y;
					}
					
					if(x > right)
					{
						right = x;
					}
					if(y > bottom)
					{
						bottom = y;
					}
				}
				// Closes the subpath from contour_left1 back to the first eyebrow point.
				path.close();
			}
			// The int casts truncate; after clamping all values are non-negative, so this rounds
			// down, e.g. 245.9 becomes 245.
			data.left = (int)left;
			data.top = (int)top;
			data.right = (int)right;
			data.bottom = (int)bottom;
		}
		catch (JSONException e) {
			// The exception is only printed; the caller receives the all-zero Rect.
			e.printStackTrace();
		}
		
		return data;
	}
	
	/**
	 * Same procedure as getMaxFacePathByJson with a tighter outline: eyebrows are lifted half as
	 * far and points 10–12 and 26–28 are pulled 55% rather than 50% of the way toward their eye
	 * anchors. Result-count, failure and multi-entry behaviour are identical.
	 */
	@Override
	public Rect getMinFacePathByJson(FaceDetectData data, Bitmap src, Path path) {
		Rect cp = new Rect();
		
		float left = 0;  
		float top = 0;  
		float right = 0;  
		float bottom = 0;
		
		int w = src.getWidth();
		int h = src.getHeight();
		
		// Half the lift of the wider outline: getHeight() * 0.00035, so getHeight() = 40 on a
		// 1000-pixel-high bitmap raises eyebrow points by 14 pixels.
		float f_yDelta = data.getHeight() * 0.035f / 100.0f;
		
		JSONObject jsonObject = data.getJsonObject();
		
		float [][] points = new float[29][2];
		
		try
		{
			int length = jsonObject.getJSONArray("result").length();
			
			for(int i = 0; i < length;i++)
			{
				if(2 < length)
				{
					break;
				}
				
				JSONObject landmark = jsonObject.getJSONArray("result").getJSONObject(i).getJSONObject("landmark");
			
				points[0][0] = (float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("x");
				points[0][1] = (float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("y");
				
				points[1][0] = (float)landmark.getJSONObject("left_eyebrow_upper_left_quarter").getDouble("x");
				points[1][1] = (float)landmark.getJSONObject("left_eyebrow_upper_left_quarter").getDouble("y");
				
				points[2][0] = (float)landmark.getJSONObject("left_eyebrow_upper_middle").getDouble("x");
				points[2][1] = (float)landmark.getJSONObject("left_eyebrow_upper_middle").getDouble("y");
				
				points[3][0] = (float)landmark.getJSONObject("left_eyebrow_upper_right_quarter").getDouble("x");
				points[3][1] = (float)landmark.getJSONObject("left_eyebrow_upper_right_quarter").getDouble("y");
				
				points[4][0] = (float)landmark.getJSONObject("left_eyebrow_right_corner").getDouble("x");
				points[4][1] = (float)landmark.getJSONObject("left_eyebrow_right_corner").getDouble("y");
				
				points[5][0] = (float)landmark.getJSONObject("right_eyebrow_left_corner").getDouble("x");
				points[5][1] = (float)landmark.getJSONObject("right_eyebrow_left_corner").getDouble("y");
				
				points[6][0] = (float)landmark.getJSONObject("right_eyebrow_upper_left_quarter").getDouble("x");
				points[6][1] = (float)landmark.getJSONObject("right_eyebrow_upper_left_quarter").getDouble("y");
				
				points[7][0] = (float)landmark.getJSONObject("right_eyebrow_upper_middle").getDouble("x");
				points[7][1] = (float)landmark.getJSONObject("right_eyebrow_upper_middle").getDouble("y");
				
				points[8][0] = (float)landmark.getJSONObject("right_eyebrow_upper_right_quarter").getDouble("x");
				points[8][1] = (float)landmark.getJSONObject("right_eyebrow_upper_right_quarter").getDouble("y");
				
				points[9][0] = (float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("x");
				points[9][1] = (float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("y");
				
				points[10][0] = (float)landmark.getJSONObject("contour_right1").getDouble("x");
				points[10][1] = (float)landmark.getJSONObject("contour_right1").getDouble("y");
				
				points[11][0] = (float)landmark.getJSONObject("contour_right2").getDouble("x");
				points[11][1] = (float)landmark.getJSONObject("contour_right2").getDouble("y");
				
				points[12][0] = (float)landmark.getJSONObject("contour_right3").getDouble("x");
				points[12][1] = (float)landmark.getJSONObject("contour_right3").getDouble("y");
				
				points[13][0] = (float)landmark.getJSONObject("contour_right4").getDouble("x");
				points[13][1] = (float)landmark.getJSONObject("contour_right4").getDouble("y");
				
				points[14][0] = (float)landmark.getJSONObject("contour_right5").getDouble("x");
				points[14][1] = (float)landmark.getJSONObject("contour_right5").getDouble("y");
				
				points[15][0] = (float)landmark.getJSONObject("contour_right6").getDouble("x");
				points[15][1] = (float)landmark.getJSONObject("contour_right6").getDouble("y");
				
				points[16][0] = (float)landmark.getJSONObject("contour_right7").getDouble("x");
				points[16][1] = (float)landmark.getJSONObject("contour_right7").getDouble("y");
				
				points[17][0] = (float)landmark.getJSONObject("contour_right8").getDouble("x");
				points[17][1] = (float)landmark.getJSONObject("contour_right8").getDouble("y");
				
				points[18][0] = (float)landmark.getJSONObject("contour_right9").getDouble("x");
				points[18][1] = (float)landmark.getJSONObject("contour_right9").getDouble("y");
				
				points[19][0] = (float)landmark.getJSONObject("contour_chin").getDouble("x");
				points[19][1] = (float)landmark.getJSONObject("contour_chin").getDouble("y");
				
				points[20][0] = (float)landmark.getJSONObject("contour_left9").getDouble("x");
				points[20][1] = (float)landmark.getJSONObject("contour_left9").getDouble("y");
				
				points[21][0] = (float)landmark.getJSONObject("contour_left8").getDouble("x");
				points[21][1] = (float)landmark.getJSONObject("contour_left8").getDouble("y");
				
				points[22][0] = (float)landmark.getJSONObject("contour_left7").getDouble("x");
				points[22][1] = (float)landmark.getJSONObject("contour_left7").getDouble("y");
				
				points[23][0] = (float)landmark.getJSONObject("contour_left6").getDouble("x");
				points[23][1] = (float)landmark.getJSONObject("contour_left6").getDouble("y");
				
				points[24][0] = (float)landmark.getJSONObject("contour_left5").getDouble("x");
				points[24][1] = (float)landmark.getJSONObject("contour_left5").getDouble("y");
				
				points[25][0] = (float)landmark.getJSONObject("contour_left4").getDouble("x");
				points[25][1] = (float)landmark.getJSONObject("contour_left4").getDouble("y");
				
				points[26][0] = (float)landmark.getJSONObject("contour_left3").getDouble("x");
				points[26][1] = (float)landmark.getJSONObject("contour_left3").getDouble("y");
				
				points[27][0] = (float)landmark.getJSONObject("contour_left2").getDouble("x");
				points[27][1] = (float)landmark.getJSONObject("contour_left2").getDouble("y");
				
				points[28][0] = (float)landmark.getJSONObject("contour_left1").getDouble("x");
				points[28][1] = (float)landmark.getJSONObject("contour_left1").getDouble("y");
				
				float mouth_left_corner_x = ((float)landmark.getJSONObject("mouth_left_corner").getDouble("x") / 100.0f) * w;
				float mouth_right_corner_x = ((float)landmark.getJSONObject("mouth_right_corner").getDouble("x") / 100.0f) * w;
				float mouth_lower_lip_bottom_x = ((float)landmark.getJSONObject("mouth_lower_lip_bottom").getDouble("x") / 100.0f) * w;
				
				float left_eye_left_corner_x = ((float)landmark.getJSONObject("left_eye_left_corner").getDouble("x") / 100.0f) * w;
				float right_eye_right_corner_x = ((float)landmark.getJSONObject("right_eye_right_corner").getDouble("x") / 100.0f) * w;
				
				float bottom_limitValue = h * ((float)landmark.getJSONObject("mouth_lower_lip_bottom").getDouble("y") / 100.0f);
				
				float left_eyebrow_left_corner_x = ((float)landmark.getJSONObject("left_eyebrow_left_corner").getDouble("x") / 100.0f) * w;
				float right_eyebrow_right_corner_x = ((float)landmark.getJSONObject("right_eyebrow_right_corner").getDouble("x") / 100.0f) * w;
				
				if(left_eye_left_corner_x > left_eyebrow_left_corner_x){
					left_eye_left_corner_x = left_eyebrow_left_corner_x;
				}
				
				if(right_eye_right_corner_x < right_eyebrow_right_corner_x){
					right_eye_right_corner_x = right_eyebrow_right_corner_x;
				}
				
					for(int j = 0; j < 29;j++) {
						
						float x = (points[j][0] / 100.0f) * w;
						float y = (points[j][1] / 100.0f) * h;
						
						if(j >= 10 && j <= 12)
						{
							// With factor 0.55, x = 300 and anchor 200 gives offset 55 and x =
							// 245, five pixels further in than the wider outline.
							float x_Offset = Math.abs(x - right_eye_right_corner_x) * 0.55f;
							
							x -= x_Offset;
							
							if(x < right_eye_right_corner_x)
							{
								x = right_eye_right_corner_x;
							}
						}
						else if(j >= 13 && j <= 15)
						{
							float x_Offset = Math.abs(x - mouth_right_corner_x) * 0.5f;
							
							x -= x_Offset;
							
							if(x < mouth_right_corner_x)
							{
								x = mouth_right_corner_x;
							}
						}
						else if(j >= 16 && j <= 18)
						{
							float x_Offset = Math.abs(x - mouth_lower_lip_bottom_x) * 0.28f;
							
							x -= x_Offset;
							
							if(x < mouth_lower_lip_bottom_x)
							{
								x = mouth_lower_lip_bottom_x;
							}
						}
						else if(j >= 26 && j <= 28)
						{
							float x_Offset = Math.abs(x - left_eye_left_corner_x) * 0.55f;
							
							x += x_Offset;
							
							if(x > left_eye_left_corner_x)
							{
								x = left_eye_left_corner_x;
							}
						}
						else if(j >= 23 && j <= 25)
						{
							float x_Offset = Math.abs(x - mouth_left_corner_x) * 0.5f;
							
							x += x_Offset;
							
							if(x > mouth_left_corner_x)
							{
								x = mouth_left_corner_x;
							}
						}
						else if(j >= 20 && j <= 22)
						{
							float x_Offset = Math.abs(x - mouth_lower_lip_bottom_x) * 0.28f;
							
							x += x_Offset;
							
							if(x > mouth_lower_lip_bottom_x)
							{
								x = mouth_lower_lip_bottom_x;
							}
						}
						if(j >= 0 && j <= 9)
						{
							y -= h * f_yDelta;
						}
						else if(j >= 16 && j <= 22)
						{
							float y_Offset = (y - bottom_limitValue) * 0.25f;
							
							y -= y_Offset;
							
							if(y < bottom_limitValue)
							{
								y = bottom_limitValue;
							}
						}
						
						if(x < 0)
						{
							x = 0;
						}
						if(y < 0)
						{
							y = 0;
						}
						if(x > w)
						{
							x = w;
						}
						if(y > h)
						{
							y = h;
						}
						if(j == 0)
						{
							path.moveTo(x, y);
							
							top = y;  
							left = x;  
							bottom = y;  
							right = x; 
						}
						else
						{
							path.lineTo(x, y);
						}
						
						if(x < left)
						{
							left = x;
						}
						if(y < top)
						{
							top = y;
						}
						
						if(x > right)
						{
							right = x;
						}
						if(y > bottom)
						{
							bottom = y;
						}
					}
					path.close();
				}
				// Bounds come from the last processed entry; a JSONException jumps past these
				// assignments and leaves cp all zeros.
				cp.left = (int)left;
				cp.top = (int)top;
				cp.right = (int)right;
				cp.bottom = (int)bottom;
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		
			return cp;
	}

	

	/**
	 * Chooses a face type name: derives six proportions from a result entry, compares them with
	 * the six reference points of every candidate whose flag is 2 and whose sex equals faceData's,
	 * and returns the name of the one with the smallest sum of absolute differences. Entries are
	 * tried in turn, at most two; "" comes back for no result, more than two results, a missing
	 * key, or no candidate scoring under 9999.
	 */
	@Override
	public String calcFaceType(FaceDetectData faceData, CosplayAutoFaceParams data) {
		JSONObject jsonObject = faceData.getJsonObject();
		
		// The -1 starting values are overwritten before any use when an entry is processed;
		// otherwise they are never read.
		float roundFaceRatio = -1;
		
		float zuoFaceRatio = -1;
		
		float contour5Ratio = -1;
		
		float contour6Ratio = -1;
		
		float contour7Ratio = -1;
		
		float contour8Ratio = -1;
		
		float[] flag_temp = new float[6];
		
		float comp_temp = -1;
		
		try
		{
			int length = jsonObject.getJSONArray("result").length();
			
			for(int i = 0; i < length;i++)
			{
				if(2 < length)
				{
					break;
				}
				
				JSONObject landmark = jsonObject
						.getJSONArray("result")
						.getJSONObject(i)
						.getJSONObject("landmark");
				
				// Pixel width between contour_right1 and contour_left1, the denominator of every
				// ratio below. For x values 70 and 30 on a 500-pixel-wide image it is 200; if the
				// two x values are equal, the float divisions give Infinity or NaN, no candidate
				// can score below 9999 and that entry yields no match.
				float f_xDelta = ((float)landmark.getJSONObject("contour_right1").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left1").getDouble("x")) / 100.0f
						* faceData.getImgwidth();
				
				// Height from the mean eye y down to the chin, scaled by image height, over that
				// width. The eye y values are combined with the landmark y before the /100, so
				// they are taken in the same percentage units. Example: chin y 80, eyes 40, height
				// 600 gives 240 / 200 = 1.2.
				roundFaceRatio = ((float)landmark.getJSONObject("contour_chin").getDouble("y") 
						- (faceData.getLeftEyeY() + faceData.getRightEyeY()) / 2.0f) / 100.0f
						* faceData.getImgheight() / f_xDelta;
				
				// Each width ratio is the pixel gap between a matching right and left contour pair
				// over the top width: x 65 and 35 on 500 pixels gives 150 / 200 = 0.75.
				zuoFaceRatio = ((float)landmark.getJSONObject("contour_right4").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left4").getDouble("x")) / 100.0f
						* faceData.getImgwidth() / f_xDelta;
				
				contour5Ratio = ((float)landmark.getJSONObject("contour_right5").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left5").getDouble("x")) / 100.0f
						* faceData.getImgwidth() / f_xDelta;
				
				contour6Ratio = ((float)landmark.getJSONObject("contour_right6").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left6").getDouble("x")) / 100.0f
						* faceData.getImgwidth() / f_xDelta;
				
				contour7Ratio = ((float)landmark.getJSONObject("contour_right7").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left7").getDouble("x")) / 100.0f
						* faceData.getImgwidth() / f_xDelta;
				
				contour8Ratio = ((float)landmark.getJSONObject("contour_right8").getDouble("x") 
						- (float)landmark.getJSONObject("contour_left8").getDouble("x")) / 100.0f
						* faceData.getImgwidth() / f_xDelta;
				
				// This order must match the order of the six values in
				// CosplayFaceType.getPoints(), which is read at indices 0–5.
				flag_temp[0] = roundFaceRatio;
				flag_temp[1] = zuoFaceRatio;
				flag_temp[2] = contour5Ratio;
				flag_temp[3] = contour6Ratio;
				flag_temp[4] = contour7Ratio;
				flag_temp[5] = contour8Ratio;
				
				// pick the face type of flag 2 and matching sex whose ratios are closest
				int temp = -1;
				// 9999 is a ceiling: a candidate whose summed difference is 9999 or more is never
				// chosen. The strict less-than keeps the earliest candidate on ties.
				comp_temp = 9999;
				int size = data.getFaceTypeData().size();
				for(int j = 0; j < size; j ++){
					float temp_comp = 0;
					CosplayFaceType type = data.getFaceTypeData().get(j);
					if(type.getFlag() == 2)
					{
						if(type.getSex() == faceData.getSex())
						{
							for(int k = 0; k < 6; k++){
								// Sum of absolute differences over six ratios; for ratios (1.2,
								// 0.75, ...) against reference (1.1, 0.8, ...) the first two terms
								// add 0.1 + 0.05.
								temp_comp += Math.abs(flag_temp[k] - type.getPoints()[k]);
							}
							if(temp_comp < comp_temp)
							{
								temp = j;
								comp_temp = temp_comp;
							}
						}
					}
				}
				// Returns on the first entry that finds a candidate; otherwise the loop moves on
				// to the second entry if there is one.
				if(temp != -1){
					return data.getFaceTypeData().get(temp).getName();
				}
			}
		}
		catch (JSONException e) {
			// The exception is printed and "" is returned, the same value as for no match.
			e.printStackTrace();
		}
		return "";
	}
}
