/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one watch face of the online catalogue (preview and resource are file URLs).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.watchface.bean;

public class WatchFaceOnlineOneInfo {
    private int id;
    private String preview;
    private String resource;
    private int shape;
    private String name;

    public WatchFaceOnlineOneInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
