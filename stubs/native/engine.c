/* Stand-in for the app's native face engine libengine.so (not the engine): plain C over JNI, no model inside.
 * It reads and writes the caller's Mats through the served Java OpenCV (org.opencv.core.Mat, Imgcodecs), finds one
 * face as the skin-toned area of the picture and places Face++-style landmarks on it, and its blend and beauty calls
 * copy or mix the input pixels into a result of the right size. Pixels are RGB(A), as Utils.bitmapToMat gives them. */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int w, h, ch; unsigned char *px; } img_t;

#define PX(im, x, y) ((im)->px + ((size_t) (y) * (im)->w + (x)) * (im)->ch)

static jclass mat_class(JNIEnv *env) { return (*env)->FindClass(env, "org/opencv/core/Mat"); }

/* Mat's own static natives take the Mat address, so no Java wrapper (that would free it) is made */
static int mat_int(JNIEnv *env, jclass c, const char *name, jlong m) {
    return (*env)->CallStaticIntMethod(env, c, (*env)->GetStaticMethodID(env, c, name, "(J)I"), m);
}

/* reads an 8-bit Mat of 1, 3 or 4 channels; 0 when it is empty or of another depth */
static int img_get(JNIEnv *env, jlong m, img_t *im) {
    jclass c = mat_class(env);
    int type = mat_int(env, c, "n_type", m);
    im->h = mat_int(env, c, "n_rows", m);
    im->w = mat_int(env, c, "n_cols", m);
    im->ch = (type >> 3) + 1;
    im->px = NULL;
    if ((type & 7) != 0 || im->w <= 0 || im->h <= 0) return 0;
    int n = im->w * im->h * im->ch;
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->CallStaticIntMethod(env, c, (*env)->GetStaticMethodID(env, c, "nGetB", "(JIII[B)I"), m, 0, 0, n, a);
    im->px = malloc(n);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) im->px);
    (*env)->DeleteLocalRef(env, a);
    return 1;
}

static void img_put(JNIEnv *env, jlong m, const img_t *im) {
    jclass c = mat_class(env);
    int n = im->w * im->h * im->ch;
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "n_create", "(JIII)V"), m, im->h, im->w,
                                 (im->ch - 1) << 3);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) im->px);
    (*env)->CallStaticIntMethod(env, c, (*env)->GetStaticMethodID(env, c, "nPutB", "(JIII[B)I"), m, 0, 0, n, a);
    (*env)->DeleteLocalRef(env, a);
}

/* decodes an image file with Imgcodecs.imread (any extension, e.g. ".pngx") into RGB(A) */
static int img_load(JNIEnv *env, jstring name, img_t *im) {
    jclass ic = (*env)->FindClass(env, "org/opencv/imgcodecs/Imgcodecs");
    jclass c = mat_class(env);
    jobject mat = (*env)->CallStaticObjectMethod(env, ic,
            (*env)->GetStaticMethodID(env, ic, "imread", "(Ljava/lang/String;I)Lorg/opencv/core/Mat;"), name, -1);
    int ok = img_get(env, (*env)->GetLongField(env, mat, (*env)->GetFieldID(env, c, "nativeObj", "J")), im);
    (*env)->CallVoidMethod(env, mat, (*env)->GetMethodID(env, c, "release", "()V"));
    for (int i = 0; ok && im->ch >= 3 && i < im->w * im->h; i++) {
        unsigned char *p = im->px + (size_t) i * im->ch, t = p[0];
        p[0] = p[2];
        p[2] = t;
    }
    return ok;
}

static img_t img_copy(const img_t *src) {
    img_t im = *src;
    im.px = malloc((size_t) src->w * src->h * src->ch);
    memcpy(im.px, src->px, (size_t) src->w * src->h * src->ch);
    return im;
}

/* the mask value (first channel, 0..1) at the place of (x, y) of a w x h picture; a missing mask is full */
static float mask_at(const img_t *mask, int x, int y, int w, int h) {
    if (mask == NULL || mask->px == NULL) return 1.0f;
    return PX(mask, (long) x * mask->w / w, (long) y * mask->h / h)[0] / 255.0f;
}

static int luma(const img_t *im, int x, int y) {
    const unsigned char *p = PX(im, x, y);
    return im->ch < 3 ? p[0] : (p[0] * 299 + p[1] * 587 + p[2] * 114) / 1000;
}

/* ---- face finding: the skin-toned pixels' centre and spread make the face box ---- */

static int is_skin(const img_t *im, int x, int y) {
    if (im->ch < 3) return 0;
    const unsigned char *p = PX(im, x, y);
    int r = p[0], g = p[1], b = p[2];
    int mx = r > g ? (r > b ? r : b) : (g > b ? g : b), mn = r < g ? (r < b ? r : b) : (g < b ? g : b);
    return r > 95 && g > 40 && b > 20 && mx - mn > 15 && abs(r - g) > 15 && r > g && r > b;
}

/* box as centre and size in pixels; 0 when under 1% of the picture is skin */
static int find_face(const img_t *im, double *cx, double *cy, double *fw, double *fh) {
    double n = 0, sx = 0, sy = 0, sxx = 0, syy = 0;
    for (int y = 0; y < im->h; y++)
        for (int x = 0; x < im->w; x++)
            if (is_skin(im, x, y)) {
                n++;
                sx += x;
                sy += y;
                sxx += (double) x * x;
                syy += (double) y * y;
            }
    if (n < 16 || n < im->w * (double) im->h / 100) return 0;
    *cx = sx / n;
    *cy = sy / n;
    /* an even area of width a has a spread of a / sqrt(12) */
    *fw = sqrt(fmax(sxx / n - *cx * *cx, 1)) * 3.46;
    *fh = sqrt(fmax(syy / n - *cy * *cy, 1)) * 3.46;
    return 1;
}

/* landmarks of the left half and the middle of a face box (-0.5..0.5 across and down); right ones are mirrored */
static const struct { const char *name; float u, v; } MARKS[] = {
    {"left_eyebrow_left_corner", -0.34f, -0.22f}, {"left_eyebrow_upper_left_quarter", -0.28f, -0.26f},
    {"left_eyebrow_upper_middle", -0.21f, -0.27f}, {"left_eyebrow_upper_right_quarter", -0.14f, -0.26f},
    {"left_eyebrow_right_corner", -0.08f, -0.22f}, {"left_eye_left_corner", -0.29f, -0.12f},
    {"left_eye_upper_left_quarter", -0.25f, -0.145f}, {"left_eye_upper_right_quarter", -0.16f, -0.145f},
    {"left_eye_right_corner", -0.12f, -0.12f}, {"left_eye_lower_left_quarter", -0.25f, -0.10f},
    {"left_eye_lower_right_quarter", -0.16f, -0.10f}, {"nose_contour_left1", -0.06f, -0.04f},
    {"nose_contour_left2", -0.10f, 0.10f}, {"mouth_left_corner", -0.16f, 0.30f}, {"mouth_in_left_corner", -0.13f, 0.30f},
    {"mouth_upper_lip_left_contour1", -0.04f, 0.25f}, {"mouth_upper_lip_left_contour2", -0.09f, 0.26f},
    {"mouth_upper_lip_left_contour3", -0.13f, 0.285f}, {"mouth_lower_lip_left_contour1", -0.12f, 0.325f},
    {"mouth_lower_lip_left_contour2", -0.08f, 0.345f}, {"mouth_lower_lip_left_contour3", -0.04f, 0.355f},
    {"nose_contour_lower_middle", 0, 0.14f}, {"nose_middle_line1", 0, -0.08f}, {"nose_middle_line2", 0, -0.02f},
    {"nose_middle_line3", 0, 0.04f}, {"nose_middle_line4", 0, 0.10f}, {"mouth_upper_lip_top", 0, 0.255f},
    {"mouth_upper_lip_bottom", 0, 0.29f}, {"mouth_lower_lip_top", 0, 0.31f}, {"mouth_lower_lip_bottom", 0, 0.36f},
    {"contour_chin", 0, 0.5f},
};

typedef struct { char *s; size_t len; } buf_t;

static void put(buf_t *b, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
static void put(buf_t *b, const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    b->s = realloc(b->s, b->len + n + 1);
    va_start(ap, fmt);
    vsnprintf(b->s + b->len, n + 1, fmt, ap);
    va_end(ap);
    b->len += n;
}

/* a point of the face box in percent of the picture, as Face++ gives it */
static void put_point(buf_t *b, const char *name, double cx, double cy, double fw, double fh, double u, double v,
                      const img_t *im) {
    put(b, "\"%s\":{\"x\":%.3f,\"y\":%.3f}", name, (cx + u * fw) * 100 / im->w, (cy + v * fh) * 100 / im->h);
}

/* the name with "left" and "right" swapped */
static void mirror_name(const char *name, char *out) {
    while (*name) {
        if (strncmp(name, "left", 4) == 0) { strcpy(out, "right"); out += 5; name += 4; }
        else if (strncmp(name, "right", 5) == 0) { strcpy(out, "left"); out += 4; name += 5; }
        else *out++ = *name++;
    }
    *out = 0;
}

/* Face++ detect form: {"img_width","img_height","face":[{"face_id","position","attribute"[,"result"]}]}; with
 * landmarks each face also holds its landmark answer {"result":[{"face_id","landmark"}]}; "null\n" when none */
static jstring detect(JNIEnv *env, const img_t *im, int landmarks) {
    double cx, cy, fw, fh;
    if (im->px == NULL || !find_face(im, &cx, &cy, &fw, &fh)) return (*env)->NewStringUTF(env, "null\n");
    buf_t b = {NULL, 0};
    put(&b, "{\"img_width\":%d,\"img_height\":%d,\"face\":[{\"face_id\":\"0\",\"position\":{", im->w, im->h);
    put_point(&b, "center", cx, cy, fw, fh, 0, 0, im);
    put(&b, ",\"width\":%.3f,\"height\":%.3f,", fw * 100 / im->w, fh * 100 / im->h);
    put_point(&b, "eye_left", cx, cy, fw, fh, -0.205, -0.12, im);
    put(&b, ",");
    put_point(&b, "eye_right", cx, cy, fw, fh, 0.205, -0.12, im);
    put(&b, ",");
    put_point(&b, "mouth_left", cx, cy, fw, fh, -0.16, 0.30, im);
    put(&b, ",");
    put_point(&b, "mouth_right", cx, cy, fw, fh, 0.16, 0.30, im);
    put(&b, ",");
    put_point(&b, "nose", cx, cy, fw, fh, 0, 0.12, im);
    put(&b, "},\"attribute\":{\"glass\":{\"value\":\"None\"},\"pose\":{\"pitch_angle\":{\"value\":0},"
            "\"roll_angle\":{\"value\":0},\"yaw_angle\":{\"value\":0}}}");
    if (landmarks) {
        char name[64];
        put(&b, ",\"result\":[{\"face_id\":\"0\",\"landmark\":{");
        for (size_t i = 0; i < sizeof MARKS / sizeof MARKS[0]; i++) {
            put_point(&b, MARKS[i].name, cx, cy, fw, fh, MARKS[i].u, MARKS[i].v, im);
            if (MARKS[i].u < 0) {
                mirror_name(MARKS[i].name, name);
                put(&b, ",");
                put_point(&b, name, cx, cy, fw, fh, -MARKS[i].u, MARKS[i].v, im);
            }
            put(&b, ",");
        }
        /* the jaw line from the temples at eye height down to the chin */
        for (int k = 1; k <= 9; k++) {
            double t = (k - 1) * M_PI / 20, u = 0.5 * cos(t), v = -0.12 + 0.62 * sin(t);
            snprintf(name, sizeof name, "contour_left%d", k);
            put_point(&b, name, cx, cy, fw, fh, -u, v, im);
            snprintf(name, sizeof name, "contour_right%d", k);
            put(&b, ",");
            put_point(&b, name, cx, cy, fw, fh, u, v, im);
            put(&b, k < 9 ? "," : "");
        }
        put(&b, "}}]");
    }
    put(&b, "}]}");
    jstring s = (*env)->NewStringUTF(env, b.s);
    free(b.s);
    return s;
}

static jstring detect_mat(JNIEnv *env, jlong src, int landmarks) {
    img_t im;
    img_get(env, src, &im);
    jstring s = detect(env, &im, landmarks);
    free(im.px);
    return s;
}

/* NV21 camera frame to RGBA */
static img_t yuv_to_rgba(JNIEnv *env, jbyteArray yuv, int w, int h) {
    img_t im = {w, h, 4, malloc((size_t) w * h * 4)};
    jbyte *d = (*env)->GetByteArrayElements(env, yuv, NULL);
    const unsigned char *f = (const unsigned char *) d;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int Y = f[y * w + x], vu = w * h + (y / 2) * w + (x & ~1);
            int V = f[vu] - 128, U = f[vu + 1] - 128;
            int c[3] = {Y + (1402 * V) / 1000, Y - (344 * U + 714 * V) / 1000, Y + (1772 * U) / 1000};
            unsigned char *p = PX(&im, x, y);
            for (int i = 0; i < 3; i++) p[i] = c[i] < 0 ? 0 : c[i] > 255 ? 255 : c[i];
            p[3] = 255;
        }
    (*env)->ReleaseByteArrayElements(env, yuv, d, JNI_ABORT);
    return im;
}

/* ---- beauty: each colour moves towards its 3x3 mean by amount, where the mask is set ---- */

static void smooth(JNIEnv *env, jlong src, jlong seg, float amount, jlong result) {
    img_t im, mask = {0, 0, 0, NULL};
    if (!img_get(env, src, &im)) return;
    img_get(env, seg, &mask);
    if (amount > 1) amount = 1;
    img_t out = img_copy(&im);
    for (int y = 1; y < im.h - 1; y++)
        for (int x = 1; x < im.w - 1; x++) {
            float a = amount * mask_at(&mask, x, y, im.w, im.h);
            for (int c = 0; c < im.ch && c < 3; c++) {
                int sum = 0;
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++) sum += PX(&im, x + dx, y + dy)[c];
                PX(&out, x, y)[c] = (unsigned char) (PX(&im, x, y)[c] + a * (sum / 9.0f - PX(&im, x, y)[c]));
            }
        }
    img_put(env, result, &out);
    free(im.px);
    free(out.px);
    free(mask.px);
}

/* ---- drawing one picture onto another ---- */

static float alpha_at(const img_t *im, int x, int y) { return im->ch == 4 ? PX(im, x, y)[3] / 255.0f : 1.0f; }

/* draws ov onto dst: ov's point (fx, fy) lands on (tx, ty), scaled and turned by rot degrees (clockwise); mask,
 * if given, is sampled over ov's area; a 4-channel dst keeps the covered alpha */
static void draw(img_t *dst, const img_t *ov, const img_t *mask, double fx, double fy, double tx, double ty,
                 double scale, double rot) {
    if (ov->px == NULL || scale <= 0) return;
    double r = rot * M_PI / 180, cs = cos(r), sn = sin(r);
    for (int y = 0; y < dst->h; y++)
        for (int x = 0; x < dst->w; x++) {
            double dx = x - tx, dy = y - ty;
            int sx = (int) floor((cs * dx + sn * dy) / scale + fx), sy = (int) floor((-sn * dx + cs * dy) / scale + fy);
            if (sx < 0 || sy < 0 || sx >= ov->w || sy >= ov->h) continue;
            float a = alpha_at(ov, sx, sy) * (mask != NULL ? mask_at(mask, sx, sy, ov->w, ov->h) : 1.0f);
            unsigned char *d = PX(dst, x, y), *s = PX(ov, sx, sy);
            for (int c = 0; c < dst->ch && c < 3; c++) d[c] = (unsigned char) (d[c] + a * (s[ov->ch < 3 ? 0 : c] - d[c]));
            if (dst->ch == 4) d[3] = (unsigned char) (d[3] + a * (255 - d[3]));
        }
}

/* the file's picture, top left at (x, y) of the image, scaled and turned about its centre, onto a copy of bg */
static void overlay_file(JNIEnv *env, jstring fileName, jlong bg, float x, float y, float scale, float rotate,
                         jlong result) {
    img_t base, ov;
    if (!img_get(env, bg, &base)) return;
    if (img_load(env, fileName, &ov))
        draw(&base, &ov, NULL, ov.w / 2.0, ov.h / 2.0, x + ov.w * scale / 2, y + ov.h * scale / 2, scale, rotate);
    img_put(env, result, &base);
    free(base.px);
    free(ov.px);
}

/* the face patch with its mask, its left eye (in pixels) on the image's eye (in parts of the image size), scaled
 * from eye distance to eye distance and turned from the face's roll to the image's */
static void place_face(JNIEnv *env, jlong image, jstring patchName, jstring maskName, float eyeLX, float eyeLY,
                       float eyeDist, float roll, float faceEyeLX, float faceEyeLY, float faceEyeDist, float faceRoll,
                       jlong result) {
    img_t im, patch = {0, 0, 0, NULL}, mask = {0, 0, 0, NULL};
    if (!img_get(env, image, &im)) return;
    if (faceEyeDist > 0 && img_load(env, patchName, &patch) && img_load(env, maskName, &mask))
        draw(&im, &patch, &mask, faceEyeLX, faceEyeLY, eyeLX * im.w, eyeLY * im.h, eyeDist * im.w / faceEyeDist,
             roll - faceRoll);
    img_put(env, result, &im);
    free(im.px);
    free(patch.px);
    free(mask.px);
}

/* ---- the natives OpencvUtil declares, those its called methods reach (no caller reaches the others) ---- */

#define FN(name) JNICALL Java_com_nd_cosplay_common_engine_OpencvUtil_##name

JNIEXPORT void FN(faceinit)(JNIEnv *env, jclass cls, jstring dir) {}

JNIEXPORT void FN(ndfaceinit)(JNIEnv *env, jclass cls, jstring dir) {}

JNIEXPORT jstring FN(facedetection)(JNIEnv *env, jclass cls, jlong src) { return detect_mat(env, src, 1); }

JNIEXPORT jstring FN(facedetectsimple)(JNIEnv *env, jclass cls, jlong src) { return detect_mat(env, src, 0); }

JNIEXPORT jstring FN(ndfacedetectionsimplecamera)(JNIEnv *env, jclass cls, jbyteArray yuv, jint w, jint h,
                                                  jint format) {
    img_t im = yuv_to_rgba(env, yuv, w, h);
    jstring s = detect(env, &im, 0);
    free(im.px);
    return s;
}

/* (left half - right half) brightness in parts of 255; avg and stdDev get each channel's mean and spread */
JNIEXPORT jdouble FN(lingthdetect)(JNIEnv *env, jclass cls, jlong src, jdoubleArray avg, jdoubleArray stdDev) {
    img_t im;
    if (!img_get(env, src, &im)) return 0;
    double m[4] = {0}, s[4] = {0}, half[2] = {0}, n = (double) im.w * im.h;
    for (int y = 0; y < im.h; y++)
        for (int x = 0; x < im.w; x++) {
            for (int c = 0; c < im.ch; c++) {
                m[c] += PX(&im, x, y)[c];
                s[c] += PX(&im, x, y)[c] * (double) PX(&im, x, y)[c];
            }
            half[x * 2 >= im.w] += luma(&im, x, y);
        }
    for (int c = 0; c < im.ch; c++) {
        m[c] /= n;
        s[c] = sqrt(fmax(s[c] / n - m[c] * m[c], 0));
    }
    int na = (*env)->GetArrayLength(env, avg), ns = (*env)->GetArrayLength(env, stdDev);
    (*env)->SetDoubleArrayRegion(env, avg, 0, na < im.ch ? na : im.ch, m);
    (*env)->SetDoubleArrayRegion(env, stdDev, 0, ns < im.ch ? ns : im.ch, s);
    int lw = im.w / 2 > 0 ? im.w / 2 : 1, rw = im.w - im.w / 2;
    free(im.px);
    return (half[0] / ((double) lw * im.h) - half[1] / ((double) rw * im.h)) / 255;
}

JNIEXPORT jboolean FN(ndfacebeauty)(JNIEnv *env, jclass cls, jlong src, jlong seg, jfloatArray lm, jint lmnum,
                                    jint skinLevel, jint bigGrayEye, jint smallMouth, jint thinNose, jlong result) {
    smooth(env, src, seg, skinLevel / 10.0f, result);
    return JNI_TRUE;
}

JNIEXPORT void FN(blurface)(JNIEnv *env, jclass cls, jlong src, jlong seg, jfloat circleRatio, jfloat ellipseRatio,
                            jlong result) {
    smooth(env, src, seg, 0.5f, result);
}

/* the face mask over the hair image's area: white where the hair image or the face image (offset by sw, ew) shows */
JNIEXPORT void FN(calchairfacemask)(JNIEnv *env, jclass cls, jlong src, jlong hairMask, jlong faceMask, jint sw,
                                    jint ew, jlong result) {
    img_t hair, face = {0, 0, 0, NULL};
    if (!img_get(env, hairMask, &hair) && !img_get(env, src, &hair)) return;
    img_get(env, faceMask, &face);
    img_t out = {hair.w, hair.h, 4, malloc((size_t) hair.w * hair.h * 4)};
    for (int y = 0; y < out.h; y++)
        for (int x = 0; x < out.w; x++) {
            float a = alpha_at(&hair, x, y);
            int fx = x + sw, fy = y + ew;
            if (face.px != NULL && fx >= 0 && fy >= 0 && fx < face.w && fy < face.h && alpha_at(&face, fx, fy) > a)
                a = alpha_at(&face, fx, fy);
            unsigned char *p = PX(&out, x, y);
            p[0] = p[1] = p[2] = (unsigned char) (a * 255);
            p[3] = 255;
        }
    img_put(env, result, &out);
    free(out.px);
    free(hair.px);
    free(face.px);
}

JNIEXPORT void FN(overlayblend)(JNIEnv *env, jclass cls, jstring fileName, jlong image, jfloat x, jfloat y,
                                jfloat scale, jfloat rotate, jlong result) {
    overlay_file(env, fileName, image, x, y, scale, rotate, result);
}

JNIEXPORT void FN(overlayblendtobg)(JNIEnv *env, jclass cls, jstring fileName, jlong image, jlong bg, jfloat x,
                                    jfloat y, jfloat scale, jfloat rotate, jlong result) {
    overlay_file(env, fileName, bg, x, y, scale, rotate, result);
}

/* src (with its alpha) over overlay */
JNIEXPORT void FN(overlayimage)(JNIEnv *env, jclass cls, jlong src, jlong overlay, jlong result) {
    img_t top, base;
    if (!img_get(env, overlay, &base)) return;
    if (img_get(env, src, &top)) draw(&base, &top, NULL, 0, 0, 0, 0, 1, 0);
    img_put(env, result, &base);
    free(base.px);
    free(top.px);
}

JNIEXPORT void FN(possionblend)(JNIEnv *env, jclass cls, jlong image, jstring patchName, jstring facePatchName,
                                jfloat eyeLX, jfloat eyeLY, jfloat eye2eDist, jfloat rollAngle, jfloat patchContrast,
                                jfloat patchBright, jfloat faceEyeLX, jfloat faceEyeLY, jfloat faceEye2eDist,
                                jfloat faceRollAngle, jlong result) {
    place_face(env, image, patchName, facePatchName, eyeLX, eyeLY, eye2eDist, rollAngle, faceEyeLX, faceEyeLY,
               faceEye2eDist, faceRollAngle, result);
}

JNIEXPORT void FN(possionblend1)(JNIEnv *env, jclass cls, jlong image, jstring patchName, jstring facePatchName,
                                 jfloat eyeLX, jfloat eyeLY, jfloat eye2eDist, jfloat mouthMidX, jfloat mouthMidY,
                                 jfloat eye2mDist, jfloat rollAngle, jfloat patchContrast, jfloat patchBright,
                                 jfloat faceEyeLX, jfloat faceEyeLY, jfloat faceEye2eDist, jfloat faceMouthMidX,
                                 jfloat faceMouthMidY, jfloat faceEye2mDist, jfloat faceRollAngle, jlong result) {
    place_face(env, image, patchName, facePatchName, eyeLX, eyeLY, eye2eDist, rollAngle, faceEyeLX, faceEyeLY,
               faceEye2eDist, faceRollAngle, result);
}

/* moves the picture so that what lies at each src point comes to the matching dest point, fading with distance */
JNIEXPORT void FN(scaleface)(JNIEnv *env, jclass cls, jlong src, jdoubleArray srcX, jdoubleArray srcY,
                             jdoubleArray destX, jdoubleArray destY, jlong result) {
    img_t im;
    double sx[8], sy[8], dx[8], dy[8], mx = 0, my = 0, rad = 0;
    if (!img_get(env, src, &im)) return;
    (*env)->GetDoubleArrayRegion(env, srcX, 0, 8, sx);
    (*env)->GetDoubleArrayRegion(env, srcY, 0, 8, sy);
    (*env)->GetDoubleArrayRegion(env, destX, 0, 8, dx);
    (*env)->GetDoubleArrayRegion(env, destY, 0, 8, dy);
    for (int i = 0; i < 8; i++) {
        mx += dx[i] / 8;
        my += dy[i] / 8;
    }
    for (int i = 0; i < 8; i++) rad += hypot(dx[i] - mx, dy[i] - my) / 8;
    img_t out = img_copy(&im);
    for (int y = 0; y < im.h && rad > 0; y++)
        for (int x = 0; x < im.w; x++) {
            double wsum = 0, ox = 0, oy = 0, dmin = 1e30;
            for (int i = 0; i < 8; i++) {
                double d2 = (x - dx[i]) * (x - dx[i]) + (y - dy[i]) * (y - dy[i]), w = 1 / (d2 + 1);
                wsum += w;
                ox += w * (sx[i] - dx[i]);
                oy += w * (sy[i] - dy[i]);
                if (d2 < dmin) dmin = d2;
            }
            double fade = exp(-dmin / (rad * rad));
            int px = (int) lround(x + ox / wsum * fade), py = (int) lround(y + oy / wsum * fade);
            if (px >= 0 && py >= 0 && px < im.w && py < im.h) memcpy(PX(&out, x, y), PX(&im, px, py), im.ch);
        }
    img_put(env, result, &out);
    free(im.px);
    free(out.px);
}
