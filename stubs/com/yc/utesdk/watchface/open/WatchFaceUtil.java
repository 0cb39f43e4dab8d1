/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: watch-face helpers. The
 * online catalogue is listed for the connected simulated watch's screen, its preview PNGs and face
 * files on the watch-face server (here the stand-in server, com.zensatix.stubserver.StubServer,
 * which makes them); the server's custom face is the screen's default face; the custom face is a
 * background bitmap with a font colour that is sent to the watch.
 */
package com.yc.utesdk.watchface.open;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceUtil {
    /** First bytes of every face file the simulated watch accepts. */
    static final byte[] MAGIC = {'U', 'T', 'E', 'W', 'F', 0, 1, 0};
    /** Faces in the online catalogue of each screen. */
    static final int CATALOGUE_SIZE = 24;
    static final int DEFAULT_FONT_COLOR = Color.WHITE;
    /** Where the watch-face server keeps the catalogue's files. */
    static final String SERVER = "http://127.0.0.1:" + Integer.getInteger("stub.port", 8765) + "/files/watchface/";

    private static WatchFaceUtil instance;

    private WatchFaceCustomInfo currentCustomInfo;
    private int fontColor = DEFAULT_FONT_COLOR;
    /** Where the time is drawn on the custom face, as fractions of the screen. */
    private float timeX = 0.5f, timeY = 0.4f;

    public static synchronized WatchFaceUtil getInstance() {
        if (instance == null) {
            instance = new WatchFaceUtil();
        }
        return instance;
    }

    public static boolean isWatchFaceFile(byte[] head) {
        if (head == null || head.length < MAGIC.length) {
            return false;
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (head[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    public Bitmap zoomBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int width() {
        int w = SPUtil.getInstance().getResolutionWidth();
        return w > 0 ? w : 240;
    }

    private static int height() {
        int h = SPUtil.getInstance().getResolutionHeight();
        return h > 0 ? h : 240;
    }

    /** 1 = round screen, 2 = rectangular. */
    private static int shape() {
        return width() == height() ? 1 : 2;
    }

    /** A face picture: background colour, a ring and the time "10:08" in the font colour. */
    private Bitmap drawFace(int background, int textColor) {
        Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width() / 30f);
        canvas.drawCircle(width() / 2f, height() / 2f, Math.min(width(), height()) * 0.45f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(width() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("10:08", width() * timeX, height() * timeY + paint.getTextSize() / 2, paint);
        return bitmap;
    }

    public Bitmap getWatchFaceDefaultPreview() {
        WatchFaceCustomInfo info = getCurrentWatchFaceCustomInfo();
        if (info.getBitmap() != null) {
            Bitmap preview = info.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(fontColor);
            paint.setTextSize(preview.getWidth() / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(preview).drawText("10:08", preview.getWidth() * timeX, preview.getHeight() * timeY, paint);
            return preview;
        }
        return drawFace(Color.rgb(0x20, 0x24, 0x30), fontColor);
    }

    /** The custom face being edited: the watch's default until the app sets one. */
    public WatchFaceCustomInfo getCurrentWatchFaceCustomInfo() {
        if (currentCustomInfo == null) {
            currentCustomInfo = defaultCustomInfo();
        }
        return currentCustomInfo;
    }

    private static WatchFaceCustomInfo defaultCustomInfo() {
        WatchFaceCustomInfo info = new WatchFaceCustomInfo();
        info.setId("custom_" + width() + "x" + height());
        info.setType(shape());
        info.setDpi(width() + "*" + height());
        info.setFile("custom.bin");
        info.setFolderDial("custom");
        info.setNote("default");
        info.setCreatetime(String.valueOf(System.currentTimeMillis() / 1000));
        info.setPathStatus(0);
        return info;
    }

    public void setCurrentWatchFaceCustomInfo(WatchFaceCustomInfo info) {
        currentCustomInfo = info;
    }

    public void resetWatchFaceBackgroundAndColor() {
        getCurrentWatchFaceCustomInfo().setBitmap(null);
        fontColor = DEFAULT_FONT_COLOR;
    }

    public void resetCustomViewPosition() {
        timeX = 0.5f;
        timeY = 0.4f;
    }

    /** Sends the current custom face to the watch; false when no watch is connected. */
    public boolean syncCustomDialData() {
        UteBleClient client = UteBleClient.getUteBleClient();
        if (client == null) {
            return false;
        }
        return client.getUteBleConnection().syncCustomFace(getCurrentWatchFaceCustomInfo().getId(), getWatchFaceDefaultPreview());
    }

    /** Faces start .. end-1 of the catalogue for the connected watch's screen; flag 1 = ok. */
    public WatchFaceOnlineInfo getWatchFaceOnlineInformation(int start, int end, String language) {
        WatchFaceOnlineInfo page = new WatchFaceOnlineInfo();
        page.setTotalCount(CATALOGUE_SIZE);
        List<WatchFaceOnlineOneInfo> list = new ArrayList<>();
        for (int i = Math.max(0, start); i < Math.min(end, CATALOGUE_SIZE); i++) {
            list.add(catalogueEntry(i, language));
        }
        page.setFlag(1);
        page.setWatchFaceOnlineOneInfoList(list);
        return page;
    }

    /** The custom faces the server keeps for the connected watch's screen: its default face, with its picture. */
    public List<WatchFaceCustomInfo> getServerWatchFace() {
        WatchFaceCustomInfo face = defaultCustomInfo();
        face.setBitmap(drawFace(Color.rgb(0x20, 0x24, 0x30), DEFAULT_FONT_COLOR));
        List<WatchFaceCustomInfo> list = new ArrayList<>();
        list.add(face);
        return list;
    }

    private static WatchFaceOnlineOneInfo catalogueEntry(int index, String language) {
        String path = SERVER + width() + "x" + height() + "/face_" + index;
        WatchFaceOnlineOneInfo info = new WatchFaceOnlineOneInfo();
        info.setId(1000 + index);
        info.setName(("zh".equalsIgnoreCase(language) ? "表盘 " : "Face ") + (index + 1));
        info.setShape(shape());
        info.setPreview(path + ".png");
        info.setResource(path + ".bin");
        return info;
    }
}
