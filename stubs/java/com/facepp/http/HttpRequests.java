// Replacement of the Face++ SDK (com.facepp): faces are found on this machine, in the given picture, with OpenCV's cascade detector; answers keep the service's JSON shape.
package com.facepp.http;

import com.facepp.error.FaceppParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpRequests {

    private static final String CASCADE = "lbpcascade_frontalface.xml";

    /**
     * Landmarks of the face's left half and its middle line, as fractions of the face box (left to
     * right, top to bottom); the right half mirrors the left. The contour is added by
     * landmark().
     */
    private static final String[] NAMES = {
            "left_eye_left_corner", "left_eye_right_corner", "left_eye_upper_left_quarter",
            "left_eye_upper_right_quarter", "left_eye_lower_left_quarter", "left_eye_lower_right_quarter",
            "left_eyebrow_left_corner", "left_eyebrow_upper_left_quarter", "left_eyebrow_upper_middle",
            "left_eyebrow_upper_right_quarter", "left_eyebrow_right_corner",
            "mouth_left_corner", "mouth_in_left_corner", "mouth_upper_lip_left_contour1",
            "mouth_upper_lip_left_contour2", "mouth_upper_lip_left_contour3", "mouth_lower_lip_left_contour2",
            "mouth_lower_lip_left_contour3", "nose_contour_left1", "nose_contour_left2",
    };
    private static final float[] PLACES = {
            0.17f, 0.40f, 0.41f, 0.40f, 0.23f, 0.375f,
            0.35f, 0.375f, 0.23f, 0.425f, 0.35f, 0.425f,
            0.12f, 0.29f, 0.20f, 0.25f, 0.29f, 0.24f,
            0.37f, 0.25f, 0.44f, 0.28f,
            0.33f, 0.80f, 0.37f, 0.80f, 0.45f, 0.755f,
            0.39f, 0.765f, 0.40f, 0.79f, 0.40f, 0.845f,
            0.38f, 0.815f, 0.44f, 0.45f, 0.41f, 0.60f,
    };
    private static final String[] MIDDLE_NAMES = {
            "contour_chin", "mouth_upper_lip_top", "mouth_upper_lip_bottom", "mouth_lower_lip_top",
            "mouth_lower_lip_bottom", "mouth_lower_lip_right_contour1", "nose_contour_lower_middle",
            "nose_middle_line1", "nose_middle_line2", "nose_middle_line3", "nose_middle_line4",
    };
    private static final float[] MIDDLE_PLACES = {
            0.50f, 1.00f, 0.50f, 0.75f, 0.50f, 0.79f, 0.50f, 0.81f,
            0.50f, 0.87f, 0.56f, 0.855f, 0.50f, 0.66f,
            0.50f, 0.42f, 0.50f, 0.50f, 0.50f, 0.57f, 0.50f, 0.63f,
    };

    private static CascadeClassifier classifier;

    /** Faces found so far: face_id to the face box in percent of the picture (x, y, width, height). */
    private final Map<String, float[]> faces = new HashMap<String, float[]>();

    public HttpRequests(String apiKey, String apiSecret, boolean isCN, boolean isDebug) {
    }

    /** Finds the faces in the picture: their ids and boxes, in percent of the picture's size. */
    public JSONObject detectionDetect(PostParameters parameters) throws FaceppParseException {
        if (parameters.getImg() == null) {
            throw new FaceppParseException("no picture given");
        }
        CascadeClassifier detector = getClassifier();
        Mat image = Imgcodecs.imdecode(new MatOfByte(parameters.getImg()), Imgcodecs.IMREAD_GRAYSCALE);
        if (image.empty()) {
            throw new FaceppParseException("the picture cannot be read");
        }
        int width = image.cols();
        int height = image.rows();
        Imgproc.equalizeHist(image, image);
        MatOfRect found = new MatOfRect();
        int minSize = Math.max(24, Math.min(width, height) / 10);
        detector.detectMultiScale(image, found, 1.1, 3, 0, new Size(minSize, minSize), new Size());
        image.release();
        try {
            JSONArray faceArray = new JSONArray();
            for (Rect rect : found.toArray()) {
                float[] box = { rect.x * 100f / width, rect.y * 100f / height,
                        rect.width * 100f / width, rect.height * 100f / height };
                String faceId = UUID.randomUUID().toString().replace("-", "");
                faces.put(faceId, box);
                JSONObject position = new JSONObject();
                position.put("center", point(box, 0.5f, 0.5f));
                position.put("width", box[2]);
                position.put("height", box[3]);
                position.put("eye_left", point(box, 0.29f, 0.40f));
                position.put("eye_right", point(box, 0.71f, 0.40f));
                position.put("nose", point(box, 0.50f, 0.62f));
                position.put("mouth_left", point(box, 0.33f, 0.80f));
                position.put("mouth_right", point(box, 0.67f, 0.80f));
                JSONObject face = new JSONObject();
                face.put("face_id", faceId);
                face.put("position", position);
                faceArray.put(face);
            }
            JSONObject result = new JSONObject();
            result.put("face", faceArray);
            result.put("img_width", width);
            result.put("img_height", height);
            result.put("session_id", UUID.randomUUID().toString().replace("-", ""));
            return result;
        } catch (JSONException e) {
            throw new FaceppParseException(e.getMessage());
        }
    }

    /** The landmarks of a face found by detectionDetect, in percent of the picture's size. */
    public JSONObject detectionLandmark(PostParameters parameters) throws FaceppParseException {
        String faceId = parameters.get("face_id");
        float[] box = faces.get(faceId);
        if (box == null) {
            throw new FaceppParseException("unknown face_id: " + faceId);
        }
        try {
            JSONObject face = new JSONObject();
            face.put("face_id", faceId);
            face.put("landmark", landmark(box));
            JSONObject result = new JSONObject();
            result.put("result", new JSONArray().put(face));
            result.put("session_id", UUID.randomUUID().toString().replace("-", ""));
            return result;
        } catch (JSONException e) {
            throw new FaceppParseException(e.getMessage());
        }
    }

    private static JSONObject landmark(float[] box) throws JSONException {
        JSONObject landmark = new JSONObject();
        for (int i = 0; i < NAMES.length; i++) {
            float u = PLACES[i * 2];
            float v = PLACES[i * 2 + 1];
            landmark.put(NAMES[i], point(box, u, v));
            landmark.put(mirrorName(NAMES[i]), point(box, 1 - u, v));
        }
        for (int i = 0; i < MIDDLE_NAMES.length; i++) {
            landmark.put(MIDDLE_NAMES[i], point(box, MIDDLE_PLACES[i * 2], MIDDLE_PLACES[i * 2 + 1]));
        }
        // the jaw: from the temple at a third of the face's height down to just beside the chin
        for (int i = 1; i <= 9; i++) {
            double angle = (i - 1) * Math.PI / 2 / 9;
            float u = (float) (0.5 - 0.5 * Math.cos(angle));
            float v = (float) (0.35 + 0.65 * Math.sin(angle));
            landmark.put("contour_left" + i, point(box, u, v));
            landmark.put("contour_right" + i, point(box, 1 - u, v));
        }
        return landmark;
    }

    private static String mirrorName(String name) {
        return name.replace("left", "\u0000").replace("right", "left").replace("\u0000", "right");
    }

    private static JSONObject point(float[] box, float u, float v) throws JSONException {
        JSONObject point = new JSONObject();
        point.put("x", box[0] + u * box[2]);
        point.put("y", box[1] + v * box[3]);
        return point;
    }

    private static synchronized CascadeClassifier getClassifier() throws FaceppParseException {
        if (classifier == null) {
            nu.pattern.OpenCV.loadLocally();
            try {
                File file = File.createTempFile("cascade", ".xml");
                file.deleteOnExit();
                InputStream in = HttpRequests.class.getResourceAsStream(CASCADE);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                classifier = new CascadeClassifier(file.getAbsolutePath());
            } catch (IOException e) {
                throw new FaceppParseException(e.getMessage());
            }
        }
        return classifier;
    }
}
