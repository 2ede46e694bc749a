/*
 * Immutable holder of one channel, built by Database from its LiveChannels rows and written back
 * to them through the getters.
 */
package belbeza.bengeos.com.ethiotubes.Adapter;

/**
 * A live TV channel: its ID, name and stream URL.
 */
public class LiveChannel {

    private int ID;
    private String Name;
    private String LiveURL;

    public LiveChannel(int ID, String name, String liveURL) {
        this.ID = ID;
        Name = name;
        LiveURL = liveURL;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getLiveURL() {
        return LiveURL;
    }
}
